/*
 * Ties a game thread to the surface's lifetime: surfaceCreated starts a thread sized to the view,
 * size changes reach both that thread and the shared viewport that scales touches, and
 * surfaceDestroyed stops and joins the thread before the surface goes. Touches go straight to the
 * engine.
 */
package com.cylavo.talroVel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The surface the game draws on: its thread runs while the surface exists.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback {
	private final GameEngine engine;
	private GameViewThread thread;

	public GameView(Context context, GameEngine engine) {
		super(context);
		this.engine = engine;
		// The viewport scales touches by the engine's game size, so it needs this engine.
		Sprite.viewport.engine = engine;
		getHolder().addCallback(this);
		setFocusable(true);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		thread = new GameViewThread(getContext(), holder, engine, this);
		thread.setSurfaceSize(getWidth(), getHeight());
		thread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Sprite.viewport.viewWidth = width;
		Sprite.viewport.viewHeight = height;
		if (thread != null) {
			thread.setSurfaceSize(width, height);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (thread != null) {
			thread.quit();
			try {
				// Waits for the thread to end, so nothing runs on it after the surface is gone;
				// the null that follows makes pause and resume do nothing until the next surface.
				thread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			thread = null;
		}
	}

	public void pause() {
		if (thread != null) {
			thread.pause();
		}
	}

	public void resume() {
		if (thread != null) {
			thread.resumeGame();
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return engine.onTouch(event);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		Sprite.viewport.viewWidth = w;
		Sprite.viewport.viewHeight = h;
	}
}
