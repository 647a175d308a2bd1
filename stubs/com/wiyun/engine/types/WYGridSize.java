package com.wiyun.engine.types;

/** Stand-in for the game engine's grid size of the grid effects; as nothing is drawn, it holds nothing. */
public class WYGridSize {
	public static WYGridSize make(int x, int y) {
		return new WYGridSize();
	}
}
