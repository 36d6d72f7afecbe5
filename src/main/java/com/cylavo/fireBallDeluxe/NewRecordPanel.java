package com.cylavo.fireBallDeluxe;

import android.graphics.Canvas;

import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.Texture;

/**
 * The new-best banner on the result card: it slides in from the left over ten frames, then marks
 * the first star nudge and plays its sound. It is drawn above the rest of the card, which its
 * container adds after it.
 */
class NewRecordPanel extends Layer {
	final LevelResult owner;
	private int frameCount = 0;

	NewRecordPanel(LevelResult aOwner, GameScene scene) {
		super(scene, new Texture(Layer.FOREGROUND.order + 1));
		owner = aOwner;
	}

	@Override
	public void draw(Canvas canvas) {
		frameCount++;
		if (frameCount < 10) {
			canvas.drawBitmap(BitmapCache.get(context, R.drawable.newscore), ((frameCount - 10) / 8f) * screenWidth, .1375f * screenHeight, paint);
		} else {
			canvas.drawBitmap(BitmapCache.get(context, R.drawable.newscore), .05f * screenWidth, .1375f * screenHeight, paint);
			if (frameCount == 10) {
				owner.showStarOne = true;
				context.getSound().play(R.raw.gai1);
			}
		}
	}
}
