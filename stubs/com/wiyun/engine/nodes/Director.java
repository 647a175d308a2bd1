package com.wiyun.engine.nodes;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

/**
 * Stand-in for the game engine's director, which is a renderer and is not rebuilt: nothing is
 * drawn. It runs one scene, tells its lifecycle listeners of surface and pause events, hands touch
 * downs to touch-enabled layers and, while running and not paused, ticks every running action of
 * the scene on the main looper.
 */
public class Director {
	public interface IDirectorLifecycleListener {
		void onSurfaceCreated();

		void onSurfaceChanged(int width, int height);

		void onSurfaceDestroyed();

		void onDirectorPaused();

		void onDirectorResumed();

		void onDirectorEnded();

		void onDirectorScreenCaptured(String filePath);
	}

	private static final long FRAME_MILLIS = 16;
	private static Director instance;
	final List<IDirectorLifecycleListener> listeners = new ArrayList<IDirectorLifecycleListener>();
	final Handler handler = new Handler(Looper.getMainLooper());
	Context context;
	GLSurfaceView.EGLConfigChooser configChooser;
	WYSize windowSize = WYSize.make(0, 0);
	Scene runningScene;
	boolean paused;
	long lastTick;
	final Runnable ticker = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			runningScene.tick((now - lastTick) / 1000f);
			lastTick = now;
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public static Director getInstance() {
		if (instance == null)
			instance = new Director();
		return instance;
	}

	/** The context loads textures; its display gives the window size until a surface changes it. */
	public void setContext(Context context) {
		this.context = context;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		windowSize = WYSize.make(dm.widthPixels, dm.heightPixels);
	}

	public Context getContext() {
		return context;
	}

	/**
	 * The chooser is only stored here, and nothing reads it, unlike the engine, which picks its GL
	 * surface configuration with it.
	 */
	public void setEGLConfigChooser(GLSurfaceView.EGLConfigChooser chooser) {
		configChooser = chooser;
	}

	public GLSurfaceView.EGLConfigChooser getEGLConfigChooser() {
		return configChooser;
	}

	public WYSize getWindowSize() {
		return windowSize;
	}

	public void addLifecycleListener(IDirectorLifecycleListener listener) {
		listeners.add(listener);
	}

	/** Screen coordinates (y down) to GL coordinates (y up). */
	public WYPoint convertToGL(float x, float y) {
		return WYPoint.make(x, windowSize.height - y);
	}

	public Scene getRunningScene() {
		return runningScene;
	}

	public void runWithScene(Scene scene) {
		runningScene = scene;
		startTicking();
	}

	public void onSurfaceCreated() {
		for (IDirectorLifecycleListener l : listeners)
			l.onSurfaceCreated();
	}

	public void onSurfaceChanged(int width, int height) {
		windowSize = WYSize.make(width, height);
		for (IDirectorLifecycleListener l : listeners)
			l.onSurfaceChanged(width, height);
	}

	public void onSurfaceDestroyed() {
		for (IDirectorLifecycleListener l : listeners)
			l.onSurfaceDestroyed();
	}

	public void pause() {
		paused = true;
		handler.removeCallbacks(ticker);
		for (IDirectorLifecycleListener l : listeners)
			l.onDirectorPaused();
	}

	public void resume() {
		paused = false;
		startTicking();
		for (IDirectorLifecycleListener l : listeners)
			l.onDirectorResumed();
	}

	/** Hands a touch down to the running scene's touch-enabled layers. */
	public void onTouchEvent(MotionEvent event) {
		if (runningScene == null || event.getAction() != MotionEvent.ACTION_DOWN)
			return;
		for (Node node : runningScene.children)
			if (node instanceof Layer && ((Layer) node).touchEnabled)
				((Layer) node).wyTouchesBegan(event);
	}

	/** Stops the scene and forgets this director; the next getInstance makes a new one. */
	public void end() {
		handler.removeCallbacks(ticker);
		runningScene = null;
		for (IDirectorLifecycleListener l : listeners)
			l.onDirectorEnded();
		listeners.clear();
		instance = null;
	}

	private void startTicking() {
		handler.removeCallbacks(ticker);
		if (runningScene == null || paused)
			return;
		lastTick = SystemClock.uptimeMillis();
		handler.postDelayed(ticker, FRAME_MILLIS);
	}
}
