package com.wiyun.engine.actions;

import com.wiyun.engine.types.WYLagrangeConfig;

/**
 * Stand-in for the game engine's move along a Lagrange curve: the node passes through the start,
 * the control point halfway and the end.
 */
public class Lagrange extends IntervalAction {
	final WYLagrangeConfig config;

	Lagrange(float duration, WYLagrangeConfig config) {
		super(duration);
		this.config = config;
	}

	public static Lagrange make(float duration, WYLagrangeConfig config) {
		return new Lagrange(duration, config);
	}

	/** Nothing is drawn, so the node is not turned. */
	public void setAutoRotate(boolean autoRotate, float rotateOffset) {
	}

	@Override
	protected void update(float t) {
		// Lagrange basis of the quadratic through t = 0, 1/2 and 1.
		float a = (2 * t - 1) * (t - 1), b = 4 * t * (1 - t), c = t * (2 * t - 1);
		target.setPosition(a * config.start.x + b * config.control.x + c * config.end.x,
				a * config.start.y + b * config.control.y + c * config.end.y);
	}
}
