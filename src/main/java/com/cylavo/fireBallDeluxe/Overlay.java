package com.cylavo.fireBallDeluxe;

import android.graphics.Canvas;
import android.graphics.Color;

/**
 * A dark see-through layer over the whole screen, under a menu or dialog.
 */
public class Overlay extends Layer {
	public Overlay(GameScene scene) {
		super(scene, Layer.FOREGROUND);
		paint.setColor(Color.argb(150, 0, 0, 0));
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, paint);
	}
}
