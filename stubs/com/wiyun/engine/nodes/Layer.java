package com.wiyun.engine.nodes;

import android.view.MotionEvent;

/** Stand-in for the game engine's layer: a node that can take touches. */
public class Layer extends Node {
	boolean touchEnabled;

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	/** The device does not tilt here. */
	public void setAccelerometerEnabled(boolean enabled) {
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}
}
