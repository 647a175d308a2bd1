package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Stand-in for the game engine's action that runs its parts one after another. */
public class Sequence extends IntervalAction {
	final FiniteTimeAction[] actions;
	int current;

	Sequence(FiniteTimeAction[] actions) {
		super(total(actions));
		this.actions = actions;
	}

	private static float total(FiniteTimeAction[] actions) {
		float duration = 0;
		for (FiniteTimeAction a : actions)
			duration += a.getDuration();
		return duration;
	}

	public static Sequence make(FiniteTimeAction... actions) {
		return new Sequence(actions);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		current = 0;
		actions[0].start(target);
	}

	@Override
	public boolean step(float dt) {
		// A part that ends starts the next one, which takes its first step at once.
		while (current < actions.length && actions[current].step(dt)) {
			dt = 0;
			if (++current < actions.length)
				actions[current].start(target);
		}
		if (callback != null)
			callback.onUpdate(tag, dt);
		return current >= actions.length;
	}
}
