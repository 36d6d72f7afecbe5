/*
 * A touch-driven sprite: the constructor registers it on a touch layer of its scene, draw picks
 * one of two cached images centred on its position, and onTouch follows a single touch from down
 * to up, telling the listener only when that touch both starts and ends inside the normal image's
 * bounds.
 */
package com.cylavo.talroVel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * A two-image button centred on its position: pressed while a touch that began on it stays down,
 * it tells its listener its id when that touch is lifted on it.
 */
public class Button extends Sprite implements Updatable {
	private final int normalImage, pressedImage;
	private float x, y;
	private int id;
	private int state;
	private boolean pressed;
	private ButtonListener listener;

	/**
	 * Registered on touchLayer, so the scene offers it touches in that layer's turn.
	 */
	public Button(Scene scene, Texture drawLayer, Texture touchLayer, int normalImage, int pressedImage) {
		super(scene, drawLayer);
		this.normalImage = normalImage;
		this.pressedImage = pressedImage;
		scene.registerHandler(this, touchLayer);
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setListener(ButtonListener listener) {
		this.listener = listener;
	}

	/** 1 shows the pressed image whatever the touch. */
	public void setState(int state) {
		this.state = state;
	}

	@Override
	public void draw(Canvas canvas) {
		Bitmap bitmap = BitmapCache.get(scene, pressed || state == 1 ? pressedImage : normalImage);
		canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2, y - bitmap.getHeight() / 2, paint);
	}

	/**
	 * Hit test in game coordinates against the normal image, edges included: a 100-px-wide image
	 * at x = 240 takes game x from 190 to 290.
	 */
	private boolean contains(MotionEvent event) {
		Bitmap bitmap = BitmapCache.get(scene, normalImage);
		return Math.abs(viewport.toGameX(event.getX(), event.getY()) - x) <= bitmap.getWidth() / 2
				&& Math.abs(viewport.toGameY(event.getX(), event.getY()) - y) <= bitmap.getHeight() / 2;
	}

	@Override
	public boolean onTouch(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pressed = contains(event);
			return pressed;
		// Keeps claiming moves while held, so lower layers never see them.
		case MotionEvent.ACTION_MOVE:
			return pressed;
		case MotionEvent.ACTION_UP:
			boolean hit = pressed && contains(event);
			pressed = false;
			if (hit && listener != null) {
				listener.onButtonPressed(id);
			}
			return hit;
		default:
			return false;
		}
	}
}
