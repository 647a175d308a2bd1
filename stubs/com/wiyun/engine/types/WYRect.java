package com.wiyun.engine.types;

/** Stand-in for the game engine's rectangle type. */
public class WYRect {
	public WYSize size;

	/**
	 * The x and y are dropped here, so the rect keeps only its size, unlike the engine's
	 * rectangle, which keeps its origin too.
	 */
	public static WYRect make(float x, float y, float width, float height) {
		WYRect r = new WYRect();
		r.size = WYSize.make(width, height);
		return r;
	}
}
