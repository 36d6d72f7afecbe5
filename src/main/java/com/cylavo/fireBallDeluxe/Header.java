/*
 * Draws a star icon and the sum of bestStars over the current half's 48 levels, shown out of a
 * fixed 240. World 1 reads indices 0 to 47, and any other world reads 48 to 95.
 */
package com.cylavo.fireBallDeluxe;

import android.graphics.Canvas;
import android.graphics.Color;

import com.cylavo.dartNinja.screen.GameState;
import com.cylavo.talroVel.BitmapCache;

/**
 * The level select's header: the chosen half's star total out of 240.
 */
public class Header extends Layer {
	private final GameState state;

	public Header(GameState scene) {
		super(scene, Layer.FOREGROUND);
		state = scene;
	}

	@Override
	public void draw(Canvas canvas) {
		int first = state.activity.currentWorld == 1 ? 0 : 48;
		int total = 0;
		for (int i = first; i < first + 48; i++)
			total += ((Integer) state.activity.replayData.bestStars.get(i)).intValue();
		canvas.drawBitmap(BitmapCache.get(context, R.drawable.chapter_star), viewWidth * 0.55F / 4.8F, viewHeight * 0.2F / 8.0F, paint);
		paint.setTextSize(36 * AchievementData.textScale);
		paint.setColor(Color.WHITE);
		// On a view 480 wide, the text's x is 0.1875 × 480 = 90.
		canvas.drawText(total + "/240", 0.18749999F * viewWidth, 0.6F / 8.0F * viewHeight, paint);
	}
}
