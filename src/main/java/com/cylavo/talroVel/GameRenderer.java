package com.cylavo.talroVel;

import android.graphics.Canvas;

/**
 * Draws the thread's game on the surface's canvas.
 */
public class GameRenderer implements Drawable {
	private final GameViewThread thread;

	public GameRenderer(GameViewThread thread) {
		this.thread = thread;
	}

	@Override
	public void draw(Canvas canvas) {
		thread.game.draw(canvas);
	}
}
