package com.cylavo.fireBallDeluxe;

import android.graphics.Canvas;

import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.Button;
import com.cylavo.talroVel.ButtonListener;
import com.cylavo.talroVel.Container;

/**
 * The pause menu: resume, skip, replay and levels. While it is open the scene's inputLocked is set,
 * so the next close request (the back key, or resume) sets pendingEnd and the menu closes. As the
 * game's dialogs do, it has the scene redraw its background whole while it is open and once it closes.
 */
public class PauseMenu extends Container {
	private final GameScene scene;

	public PauseMenu(GameScene scene) {
		super(scene, Layer.FOREGROUND, 0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
		this.scene = scene;
		scene.inputLocked = true;
		scene.showProgress = true;
		ButtonListener listener = new ButtonListener() {
			@Override
			public void onButtonPressed(int id) {
				choose(id);
			}
		};
		addButton(0, R.drawable.resume_a, R.drawable.resume_b, 1.3F, 2.6F, listener);
		addButton(1, R.drawable.next_a, R.drawable.next_b, 3.5F, 2.6F, listener);
		addButton(2, R.drawable.replay_a, R.drawable.replay_b, 1.3F, 3.6F, listener);
		addButton(3, R.drawable.levels_a, R.drawable.levels_b, 3.5F, 3.6F, listener);
		add(new DialogContent(this, scene));
	}

	private void addButton(int id, int normal, int pressed, float x, float y, ButtonListener listener) {
		Button button = new Button(scene, Layer.FOREGROUND, Layer.FOREGROUND_BUTTON, normal, pressed);
		button.setPosition(SCREEN_WIDTH * x / 4.8F, SCREEN_HEIGHT * y / 8F);
		button.setId(id);
		button.setListener(listener);
		add(button);
	}

	private void choose(int id) {
		scene.getSound().play(R.raw.click);
		switch (id) {
		case 0:
			scene.onTick();
			break;
		case 1:
			scene.add(new ConfirmDialog(scene));
			break;
		case 2:
			scene.goTo(23);
			break;
		case 3:
			scene.getSound().stopAll();
			scene.goTo(25);
			break;
		}
	}

	@Override
	public void update() {
		super.update();
		if (scene.pendingEnd) {
			scene.pendingEnd = false;
			scene.inputLocked = false;
			scene.overlay.setVisible(false);
			scene.showProgress = false;
			scene.resetTaps();
			dismiss();
		} else if (scene.waiting) {
			// The skip dialog takes over; it hides the overlay when it closes.
			dismiss();
		}
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.suspend_bg), SCREEN_WIDTH * 0.03333333F, SCREEN_HEIGHT * 0.1625F, paint);
		super.draw(canvas);
	}
}
