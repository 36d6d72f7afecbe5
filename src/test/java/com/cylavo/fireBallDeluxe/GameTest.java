package com.cylavo.fireBallDeluxe;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the game as Android does, on a 480x800 screen, and runs its loop a frame at a time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-hdpi")
public abstract class GameTest {
	protected MainActivity activity;
	protected ActivityController<MainActivity> launch;
	/** The one surface every frame is drawn on, as a SurfaceView keeps it. */
	protected android.graphics.Bitmap screen;
	private android.graphics.Canvas canvas;

	@Before
	public void clearSave() {
		// The looping music lasts an hour, so a long test doesn't queue a completion every second.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		File dir = new File("data/data/com.cylavo.fireBallDeluxe");
		dir.mkdirs();
		new File(dir, "1_replay.data").delete();
	}

	protected MainActivity start() {
		launch = Robolectric.buildActivity(MainActivity.class).setup();
		activity = launch.get();
		screen = android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888);
		canvas = new android.graphics.Canvas(screen);
		step(2);
		return activity;
	}

	/** Runs the game loop for n frames of 33 ms, handing posted commands on as it goes. */
	protected void step(int frames) {
		for (int i = 0; i < frames; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33));
			activity.engine.update();
			activity.engine.draw(canvas);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.engine.onTouch(event);
		event.recycle();
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		step(1);
	}
}
