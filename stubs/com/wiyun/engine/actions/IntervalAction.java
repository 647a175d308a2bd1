package com.wiyun.engine.actions;

/** Stand-in for the game engine's action that runs over an interval and can run backwards. */
public abstract class IntervalAction extends FiniteTimeAction {
	protected IntervalAction(float duration) {
		super(duration);
	}

	public IntervalAction reverse() {
		return ReverseTime.make(this);
	}
}
