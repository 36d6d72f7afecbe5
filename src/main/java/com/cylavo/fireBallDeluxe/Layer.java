/*
 * Adds no behaviour of its own: both constructors pass their arguments unchanged to Sprite, giving
 * the game's items a common base type.
 */
package com.cylavo.fireBallDeluxe;

import com.cylavo.talroVel.BaseScene;
import com.cylavo.talroVel.Sprite;
import com.cylavo.talroVel.Texture;

/**
 * The game's own item base.
 */
public class Layer extends Sprite {
	public Layer(Sprite owner, Texture layer) {
		super(owner, layer);
	}

	public Layer(Sprite owner, BaseScene parent, Texture layer) {
		super(owner, parent, layer);
	}
}
