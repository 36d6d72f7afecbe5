package com.cylavo.talroVel;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.LinkedList;

/**
 * Runs the activity's current scene: a scene that is new to it is set up and entered, the one it
 * replaces exits.
 */
public class GameEngine {
	/** The game's size, which the thread scales to the surface. */
	public int width, height;
	private final BasicGameActivity activity;
	private Scene running;
	private final LinkedList<Runnable> posted = new LinkedList<Runnable>();

	public GameEngine(BasicGameActivity activity) {
		this.activity = activity;
	}

	public synchronized void update() {
		while (!posted.isEmpty()) {
			posted.removeFirst().run();
		}
		Scene scene = activity.currentScene;
		if (scene == null) {
			return;
		}
		if (scene != running) {
			if (running != null) {
				running.onExit();
			}
			running = scene;
			if (!scene.started) {
				scene.started = true;
				scene.initSprites();
			}
			scene.onEnter();
		}
		scene.update();
	}

	/** Draws the running scene over what the surface holds: the layers redraw only what changes. */
	public synchronized void draw(Canvas canvas) {
		if (running != null) {
			running.draw(canvas);
		}
	}

	public synchronized boolean onTouch(MotionEvent event) {
		// The items map the view's coordinates to the game's through Sprite.viewport.
		return running != null && running.onTouch(event);
	}

	public synchronized void post(Runnable runnable) {
		posted.add(runnable);
	}

	public long getFrameInterval() {
		Scene scene = activity.currentScene;
		return scene == null ? 1000 / 30 : scene.getFrameInterval();
	}

	public Context getContext() {
		return activity;
	}
}
