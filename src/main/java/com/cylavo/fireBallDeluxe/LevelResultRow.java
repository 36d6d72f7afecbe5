/*
 * Draws one level's result panel on the foreground layer: a background bitmap, the level label,
 * score, best score, time, slash count and percent. Each item sits at a fixed fraction of the
 * layer's width and height, and text sizes are scaled by AchievementData.scaleX.
 */
package com.cylavo.fireBallDeluxe;

import android.graphics.Canvas;
import android.graphics.Color;

import com.cylavo.talroVel.BitmapCache;

class LevelResultRow extends Layer {
	final LevelResult owner;
	private GameScene screen;
	private int score;
	private int best;
	private int seconds;
	private int slashes;
	private int percent;

	public LevelResultRow(LevelResult pOwner, GameScene pScreen, int score,
			int best, int seconds, int slashes, int percent) {
		super(pScreen, Layer.FOREGROUND);
		owner = pOwner;
		screen = pScreen;

		this.score = score;
		this.best = best;
		this.seconds = seconds;
		this.slashes = slashes;
		this.percent = percent;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		canvas.drawBitmap(BitmapCache.getBitmap(screen, R.drawable.bg),
				0.03333333f * width, 0.075f * height, paint);
		paint.setTextSize(38.0f * AchievementData.scaleX);
		paint.setColor(Color.BLACK);
		// The label is the stage, a dash and the level's number within its stage of 48, e.g.
		// levelIndex 50 in stage 2 gives 50-48+1 = 3, so "2-3".
		canvas.drawText(screen.stage + "-" + ((owner.levelIndex-(screen.stage-1)*48)+1),
				0.4333333f * width, 0.14625f * height, paint);

		paint.setTextSize(36.0f * AchievementData.scaleX);
		paint.setColor(0xFF9E0101);
		canvas.drawText("" + score, 0.41666666f * width, 0.31875f * height, paint);
		paint.setTextSize(30.0f * AchievementData.scaleX);
		canvas.drawText("" + best, 0.45416665f * width,
				0.36625f * height, paint);
		paint.setTextSize(30.0f * AchievementData.scaleX);
		paint.setColor(0xFFFFE990);
		canvas.drawText("" + seconds + " Sec", 0.36666664f * width,
				0.4575f * height,
				paint);
		// Exactly one slash uses the singular word; zero and every other count get "Slashes".
		if (slashes == 1)
			canvas.drawText("" + slashes + " Slash", width * 0.43749997f,
					height * 0.5f, paint);
		else
			canvas.drawText("" + slashes + " Slashes",
					width * 0.43749997f, height * 0.5f,
					paint);
		canvas.drawText("" + percent + "%", 0.5125f * width,
				0.54875f * height, paint);

		canvas.restore();
	}

}
