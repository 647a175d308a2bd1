package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Stand-in for the game engine's action that restarts another one each time it ends: it never ends. */
public class RepeatForever extends Action {
	final IntervalAction other;

	RepeatForever(IntervalAction other) {
		this.other = other;
	}

	public static RepeatForever make(IntervalAction other) {
		return new RepeatForever(other);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		other.start(target);
	}

	@Override
	public boolean step(float dt) {
		if (other.step(dt))
			other.start(target);
		if (callback != null)
			callback.onUpdate(tag, dt);
		return false;
	}
}
