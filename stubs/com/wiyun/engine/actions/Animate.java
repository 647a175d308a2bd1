package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;

/** Stand-in for the game engine's frame animation action: it lasts its animation's frames. */
public class Animate extends IntervalAction {
	Animate(Animation animation) {
		super(animation.getDuration());
	}

	/**
	 * restoreOriginalFrame is ignored here, unlike the engine, which puts back the node's earlier
	 * frame when it is true.
	 */
	public static Animate make(Animation animation, boolean restoreOriginalFrame) {
		return new Animate(animation);
	}
}
