package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/**
 * Stand-in for the game engine's action. It keeps time as the Director ticks it and calls its
 * callback: onStart when it starts, onUpdate on each tick and onStop when it ends by itself.
 */
public abstract class Action {
	public interface Callback {
		void onStart(int tag);

		void onStop(int tag);

		void onUpdate(int tag, float dt);
	}

	protected Node target;
	Callback callback;
	int tag;

	public Object autoRelease() {
		return this;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	/** Called by the node that runs it. */
	public void start(Node target) {
		this.target = target;
		if (callback != null)
			callback.onStart(tag);
	}

	/** Advances by dt seconds and answers whether the action is over. */
	public abstract boolean step(float dt);

	/** Called by the node once step answered that the action is over. */
	public void stop() {
		if (callback != null)
			callback.onStop(tag);
	}
}
