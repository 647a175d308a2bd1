package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Stand-in for the game engine's action with a duration in seconds. */
public abstract class FiniteTimeAction extends Action {
	protected final float duration;
	float elapsed;

	protected FiniteTimeAction(float duration) {
		this.duration = duration;
	}

	public float getDuration() {
		return duration;
	}

	@Override
	public void start(Node target) {
		elapsed = 0;
		super.start(target);
	}

	@Override
	public boolean step(float dt) {
		elapsed += dt;
		update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
		if (callback != null)
			callback.onUpdate(tag, dt);
		return elapsed >= duration;
	}

	/** Applies the action at t, from 0 (start) to 1 (end). */
	protected void update(float t) {
	}
}
