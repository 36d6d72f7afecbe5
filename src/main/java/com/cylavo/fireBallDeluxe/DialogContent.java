package com.cylavo.fireBallDeluxe;

import android.view.MotionEvent;

import com.cylavo.talroVel.BaseScene;
import com.cylavo.talroVel.Updatable;

/**
 * The full-screen part of a dialog: it takes the touches that the dialog's buttons don't, so
 * nothing under the dialog reacts.
 */
class DialogContent extends Layer implements Updatable {
	private final BaseScene owner;

	DialogContent(BaseScene owner, GameScene scene) {
		super(scene, Layer.FOREGROUND);
		this.owner = owner;
		scene.registerHandler(this, Layer.LAYER_BUTTON_1);
	}

	@Override
	public boolean isAlive() {
		return owner.isAlive() && super.isAlive();
	}

	@Override
	public boolean onTouch(MotionEvent event) {
		return true;
	}
}
