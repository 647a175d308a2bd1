package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

/** Stand-in for the game engine's sprite: a node the size of its frame, or of its texture. */
public class Sprite extends Node {
	Texture2D texture;

	public static Sprite make(Texture2D texture) {
		return make(texture, WYRect.make(0, 0, texture.getWidth(), texture.getHeight()));
	}

	public static Sprite make(Texture2D texture, WYRect frame) {
		Sprite s = new Sprite();
		s.texture = texture;
		s.width = frame.size.width;
		s.height = frame.size.height;
		return s;
	}

	public Texture2D getTexture() {
		return texture;
	}
}
