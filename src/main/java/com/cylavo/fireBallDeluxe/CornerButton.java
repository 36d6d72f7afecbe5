/*
 * Draws a round toggle whose colour and word show whether the scene's sound player is enabled. A
 * finger lifted inside the circle flips that setting, then plays a click.
 */
package com.cylavo.fireBallDeluxe;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.cylavo.talroVel.Scene;
import com.cylavo.talroVel.SoundPlayer;
import com.cylavo.talroVel.Updatable;

/**
 * The main menu's corner toggle: a tap turns the game's sound and music off, the next one on. It
 * shows the word of its state.
 */
public class CornerButton extends Layer implements Updatable {
	private final float x, y;
	/**
	 * The radius follows the scale in force at construction: 22 pixels at scale 1, 44 on a
	 * 960-wide screen once scale is 2.
	 */
	private final float radius = 22 * AchievementData.scale;

	public CornerButton(Scene scene, float x, float y) {
		super(scene, Layer.MEDIUM_SHOT);
		this.x = x;
		this.y = y;
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(14 * AchievementData.textScale);
	}

	@Override
	public void draw(Canvas canvas) {
		boolean on = scene.getSound().isEnabled();
		paint.setColor(on ? Color.rgb(40, 140, 60) : Color.rgb(150, 40, 40));
		canvas.drawCircle(x, y, radius, paint);
		paint.setColor(Color.WHITE);
		canvas.drawText(on ? "on" : "off", x, y + paint.getTextSize() / 3, paint);
	}

	@Override
	public boolean onTouch(MotionEvent event) {
		// Only the lift of a touch counts, and only within radius of the centre after mapping to
		// game coordinates; otherwise it returns false.
		if (event.getAction() != MotionEvent.ACTION_UP
				|| Math.hypot(viewport.toGameX(event.getX(), event.getY()) - x,
						viewport.toGameY(event.getX(), event.getY()) - y) > radius) {
			return false;
		}
		SoundPlayer sound = scene.getSound();
		sound.setEnabled(!sound.isEnabled());
		sound.play(R.raw.click);
		return true;
	}
}
