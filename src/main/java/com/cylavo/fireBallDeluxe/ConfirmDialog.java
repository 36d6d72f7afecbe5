/*
 * Builds a full-screen dialog from a skip element, a no button (id 0) and a yes button (id 1) that
 * share one listener, and a content element, then marks the scene as waiting with progress shown.
 * While scene.finishing is set, each draw shrinks and fades the dialog by one table step. When
 * both tables run out, it hides the overlay and the dialog and clears the scene flags. isAlive
 * returns scene.waiting, so clearing that flag ends the dialog's life.
 */
package com.cylavo.fireBallDeluxe;

import android.graphics.Canvas;

import com.cylavo.talroVel.Button;
import com.cylavo.talroVel.ButtonListener;
import com.cylavo.talroVel.Dialog;
import com.cylavo.talroVel.Layer;

public class ConfirmDialog extends Dialog implements FixtureDefs {
	GameScene scene;
	
	public ConfirmDialog(GameScene scene) {
		super(scene, Layer.FOREGROUND, 0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
		this.scene = scene;
		add(new SkipDialog(this, scene));
		
		Button noButton = new Button(scene,Layer.FOREGROUND,Layer.FOREGROUND_BUTTON,R.drawable.no_a,R.drawable.no_b);
		noButton.setPosition(SCREEN_WIDTH*1.66f/4.8f, SCREEN_HEIGHT*3.75f/8f);
		noButton.setId(0);
		noButton.setListener(listener);
		add(noButton);
		
		Button yesButton = new Button(scene,Layer.FOREGROUND,Layer.FOREGROUND_BUTTON,R.drawable.yes_a,R.drawable.yes_b);
		yesButton.setPosition(SCREEN_WIDTH*3.22f/4.8f, SCREEN_HEIGHT*3.75f/8f);
		yesButton.setId(1);
		yesButton.setListener(listener);
		add(yesButton);
		
		add(new DialogContent(this, scene));

		scene.waiting = true;
		scene.showProgress = true;
	}
	
	/**
	 * Closing reads both tables from the end, so over five frames the scale runs 1, .8, .6, .35,
	 * .1 while the fade runs 0, 25, 50, 75, 100.
	 */
	static final float [] SCALE_STEPS = { .1f, .35f, .6f, .80f, 1f}; 
	static final float [] FADE_STEPS = { 100f, 75f, 50f, 25f, 0f };
	int scaleStepsLeft = SCALE_STEPS.length;
	int fadeStepsLeft = FADE_STEPS.length;
	
	@Override
	public void draw(Canvas canvas) {
		if ( scene.waiting ) {
			scene.inputLocked = false;
		}
		// closing: walk the step tables backwards one frame at a time, then release the scene
		if ( scene.finishing ) {
			if ( scaleStepsLeft > 0 ) {
				setScale(SCALE_STEPS[scaleStepsLeft-1], SCALE_STEPS[scaleStepsLeft-1]);
				--scaleStepsLeft;
			}
			if ( fadeStepsLeft > 0 ) {
				setFade(FADE_STEPS[fadeStepsLeft-1]);
				--fadeStepsLeft;
			}
			if ( (scaleStepsLeft == 0) && (fadeStepsLeft == 0) ) {
				scene.overlay.setVisible(false);
				scene.hideDialog();
				scene.waiting = false;
				scene.showProgress = false;
				scene.resetTaps();
			}
		}
		super.draw(canvas);
	}
	
	@Override
	public boolean isAlive() {
		return scene.waiting;
	}
	
	@Override
	public void dismiss() {
		// Clearing finishing first keeps draw from resuming the closing steps.
		scene.finishing = false;
		super.dismiss();
	}

	
	/**
	 * Field initializers run before the constructor body, so listener is already set when the
	 * buttons take it.
	 */
	ButtonListener listener = new ConfirmListener(this);
}
