package com.cylavo.talroVel;

/**
 * A container inside a scene.
 */
public class LayerGroup extends BaseScene {
	public LayerGroup(Sprite owner, Texture layer, float left, float top, float width, float height) {
		super(owner, layer, left, top, width, height);
	}
}
