package com.wiyun.engine.nodes;

import java.util.ArrayList;
import java.util.List;

import com.wiyun.engine.actions.Action;

/**
 * Stand-in for the game engine's scene node: keeps its children, position, scale, size and running
 * actions. Nothing is drawn.
 */
public class Node {
	final List<Node> children = new ArrayList<Node>();
	final List<Action> actions = new ArrayList<Action>();
	float x, y, scaleX = 1, scaleY = 1;
	protected float width, height;

	public Object autoRelease() {
		return this;
	}

	public void addChild(Node child) {
		children.add(child);
	}

	/** With cleanup, the removed children's actions stop too. */
	public void removeAllChildren(boolean cleanup) {
		if (cleanup)
			for (Node child : children)
				child.stopAllActions();
		children.clear();
	}

	public List<Node> getChildren() {
		return children;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void setScale(float scale) {
		scaleX = scaleY = scale;
	}

	public void setScaleY(float scale) {
		scaleY = scale;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void runAction(Action action) {
		actions.add(action);
		action.start(this);
	}

	/** Drops the running actions; they end without their onStop. */
	public void stopAllActions() {
		actions.clear();
	}

	public List<Action> getActions() {
		return actions;
	}

	/** Advances this node's actions and its children's by dt seconds. */
	void tick(float dt) {
		for (Action action : new ArrayList<Action>(actions)) {
			// An earlier callback of this tick may have stopped it.
			if (actions.contains(action) && action.step(dt)) {
				actions.remove(action);
				action.stop();
			}
		}
		for (Node child : new ArrayList<Node>(children))
			child.tick(dt);
	}
}
