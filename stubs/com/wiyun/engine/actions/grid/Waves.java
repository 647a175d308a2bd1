package com.wiyun.engine.actions.grid;

import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.types.WYGridSize;

/** Stand-in for the game engine's waves grid effect: it keeps time, nothing is drawn. */
public class Waves extends IntervalAction {
	Waves(float duration) {
		super(duration);
	}

	public static Waves make(float duration, WYGridSize gridSize, int waves, float amplitude,
			boolean horizontal, boolean vertical) {
		return new Waves(duration);
	}
}
