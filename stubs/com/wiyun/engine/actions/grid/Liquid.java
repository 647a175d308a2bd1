package com.wiyun.engine.actions.grid;

import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.types.WYGridSize;

/** Stand-in for the game engine's liquid grid effect: it keeps time, nothing is drawn. */
public class Liquid extends IntervalAction {
	Liquid(float duration) {
		super(duration);
	}

	public static Liquid make(float duration, WYGridSize gridSize, float amplitudeFrom,
			float amplitudeTo, int waves) {
		return new Liquid(duration);
	}
}
