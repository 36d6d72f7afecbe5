package com.cylavo.fireBallDeluxe;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The README's start: MainActivity is launched as Android does, its game thread runs for two
 * seconds, and what the screen shows is written to the PNG named by -Dscreen. Not part of the
 * test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowScreen extends GameTest {
	@Test
	public void show() throws Exception {
		activity = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(activity.view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, 0, 480, 800);
		}
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33));
			Thread.sleep(33);
		}
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceDestroyed(holder);
		}
		Bitmap screen = Bitmap.createBitmap(activity.engine.width, activity.engine.height, Bitmap.Config.ARGB_8888);
		activity.engine.draw(new Canvas(screen));
		// The path is taken from the project folder, as the README's command gives it.
		java.nio.file.Path file = java.nio.file.Paths.get(System.getProperty("basedir", "."))
				.resolve(System.getProperty("screen", "target/screen.png"));
		try (FileOutputStream out = new FileOutputStream(file.toFile())) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: " + activity.currentScene.getClass().getSimpleName());
	}
}
