package com.wiyun.engine.nodes;

import java.util.ArrayList;
import java.util.List;

import com.wiyun.engine.types.WYRect;

/** Stand-in for the game engine's frame animation: its frames and how long each shows. */
public class Animation {
	final int id;
	final List<WYRect> frames = new ArrayList<WYRect>();
	float duration;

	public Animation(int id) {
		this.id = id;
	}

	public void addFrame(float frameDuration, WYRect... rects) {
		for (WYRect rect : rects) {
			frames.add(rect);
			duration += frameDuration;
		}
	}

	public float getDuration() {
		return duration;
	}
}
