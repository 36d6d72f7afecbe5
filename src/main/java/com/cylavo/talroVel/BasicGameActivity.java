package com.cylavo.talroVel;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;

/**
 * The game's activity: it makes the engine and its view, sets the screen up once the density is
 * known, and hands the commands that scenes post to handleMessage on the main thread.
 */
public abstract class BasicGameActivity extends Activity {
	public Scene currentScene;
	public GameEngine engine;
	public GameView view;
	private SoundPlayer soundPlayer;
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			BasicGameActivity.this.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		soundPlayer = new SoundPlayer(this);
		engine = new GameEngine(this);
		view = new GameView(this, engine);
		setContentView(view);
		setupScreen();
		engine.width = Scene.width;
		engine.height = Scene.height;
		Sprite.SCREEN_WIDTH = Sprite.viewWidth = Sprite.layerWidth = Scene.width;
		Sprite.SCREEN_HEIGHT = Sprite.viewHeight = Sprite.layerHeight = Scene.height;
	}

	@Override
	protected void onPause() {
		super.onPause();
		view.pause();
		saveReplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		view.resume();
	}

	@Override
	protected void onDestroy() {
		soundPlayer.stopAll();
		super.onDestroy();
	}

	/** Sets the screen's sizes and the first scene; called once the density is known. */
	public abstract void setupScreen();

	protected abstract void handleMessage(Message msg);

	public int getDensity() {
		return getResources().getDisplayMetrics().densityDpi;
	}

	public SoundPlayer getSoundPlayer() {
		return soundPlayer;
	}

	public void setScene(Scene scene) {
		currentScene = scene;
	}

	public void sendCommand(int command) {
		handler.sendEmptyMessage(command);
	}

	public void sendCommandDelayed(int command, long delayMillis) {
		handler.sendEmptyMessageDelayed(command, delayMillis);
	}

	public void saveReplay() {
	}

	/** Hooks for the game's achievements and leaderboard services; none is joined here. */
	protected void showAchievements() {
	}

	protected void showLeaderboard() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && currentScene != null) {
			currentScene.onTick();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
