package com.wiyun.engine.nodes;

import android.view.MotionEvent;

/** Stand-in for the game engine's layer: a node that can take touches. */
public class Layer extends Node {
	boolean touchEnabled, accelerometerEnabled;

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public void setAccelerometerEnabled(boolean enabled) {
		accelerometerEnabled = enabled;
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}
}
