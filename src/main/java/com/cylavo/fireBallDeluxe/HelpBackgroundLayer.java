/*
 * Draws the help background bitmap on every frame, offset by one thirtieth of the screen width and
 * 7.5% of its height.
 */
package com.cylavo.fireBallDeluxe;

import android.graphics.Canvas;

import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.Scene;

class HelpBackgroundLayer extends Layer {
	final ScoreBonus screen;

	public HelpBackgroundLayer(ScoreBonus screen, Scene world) {
		super(world, Layer.MEDIUM_SHOT);
		this.screen = screen;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.help_bg),
				0.03333333F * screenWidth, 0.075F * screenHeight, paint);
	}

}
