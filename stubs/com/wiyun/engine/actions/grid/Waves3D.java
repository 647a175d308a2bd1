package com.wiyun.engine.actions.grid;

import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.types.WYGridSize;

/** Stand-in for the game engine's 3D waves grid effect: it keeps time, nothing is drawn. */
public class Waves3D extends IntervalAction {
	Waves3D(float duration) {
		super(duration);
	}

	public static Waves3D make(float duration, WYGridSize gridSize, int waves, float amplitude) {
		return new Waves3D(duration);
	}
}
