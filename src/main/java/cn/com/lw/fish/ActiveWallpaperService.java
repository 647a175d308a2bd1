/*
 * Runs the fish live wallpaper. The service opens the private "watermelon" preferences in
 * onCreate. Each engine it hands out drives the shared Director singleton: the engine's onCreate
 * points the Director at this service, sets a 5-6-5 colour EGL config chooser, and starts a scene
 * whose only child is a FishWallpaperLayer built from the service. After that, the system's
 * surface, visibility, touch and destroy callbacks are each passed straight on to the Director.
 */
package cn.com.lw.fish;

import android.content.SharedPreferences;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;

import unnamed.FishWallpaperLayer;
import unnamed.Rgb565ConfigChooser;

/**
 * 动态壁纸服务
 * 
 */
public class ActiveWallpaperService extends WallpaperService {
	// 用户配置, the file WallpaperActivity writes
	public SharedPreferences preferences;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set in the service's onCreate, which runs before onCreateEngine, so the field is already
		// open when an engine builds its layer.
		preferences = getSharedPreferences("watermelon", MODE_PRIVATE);
	}

	@Override
	public Engine onCreateEngine() {
		return new FishEngine();
	}

	/**
	 * Joins the wallpaper's surface, visibility and touches to the game engine's Director, which
	 * runs a scene holding one FishWallpaperLayer.
	 */
	class FishEngine extends Engine {
		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			// Without this the engine gets no touches, and touch ripples never reach the Director.
			setTouchEventsEnabled(true);
			Director director = Director.getInstance();
			director.setContext(ActiveWallpaperService.this);
			// Passing false lets a config without a depth buffer be chosen; with true, the chooser
			// rejects a 5-6-5 config whose depth size is 0.
			director.setEGLConfigChooser(new Rgb565ConfigChooser(false));
			Scene scene = Scene.make();
			scene.addChild(new FishWallpaperLayer(ActiveWallpaperService.this));
			director.runWithScene(scene);
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			// The layer rebuilds the scene from the preferences.
			Director.getInstance().onSurfaceCreated();
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			Director.getInstance().onSurfaceChanged(width, height);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			Director.getInstance().onSurfaceDestroyed();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			// Pausing while hidden freezes the scene: fish kept hidden for a second stay at their
			// start x of -200.
			if (visible)
				Director.getInstance().resume();
			else
				Director.getInstance().pause();
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			super.onTouchEvent(event);
			Director.getInstance().onTouchEvent(event);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			// Ends the shared Director that this engine's onCreate set up and started.
			Director.getInstance().end();
		}
	}
}
