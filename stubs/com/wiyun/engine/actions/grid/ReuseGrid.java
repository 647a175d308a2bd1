package com.wiyun.engine.actions.grid;

import com.wiyun.engine.actions.FiniteTimeAction;

/** Stand-in for the game engine's instant action that keeps the last grid: it takes no time. */
public class ReuseGrid extends FiniteTimeAction {
	ReuseGrid() {
		super(0);
	}

	public static ReuseGrid make(int times) {
		return new ReuseGrid();
	}
}
