package com.wiyun.engine.opengl;

import java.io.IOException;
import java.io.InputStream;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

import com.wiyun.engine.nodes.Director;

/**
 * Stand-in for the game engine's texture: reads the size of the drawable with the given id from
 * the app's resources, so a missing picture throws Resources.NotFoundException. Nothing is drawn.
 */
public class Texture2D {
	final int resId;
	final int width, height;

	Texture2D(int resId) {
		this.resId = resId;
		Resources res = Director.getInstance().getContext().getResources();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = res.openRawResource(resId)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		width = options.outWidth;
		height = options.outHeight;
	}

	public static Texture2D makePNG(int resId) {
		return new Texture2D(resId);
	}

	public static Texture2D makeJPG(int resId) {
		return new Texture2D(resId);
	}

	public Object autoRelease() {
		return this;
	}

	/** Nothing is drawn, so there is nothing to smooth. */
	public void setAntiAlias(boolean antiAlias) {
	}

	public int getResId() {
		return resId;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
