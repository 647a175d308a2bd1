package com.wiyun.engine.nodes;

/** Stand-in for the game engine's scene: the root node that the Director runs. */
public class Scene extends Node {
	public static Scene make() {
		return new Scene();
	}
}
