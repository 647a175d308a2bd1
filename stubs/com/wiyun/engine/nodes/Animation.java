package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYRect;

/** Stand-in for the game engine's frame animation: it keeps how long its frames last. */
public class Animation {
	float duration;

	public Animation(int id) {
	}

	public void addFrame(float frameDuration, WYRect... rects) {
		duration += frameDuration * rects.length;
	}

	public float getDuration() {
		return duration;
	}
}
