package com.wiyun.engine.actions.grid;

import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.types.WYGridSize;
import com.wiyun.engine.types.WYPoint;

/** Stand-in for the game engine's 3D ripple grid effect: it keeps time and its centre, nothing is drawn. */
public class Ripple3D extends IntervalAction {
	final WYPoint center;

	Ripple3D(float duration, WYPoint center) {
		super(duration);
		this.center = center;
	}

	public static Ripple3D make(float duration, WYGridSize gridSize, float x, float y,
			float dx, float dy, float radius, float dRadius, int waves, float amplitude,
			float dAmplitude) {
		return new Ripple3D(duration, WYPoint.make(x, y));
	}

	public WYPoint getCenter() {
		return center;
	}
}
