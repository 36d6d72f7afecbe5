package com.cylavo.fireBallDeluxe;

import android.graphics.PointF;

/**
 * The game's fixed data: the 48 levels (authored for 480x800), the level-select icons and
 * slots, the achievement table and the screen scale factors.
 */
public class AchievementData {

	/** Sizes are authored for 480x800; rescale sets these for other screens. */
	public static float scale = 1f;
	public static float scaleX = 1f;
	public static float scaleY = 1f;
	public static float textScale = 1f;
	public static float unit = 1f;
	public static float liftScale = 1f;
	public static float speedScale = 1f;
	private static boolean rescaled = false;

	/** Row 0: the rank title. Rows 1..8: {percent done, title, description}. */
	public static Object[][] table = {
		{ "Level 1: New Ninja" },
		{ 0, "First Cuts", "Make 100 slashes" },
		{ 0, "Slasher", "Make 2000 slashes" },
		{ 0, "Blade Master", "Make 30000 slashes" },
		{ 0, "One Hour", "Play for 1 hour" },
		{ 0, "One Day", "Play for 24 hours" },
		{ 0, "High Score", "Score 20,000 in level 1" },
		{ 0, "Collector", "Reach a total score of 450,000" },
		{ 0, "Champion", "Reach a total score of 600,000" } };

	/** Centre of each of a page's 12 icon slots, as fractions of the screen width and height. */
	public static float[][] iconPositions = new float[12][2];

	public static class LevelIcon {
		public int lockedIcon = R.drawable.level_locked;
		public int unlockedIcon = R.drawable.level_unlocked;
	}

	public static LevelIcon[] levelIcons = new LevelIcon[48];

	/** Board outlines (x, y pairs) in 480x800. */
	private static final float[][] SHAPES = {
		{ 40,180, 440,180, 440,760, 40,760 },
		{ 40,180, 240,180, 240,520, 440,520, 440,760, 40,760 },
		{ 240,170, 440,300, 440,640, 240,770, 40,640, 40,300 },
		{ 140,180, 340,180, 450,760, 30,760 },
		{ 40,180, 190,180, 190,460, 290,460, 290,180, 440,180, 440,760, 40,760 },
		{ 40,180, 440,180, 440,760, 240,600, 40,760 } };

	/** Stage 2 edge types of each shape (edge i runs from point i to the next): 1 is metal. */
	private static final int[][] METAL = {
		{ 1,0,1,0 },
		{ 1,0,0,1,0,0 },
		{ 1,0,1,0,1,0 },
		{ 0,1,0,1 },
		{ 0,0,1,0,0,0,1,0 },
		{ 0,1,0,0,1 } };

	/** Four ball spots inside each shape, well clear of its edges. */
	private static final float[][] SPOTS = {
		{ 160,330, 320,330, 160,610, 320,610 },
		{ 140,300, 140,640, 340,640, 140,450 },
		{ 170,380, 310,380, 170,560, 310,560 },
		{ 200,330, 280,330, 160,600, 320,600 },
		{ 115,300, 365,300, 160,630, 320,630 },
		{ 160,300, 320,300, 130,500, 350,500 } };

	/** Each level: its shape, then the kinds of its balls (32 explodes, 29 turns invisible). */
	private static final int[][] LEVELS = {
		{ 0, 22 }, { 3, 23 }, { 2, 22, 24 }, { 1, 31 },
		{ 0, 32 }, { 4, 22, 23 }, { 5, 24, 31 }, { 2, 32, 22 },
		{ 3, 23, 23 }, { 1, 22, 24, 31 }, { 4, 32, 23 }, { 5, 22, 22, 24 },
		{ 0, 31, 31 }, { 2, 24, 24, 32 }, { 3, 22, 23, 24 }, { 1, 32, 32 },
		{ 4, 31, 22, 23 }, { 5, 24, 32 }, { 0, 22, 23, 24, 31 }, { 2, 32, 31, 22 },
		{ 3, 29 }, { 1, 29, 22 }, { 4, 23, 29 }, { 5, 32, 29 },
		{ 0, 29, 24, 22 }, { 2, 31, 29 }, { 3, 32, 29, 23 }, { 1, 29, 29 },
		{ 4, 22, 24, 29 }, { 5, 31, 32, 29 }, { 0, 29, 23, 32 }, { 2, 24, 29, 22, 23 },
		{ 3, 29, 29, 31 }, { 1, 32, 32, 29 }, { 4, 22, 29, 24, 31 }, { 5, 29, 23, 29 },
		{ 0, 32, 29, 32 }, { 2, 29, 29, 29 }, { 3, 31, 32, 24, 29 }, { 1, 22, 29, 32 },
		{ 4, 29, 32, 29 }, { 5, 23, 24, 29, 32 }, { 0, 29, 29, 32, 31 }, { 2, 32, 32, 29 },
		{ 3, 29, 22, 32, 24 }, { 1, 32, 29, 29, 23 }, { 4, 29, 29, 32, 32 }, { 5, 32, 29, 31, 29 } };

	public static LevelData[] levels = new LevelData[48];

	static {
		for (int i = 0; i < 12; i++) {
			iconPositions[i][0] = 0.2f + 0.3f * (i % 3);
			iconPositions[i][1] = 0.3f + 0.16f * (i / 3);
		}
		for (int i = 0; i < 48; i++) {
			levelIcons[i] = new LevelIcon();
			int[] level = LEVELS[i];
			float[] shape = SHAPES[level[0]];
			PointF[] corners = new PointF[shape.length / 2];
			Integer[] plain = new Integer[corners.length];
			Integer[] metal = new Integer[corners.length];
			for (int j = 0; j < corners.length; j++) {
				corners[j] = new PointF(shape[2 * j], shape[2 * j + 1]);
				plain[j] = 0;
				metal[j] = METAL[level[0]][j];
			}
			PointF[] balls = new PointF[level.length - 1];
			Integer[] kinds = new Integer[balls.length];
			for (int j = 0; j < balls.length; j++) {
				balls[j] = new PointF(SPOTS[level[0]][2 * j], SPOTS[level[0]][2 * j + 1]);
				kinds[j] = level[j + 1];
			}
			levels[i] = new LevelData(i, i / 12, 0, 0, 1f, corners, plain, metal, balls, kinds);
			// The more balls, the more of the board may remain.
			levels[i].ratio = 0.2f + 0.05f * balls.length;
			levels[i].image = R.drawable.board;
			levels[i].overlay = R.drawable.board_metal;
		}
	}

	/** Scales every level and the scale factors to a width x height screen, on the first call only. */
	public static void rescale(int width, int height) {
		if (rescaled)
			return;
		rescaled = true;
		scale = textScale = unit = liftScale = speedScale = width / 480f;
		for (LevelData level : levels)
			level.rescale(width, height);
	}
}
