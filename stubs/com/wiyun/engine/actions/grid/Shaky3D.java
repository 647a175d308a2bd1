package com.wiyun.engine.actions.grid;

import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.types.WYGridSize;

/** Stand-in for the game engine's 3D shaking grid effect: it keeps time, nothing is drawn. */
public class Shaky3D extends IntervalAction {
	Shaky3D(float duration) {
		super(duration);
	}

	public static Shaky3D make(float duration, WYGridSize gridSize, int range, boolean shakeZ) {
		return new Shaky3D(duration);
	}
}
