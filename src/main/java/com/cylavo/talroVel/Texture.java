package com.cylavo.talroVel;

/**
 * A layer: its order among the draw layers, or among the touch layers, of a scene.
 */
public class Texture {
	public final int order;

	public Texture(int order) {
		this.order = order;
	}
}
