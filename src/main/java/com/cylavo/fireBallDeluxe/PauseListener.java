package com.cylavo.fireBallDeluxe;

import com.cylavo.talroVel.ButtonListener;

/**
 * The pause button: its press is the scene's close request.
 */
class PauseListener extends ButtonListener {
	final GameScene scene;

	PauseListener(GameScene scene) {
		this.scene = scene;
	}

	@Override
	public void onButtonPressed(int id) {
		scene.getSound().play(R.raw.click);
		scene.onTick();
	}
}
