package com.wiyun.engine.types;

/** Stand-in for the game engine's grid size of the grid effects. */
public class WYGridSize {
	public int x, y;

	public static WYGridSize make(int x, int y) {
		WYGridSize g = new WYGridSize();
		g.x = x;
		g.y = y;
		return g;
	}
}
