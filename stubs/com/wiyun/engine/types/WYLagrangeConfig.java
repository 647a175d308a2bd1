package com.wiyun.engine.types;

/** Stand-in for the game engine's Lagrange path: start, end and the control point between. */
public class WYLagrangeConfig {
	public WYPoint start, end, control;

	public static WYLagrangeConfig makeQuad(float startX, float startY, float endX, float endY,
			float controlX, float controlY) {
		WYLagrangeConfig c = new WYLagrangeConfig();
		c.start = WYPoint.make(startX, startY);
		c.end = WYPoint.make(endX, endY);
		c.control = WYPoint.make(controlX, controlY);
		return c;
	}
}
