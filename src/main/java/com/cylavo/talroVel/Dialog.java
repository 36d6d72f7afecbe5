package com.cylavo.talroVel;

/**
 * A container inside a scene.
 */
public class Dialog extends BaseScene {
	public Dialog(Sprite owner, Texture layer, float left, float top, float width, float height) {
		super(owner, layer, left, top, width, height);
	}
}
