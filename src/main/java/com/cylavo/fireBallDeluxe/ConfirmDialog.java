package com.cylavo.fireBallDeluxe;

import android.graphics.Canvas;

import com.cylavo.talroVel.Button;
import com.cylavo.talroVel.ButtonListener;
import com.cylavo.talroVel.Dialog;
import com.cylavo.talroVel.Layer;

/**
 * This is a full-screen yes/no dialog. Whether it is showing is kept in the scene's waiting flag,
 * not in the dialog itself.
 */
public class ConfirmDialog extends Dialog implements FixtureDefs {
	GameScene s_;
	
	public ConfirmDialog(GameScene s) {
		super(s, Layer.FROEGROUND, 0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
		s_ = s;
		add(new SkipDialog(this, s_));
		
		// Both buttons share one listener. Ids 0 (no) and 1 (yes) tell them apart.
		Button quitButt1 = new Button(s,Layer.FROEGROUND,Layer.FOREGROUND_BUTTON,R.drawable.no_a,R.drawable.no_b);
		quitButt1.setPosition(SCREEN_WIDTH*1.66f/4.8f, SCREEN_HEIGHT*3.75f/8f);
		quitButt1.setId(0);
		quitButt1.setListener(ticker);
		add(quitButt1);
		
		Button quitButt2 = new Button(s,Layer.FROEGROUND,Layer.FOREGROUND_BUTTON,R.drawable.yes_a,R.drawable.yes_b);
		quitButt2.setPosition(SCREEN_WIDTH*3.22f/4.8f, SCREEN_HEIGHT*3.75f/8f);
		quitButt2.setId(1);
		quitButt2.setListener(ticker);
		add(quitButt2);
		
		final ConfirmDialog cd = this;
		
		add(new DialogContent(cd, s_));

		s_.waiting = true;
		s_.showProgress = true;
	}
	
	/**
	 * Closing reads these from the end: scale goes 1, .8, .6, .35, .1 while fade goes 0 to 100 in
	 * steps of 25, over five frames. Equal lengths make both finish on the same frame.
	 */
	static final float [] SCALE_STEPS = { .1f, .35f, .6f, .80f, 1f}; 
	static final float [] SCORE_STEPS = { 100f, 75f, 50f, 25f, 0f };
	int scaleStepsLeft = SCALE_STEPS.length;
	int scoreStepsLeft = SCORE_STEPS.length;
	
	@Override
	public void draw(Canvas canvas) {
		// While waiting, input is unlocked again on every frame.
		if ( s_.waiting ) {
			s_.inputLocked = false;
		}
		// closing: walk the step tables backwards one frame at a time, then release the scene
		if ( s_.finishing ) {
			if ( scaleStepsLeft > 0 ) {
				setScale(SCALE_STEPS[scaleStepsLeft-1], SCALE_STEPS[scaleStepsLeft-1]);
				--scaleStepsLeft;
			}
			if ( scoreStepsLeft > 0 ) {
				setFade(SCORE_STEPS[scoreStepsLeft-1]);
				--scoreStepsLeft;
			}
			if ( (scaleStepsLeft == 0) && (scoreStepsLeft == 0) ) {
				s_.overlay.setVisible(false);
				s_.hideDialog();
				s_.waiting = false;
				s_.showProgress = false;
				s_.resetTaps();
			}
		}
		super.draw(canvas);
	}
	
	@Override
	public boolean isAlive() {
		return s_.waiting;
	}
	
	@Override
	public void dismiss() {
		s_.finishing = false;
		super.dismiss();
	}

	
	/**
	 * Field initializers run before the constructor body, so ticker is already set when the
	 * buttons take it.
	 */
	ButtonListener ticker = new ConfirmListener(this);
}
