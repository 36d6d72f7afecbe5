package com.cylavo.talroVel;

import android.content.Context;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A screen of the game: the root container that the engine runs. It hands touches to the items
 * registered on its touch layers, the highest layer first, and posts commands to the activity.
 */
public class Scene extends BaseScene {
	protected final BasicGameActivity activity;
	private final LinkedHashMap<Sprite, Texture> handlers = new LinkedHashMap<Sprite, Texture>();
	private long frameInterval = 1000 / 30;
	boolean started;

	public Scene(BasicGameActivity activity, int width, int height) {
		super(null, BACKGROUND, 0, 0, width, height);
		this.activity = activity;
		setScene(this);
	}

	/** Adds the scene's items; the engine calls it once, before the scene first enters. */
	public void initSprites() {
	}

	protected void onEnter() {
	}

	public void onExit() {
	}

	/** The back or pause request: by default it ends the activity, as Android's back does. */
	protected void onTick() {
		activity.finish();
	}

	/** Puts the item on a touch layer; whoever holds it adds it to a container. */
	public void registerHandler(Sprite item, Texture touchLayer) {
		synchronized (handlers) {
			handlers.put(item, touchLayer);
		}
	}

	void registerDefault(Sprite item) {
		synchronized (handlers) {
			if (!handlers.containsKey(item)) {
				handlers.put(item, BUTTON);
			}
		}
	}

	public void unregisterHandler(Object item) {
		synchronized (handlers) {
			handlers.remove(item);
		}
	}

	@Override
	public boolean onTouch(MotionEvent event) {
		ArrayList<Map.Entry<Sprite, Texture>> order;
		synchronized (handlers) {
			order = new ArrayList<Map.Entry<Sprite, Texture>>(handlers.entrySet());
		}
		for (int layer = 3; layer >= 0; layer--) {
			for (Map.Entry<Sprite, Texture> entry : order) {
				if (entry.getValue().order == layer && entry.getKey().isAlive()
						&& entry.getKey().onTouch(event)) {
					return true;
				}
			}
		}
		return false;
	}

	public void setFrameRate(int framesPerSecond) {
		frameInterval = 1000 / framesPerSecond;
	}

	long getFrameInterval() {
		return frameInterval;
	}

	public Context getContext() {
		return activity;
	}

	public BasicGameActivity getActivity() {
		return activity;
	}

	public SoundPlayer getSound() {
		return activity.getSoundPlayer();
	}

	/** Posts a command to the activity's handleMessage. */
	public void goTo(int command) {
		activity.sendCommand(command);
	}

	public void sendCommandDelayed(int command, long delayMillis) {
		activity.sendCommandDelayed(command, delayMillis);
	}

	/** Runs the code on the game thread, before the next update. */
	public void post(Runnable runnable) {
		activity.engine.post(runnable);
	}
}
