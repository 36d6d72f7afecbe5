package com.cylavo.talroVel;

/**
 * A container inside a scene.
 */
public class Container extends BaseScene {
	public Container(Sprite owner, Texture layer, float left, float top, float width, float height) {
		super(owner, layer, left, top, width, height);
	}
}
