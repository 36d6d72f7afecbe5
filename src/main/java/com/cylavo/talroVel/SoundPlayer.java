package com.cylavo.talroVel;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;
import java.util.HashMap;

/**
 * The game's sounds, played by resource id, and its looping music from the assets. Both can be
 * turned off and on.
 */
public class SoundPlayer {
	private final Context context;
	private final SoundPool pool;
	private final HashMap<Integer, Integer> sounds = new HashMap<Integer, Integer>();
	private MediaPlayer music;
	private boolean playing;
	private boolean enabled = true;

	public SoundPlayer(Context context) {
		this.context = context;
		pool = new SoundPool.Builder().setMaxStreams(8).setAudioAttributes(
				new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build();
	}

	public void loadSounds(int... ids) {
		for (int id : ids) {
			sounds.put(id, pool.load(context, id, 1));
		}
	}

	public void loadMusic(String asset) {
		try {
			AssetFileDescriptor fd = context.getAssets().openFd(asset);
			music = new MediaPlayer();
			music.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
			music.setLooping(true);
			music.prepare();
		} catch (IOException e) {
			e.printStackTrace();
			music = null;
		}
	}

	public void play(int id) {
		Integer sound = sounds.get(id);
		if (enabled && sound != null) {
			pool.play(sound, 1, 1, 0, 0, 1);
		}
	}

	public void stopAll() {
		pool.autoPause();
		stop();
	}

	/** Starts the music. */
	public void start() {
		playing = true;
		if (enabled && music != null && !music.isPlaying()) {
			music.start();
		}
	}

	/** Stops the music. */
	public void stop() {
		playing = false;
		if (music != null && music.isPlaying()) {
			music.pause();
		}
	}

	public boolean isEnabled() {
		return enabled;
	}

	/** Turns sounds and music off and on; the music comes back if it was playing. */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (!enabled && music != null && music.isPlaying()) {
			music.pause();
		} else if (enabled && playing) {
			start();
		}
	}
}
