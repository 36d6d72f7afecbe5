/*
 * Builds a full-screen foreground dialog holding a rate panel, a no button (id 0), a yes button
 * (id 1) and content, with both buttons sending to one ResultMenuListener, and marks the scene as
 * showing a dialog. Each draw steps it in through the five scale and fade entries. Once the
 * scene's skipNext flag is cleared elsewhere, it plays the entries backwards, then goes inactive
 * and tells the scene the dialog is hidden.
 */
package com.cylavo.fireBallDeluxe;

import android.graphics.Canvas;

import com.cylavo.talroVel.Button;
import com.cylavo.talroVel.ButtonListener;
import com.cylavo.talroVel.LayerGroup;

public class ExitDialog extends LayerGroup
		implements FixtureDefs {

	public ExitDialog(GameScene world) {
		super(world, Layer.FOREGROUND, 0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
		this.world = world;
		activated = true;
		add(new RateDialog(this, this.world));
		Button button = new Button(world, Layer.FOREGROUND, Layer.FOREGROUND_BUTTON,
				R.drawable.no_a, R.drawable.no_b);
		// Both buttons sit at 3.75/8 of the height; their x positions take 1.66 and 3.22 parts of
		// a width split into 4.8, about 35% and 67% across.
		button.setPosition(1.66F * SCREEN_WIDTH / 4.8F, 3.75F * SCREEN_HEIGHT / 8F);
		button.setId(0);
		button.setListener(listener);
		add(button);
		button = new Button(world, Layer.FOREGROUND, Layer.FOREGROUND_BUTTON,
				R.drawable.yes_a, R.drawable.yes_b);
		button.setPosition(3.22F * SCREEN_WIDTH / 4.8F, 3.75F * SCREEN_HEIGHT / 8F);
		button.setId(1);
		button.setListener(listener);
		add(button);
		add(new DialogContent(this, this.world));
		// The closing pass in draw waits until this flag is cleared again.
		this.world.skipNext = true;
		this.world.onDialogShown();
		this.world.showProgress = true;
		activate();
	}

	@Override
	public void draw(Canvas canvas) {
		frame++;
		// opening animation: step through the scale and alpha tables once
		if (frame <= scaleSteps.length
				|| frame <= alphaSteps.length) {
				
		if (scaleIndex < scaleSteps.length) {
			super.setScale(scaleSteps[scaleIndex], scaleSteps[scaleIndex]);
			scaleIndex++;
		}
		if (alphaIndex < alphaSteps.length) {
			super.setFade(alphaSteps[alphaIndex]);
			alphaIndex++;
		}
		
		}
		// closing animation: walk the tables backwards, then close the dialog
		if(!world.skipNext){
			// The closing pass walks from the last table entry back to the first. After five
			// frames isAlive() returns false and the world is notified.
			if (scaleCount > 0) {
				// Closing starts from the last entry, so scale 1.0 with fade 0 comes first and 0.1
				// with 100 last; it runs after the opening step in the same draw, so its values
				// win if both apply.
				super.setScale(scaleSteps[scaleCount-1], scaleSteps[scaleCount-1]);
				scaleCount--;
			}
			if (alphaCount > 0) {
				super.setFade(alphaSteps[alphaCount-1]);
				alphaCount--;
			}
			if (scaleCount == 0 && alphaCount==0){
			activated = false;
			world.onDialogHidden();
			world.showProgress= false;
			world.resetTaps();
			}
		}
		super.draw(canvas);
	}

	@Override
	public boolean isAlive() {
		return activated;
	}

	static final float[] scaleSteps = {0.1F, 0.35F, 0.6F, 0.8F, 1.0F};
	static final float[] alphaSteps = {100.0F, 75.0F, 50.0F, 25.0F, 0.0F};
	/**
	 * Field initialisers run before the constructor body, so this listener already exists when the
	 * buttons receive it.
	 */
	ButtonListener listener = new ResultMenuListener(this);
	private boolean activated;
	int scaleCount = scaleSteps.length;
	int alphaCount = alphaSteps.length;
	int scaleIndex;
	int alphaIndex;
	int frame = 0;
	GameScene world;

}
