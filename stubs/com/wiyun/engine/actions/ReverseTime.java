package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Stand-in for the game engine's action that plays another one backwards. */
public class ReverseTime extends IntervalAction {
	final IntervalAction other;

	ReverseTime(IntervalAction other) {
		super(other.getDuration());
		this.other = other;
	}

	public static ReverseTime make(IntervalAction other) {
		return new ReverseTime(other);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		other.target = target;
	}

	@Override
	protected void update(float t) {
		other.update(1 - t);
	}
}
