/*
 * Paints the achievement list: a fixed title, a rank line picked from slot 9 of the replay data's
 * unlock queue, and eight achievement rows read from slots 1 to 8. Each row moves vertically by
 * the owning scroll screen's scrollOffset times scrollDirection. The rows are drawn under a clip
 * and a scale by scrollFriction, and restore() undoes both at the end. A slot value of 1 shows the
 * award bitmap with a finished caption. Any other value shows the awardu bitmap with a progress
 * percentage computed from the replay data totals.
 */
package com.cylavo.fireBallDeluxe;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.Scene;

/**
 * Holds the scroll screen whose offset, direction and friction place every line, and whose owner's
 * replay data supplies every flag and caption figure.
 */
class AchievementScreen extends Layer {
	final ScrollScreen screen;

	public AchievementScreen(ScrollScreen screen, Scene world) {
		super(world, Layer.MEDIUM_SHOT);
		this.screen = screen;
	}

	@Override
	public void draw(Canvas canvas) {
		// Saved so that the clip and scale set below are undone by restore() at the end; the title
		// and rank line are drawn before either takes effect.
		canvas.save();
		paint.setTextSize(48f);
		canvas.drawText("Achievements", 60, 60, paint);
		paint.setTextSize(25.0F);
		// Slot 9 holds the rank, and values 0 to 6 choose one of seven titles; any other value
		// draws no rank line. The label is drawn in whatever color the paint already has, and only
		// the title after it gets the new color. Both move with the scroll: with scrollOffset 30
		// and scrollDirection -1 the line sits at y 80.
		if (((Integer) (screen.owner.activity.replayData.unlockQueue.get(9))).intValue() == 0) {
			canvas.drawText("Rank 1:", 85F,
					110F + screen.scrollOffset * screen.scrollDirection, paint);
			// White for the first rank only; ranks 2 to 7 all use the same dark red.
			paint.setColor(0xffffffff);
			canvas.drawText("New Ninja", 195F,
					110F + screen.scrollOffset * screen.scrollDirection, paint);
		} else if (((Integer) (screen.owner.activity.replayData.unlockQueue.get(9))).intValue() == 1) {
			canvas.drawText("Rank 2:", 85F,
					110F + screen.scrollOffset * screen.scrollDirection, paint);
			paint.setColor(0xff9e0101);
			canvas.drawText("Primary Ninja", 195F,
					110F + screen.scrollOffset * screen.scrollDirection, paint);
		} else if (((Integer) (screen.owner.activity.replayData.unlockQueue.get(9))).intValue() == 2) {
			canvas.drawText("Rank 3:", 85F,
					110F + screen.scrollOffset * screen.scrollDirection, paint);
			paint.setColor(0xff9e0101);
			canvas.drawText("Missing Ninja", 195F,
					110F + screen.scrollOffset * screen.scrollDirection, paint);
		} else if (((Integer) (screen.owner.activity.replayData.unlockQueue.get(9))).intValue() == 3) {
			canvas.drawText("Rank 4:", 85F,
					110F + screen.scrollOffset * screen.scrollDirection, paint);
			paint.setColor(0xff9e0101);
			canvas.drawText("Lighting Ninja", 195F,
					110F + screen.scrollOffset * screen.scrollDirection, paint);
		} else if (((Integer) (screen.owner.activity.replayData.unlockQueue.get(9))).intValue() == 4) {
			canvas.drawText("Rank 5:", 85F,
					110F + screen.scrollOffset * screen.scrollDirection, paint);
			paint.setColor(0xff9e0101);
			canvas.drawText("Sky Ninja", 195F,
					110F + screen.scrollOffset * screen.scrollDirection, paint);
		} else if (((Integer) (screen.owner.activity.replayData.unlockQueue.get(9))).intValue() == 5) {
			canvas.drawText("Rank 6:", 85F,
					110F + screen.scrollOffset * screen.scrollDirection, paint);
			paint.setColor(0xff9e0101);
			canvas.drawText("Ninja King", 195F,
					110F + screen.scrollOffset * screen.scrollDirection, paint);
		} else if (((Integer) (screen.owner.activity.replayData.unlockQueue.get(9))).intValue() == 6) {
			canvas.drawText("Rank 7:", 85F,
					110F + screen.scrollOffset * screen.scrollDirection, paint);
			paint.setColor(0xff9e0101);
			canvas.drawText("God of Dart Ninja", 195F,
					110F + screen.scrollOffset * screen.scrollDirection, paint);
		} 
		// Clip set in screen coordinates before the scale, so rows scrolled above y 120 are hidden
		// beneath the title and rank line, which were drawn before it and stay visible.
		canvas.clipRect(new Rect(0, 120, screenWidth, screenHeight));
		paint.setColor(0xff000000);
		// Every coordinate below is divided by scrollFriction, which cancels this scale for
		// positions: a point at 155 with friction 0.5 is drawn at 310 and scaled back to 155. Only
		// bitmap and text sizes change, so size 52 text appears as 26 on screen at that friction.
		canvas.scale(screen.scrollFriction, screen.scrollFriction);
		paint.setTextSize(52F);
		// Each row starts 110 pixels below the last (155, 265, 375 ...), with the icon top at the
		// row start and the caption baseline 55 lower; a slot value of 1 means unlocked.
		if (((Integer) (screen.owner.activity.replayData.unlockQueue.get(1))).intValue() == 1) {
			canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.award), 10F/screen.scrollFriction,
					(155F + screen.scrollOffset * screen.scrollDirection)/screen.scrollFriction, paint);
			canvas.drawText("Finish 100 slashs!", 120F/screen.scrollFriction,
					(210F + screen.scrollOffset * screen.scrollDirection)/screen.scrollFriction, paint);
		} else {
			canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.awardu), 10F/screen.scrollFriction,
					(155F + screen.scrollOffset * screen.scrollDirection)/screen.scrollFriction, paint);
			// totalTime is printed directly as the percentage, so 100 matches the target of 100;
			// the figure is not capped once it passes 100.
			canvas.drawText("Make 100 slashs (" + screen.owner.activity.replayData.totalTime
					+ "%)", 120F/screen.scrollFriction, (210F + screen.scrollOffset
					* screen.scrollDirection)/screen.scrollFriction, paint);
		}
		if (((Integer) (screen.owner.activity.replayData.unlockQueue.get(2))).intValue() == 1) {
			canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.award), 10F/screen.scrollFriction,
					(265F + screen.scrollOffset * screen.scrollDirection)/screen.scrollFriction, paint);
			canvas.drawText("Finish 2000 slashs!", 120F/screen.scrollFriction,
					(320F + screen.scrollOffset * screen.scrollDirection)/screen.scrollFriction, paint);
		} else {
			canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.awardu), 10F/screen.scrollFriction,
					(265F + screen.scrollOffset * screen.scrollDirection)/screen.scrollFriction, paint);
			// Integer division by 20 maps 2000 to 100%, so a totalTime of 730 shows 36%.
			canvas.drawText("Make 2000 slashs (" + screen.owner.activity.replayData.totalTime
					/ 20 + "%)", 120F/screen.scrollFriction, (320F + screen.scrollOffset
					* screen.scrollDirection)/screen.scrollFriction, paint);
		}
		if (((Integer) (screen.owner.activity.replayData.unlockQueue.get(3))).intValue() == 1) {
			canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.award), 10F/screen.scrollFriction,
					(375F + screen.scrollOffset * screen.scrollDirection)/screen.scrollFriction, paint);
			canvas.drawText("Finish 30000 slashs!", 120F/screen.scrollFriction,
					(430F + screen.scrollOffset * screen.scrollDirection)/screen.scrollFriction, paint);
		} else {
			canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.awardu), 10F/screen.scrollFriction,
					(375F + screen.scrollOffset * screen.scrollDirection)/screen.scrollFriction, paint);
			// Divisor 300 scales the 30000 target to 100; a totalTime of 4500 shows 15%.
			canvas.drawText("Make 30000 slashs (" + screen.owner.activity.replayData.totalTime
					/ 300 + "%)", 120F/screen.scrollFriction, (430F + screen.scrollOffset
					* screen.scrollDirection)/screen.scrollFriction, paint);
		}
		if (((Integer) (screen.owner.activity.replayData.unlockQueue.get(4))).intValue() == 1) {
			canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.award), 10F/screen.scrollFriction,
					(485F + screen.scrollOffset * screen.scrollDirection)/screen.scrollFriction, paint);
			canvas.drawText("Game time reach 1 hour!", 120F/screen.scrollFriction,
					(540F + screen.scrollOffset * screen.scrollDirection)/screen.scrollFriction, paint);
		} else {
			canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.awardu), 10F/screen.scrollFriction,
					(485F + screen.scrollOffset * screen.scrollDirection)/screen.scrollFriction, paint);
			// This row and the next read totalMoves instead; dividing by 36 gives 100% at 3600,
			// and 1800 shows 50%.
			canvas.drawText("1 hour in game (" + screen.owner.activity.replayData.totalMoves
					/ 36 + "%)", 120F/screen.scrollFriction, (540F + screen.scrollOffset
					* screen.scrollDirection)/screen.scrollFriction, paint);
		}
		if (((Integer) (screen.owner.activity.replayData.unlockQueue.get(5))).intValue() == 1) {
			canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.award), 10F/screen.scrollFriction,
					(595F + screen.scrollOffset * screen.scrollDirection)/screen.scrollFriction, paint);
			canvas.drawText("Game time reach 24 hours!", 120F/screen.scrollFriction,
					(650F + screen.scrollOffset * screen.scrollDirection)/screen.scrollFriction, paint);
		} else {
			canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.awardu), 10F/screen.scrollFriction,
					(595F + screen.scrollOffset * screen.scrollDirection)/screen.scrollFriction, paint);
			// 864 scales 86400 to 100%, so 43200 shows 50%.
			canvas.drawText("24 hours in game (" + screen.owner.activity.replayData.totalMoves
					/ 864 + "%)", 120F/screen.scrollFriction, (650F + screen.scrollOffset
					* screen.scrollDirection)/screen.scrollFriction, paint);
		}
		// Rows from here use two caption lines, at 35 and 75 below the icon top, while the next
		// row still starts 110 below this one.
		if (((Integer) (screen.owner.activity.replayData.unlockQueue.get(6))).intValue() == 1) {
			canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.award), 10F/screen.scrollFriction,
					(705F + screen.scrollOffset * screen.scrollDirection)/screen.scrollFriction, paint);
			canvas.drawText("Reach 20,000 score in", 120F/screen.scrollFriction,
					(740F + screen.scrollOffset * screen.scrollDirection)/screen.scrollFriction, paint);
			canvas.drawText("     level 1!", 120F/screen.scrollFriction,
					(780F + screen.scrollOffset * screen.scrollDirection)/screen.scrollFriction, paint);
		} else {
			canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.awardu), 10F/screen.scrollFriction,
					(705F + screen.scrollOffset * screen.scrollDirection)/screen.scrollFriction, paint);
			canvas.drawText("Get 20,000 score in", 120F/screen.scrollFriction,
					(740F + screen.scrollOffset * screen.scrollDirection)/screen.scrollFriction, paint);
			canvas.drawText("       level 1", 120F/screen.scrollFriction,
					(780F + screen.scrollOffset * screen.scrollDirection)/screen.scrollFriction, paint);
		}
		if (((Integer) (screen.owner.activity.replayData.unlockQueue.get(7))).intValue() == 1) {
			canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.award), 10F/screen.scrollFriction,
					(815F + screen.scrollOffset * screen.scrollDirection)/screen.scrollFriction, paint);
			canvas.drawText("Total score reach", 120F/screen.scrollFriction,
					(850F + screen.scrollOffset * screen.scrollDirection)/screen.scrollFriction, paint);
			canvas.drawText("    450,000!", 120F/screen.scrollFriction,
					(890F + screen.scrollOffset * screen.scrollDirection)/screen.scrollFriction, paint);
		} else {
			canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.awardu), 10F/screen.scrollFriction,
					(815F + screen.scrollOffset * screen.scrollDirection)/screen.scrollFriction, paint);
			canvas.drawText("Total score reach", 120F/screen.scrollFriction,
					(850F + screen.scrollOffset * screen.scrollDirection)/screen.scrollFriction, paint);
			// points divided by 4500 reaches 100 at 450000; 90000 shows 20%.
			canvas.drawText("  450,000 (" + screen.owner.activity.replayData.points
					/ 4500 + "%)", 120F/screen.scrollFriction, (890F + screen.scrollOffset
					* screen.scrollDirection)/screen.scrollFriction, paint);
		}
		if (((Integer) (screen.owner.activity.replayData.unlockQueue.get(8))).intValue() == 1) {
			canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.award), 10F/screen.scrollFriction,
					(925F + screen.scrollOffset * screen.scrollDirection)/screen.scrollFriction, paint);
			canvas.drawText("WOW, total score reach", 120F/screen.scrollFriction,
					(960F + screen.scrollOffset * screen.scrollDirection)/screen.scrollFriction, paint);
			canvas.drawText("    600,000!!!", 120F/screen.scrollFriction,
					(1000F + screen.scrollOffset * screen.scrollDirection)/screen.scrollFriction, paint);
		} else {
			canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.awardu), 10F/screen.scrollFriction,
					(925F + screen.scrollOffset * screen.scrollDirection)/screen.scrollFriction, paint);
			canvas.drawText("Total score reach", 120F/screen.scrollFriction,
					(960F + screen.scrollOffset * screen.scrollDirection)/screen.scrollFriction, paint);
			// Divisor 6000 gives 100% at 600000, so the same points figure reads lower here than
			// in the previous row: 90000 shows 15%.
			canvas.drawText("  600,000 (" + screen.owner.activity.replayData.points
					/ 6000 + "%)", 120F/screen.scrollFriction, (1000F + screen.scrollOffset
					* screen.scrollDirection)/screen.scrollFriction, paint);
		}
		// Drops the clip and scale; the paint keeps black color and size 52 into the next draw.
		canvas.restore();
	}

}
