package com.cylavo.fireBallDeluxe;

import com.cylavo.talroVel.ButtonListener;

/**
 * The skip dialog's buttons: no (0) is the close request; yes (1) spends a skip point to pass the
 * level, and does nothing when none is left.
 */
class ConfirmListener extends ButtonListener {
	final ConfirmDialog owner;

	ConfirmListener(ConfirmDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onButtonPressed(int id) {
		GameScene scene = owner.scene;
		MainActivity activity = scene.activity;
		GameProgress progress = activity.replayData;
		scene.getSound().play(R.raw.click);
		if (id == 0) {
			scene.onTick();
		} else if (id == 1 && progress.bonusCount > 0 && scene.worldIndex < 47) {
			// As with the result's next, a half's last level has no level after it to skip to.
			progress.bonusCount--;
			// The next level of the same half is unlocked, as a finished level does.
			int levelIndex = scene.worldIndex + 48 * (scene.stage - 1);
			if (levelIndex % 48 < 47 && (Integer) progress.unlocked.get(levelIndex + 1) == 0) {
				progress.unlocked.set(levelIndex + 1, 1);
				progress.unlockQueue.set(0, levelIndex + 1);
			}
			activity.saveReplay();
			// Then on as the result's next button goes: the intro levels show their help first.
			activity.currentLevel++;
			int level = activity.currentLevel;
			activity.introLevel = (level == 0 || level == 4 || level == 5 || level == 6 || level == 7
					|| level == 20 || level == 48) ? level : -2;
			scene.goTo(26);
		}
	}
}
