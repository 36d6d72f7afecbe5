package com.cylavo.talroVel;

/**
 * Maps a touch on the view to the game's coordinates.
 */
public class Viewport {
	GameEngine engine;
	int viewWidth, viewHeight;

	public float toGameX(float x, float y) {
		return viewWidth == 0 ? x : x * engine.width / viewWidth;
	}

	public float toGameY(float x, float y) {
		return viewHeight == 0 ? y : y * engine.height / viewHeight;
	}
}
