package com.cylavo.talroVel;

/**
 * A container inside a scene.
 */
public class Panel extends BaseScene {
	public Panel(Sprite owner, Texture layer, float left, float top, float width, float height) {
		super(owner, layer, left, top, width, height);
	}
}
