/*
 * Wins levels through finish(), which sets the kills, ticks and board areas that a win leaves and
 * then calls showGameLayers. Score, stars, bests, unlocks and achievements are read from the
 * GameProgress it returns. Without a new start(), that same object keeps collecting across plays.
 */
package com.cylavo.fireBallDeluxe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cylavo.dartNinja.screen.GameState;
import com.cylavo.dartNinja.screen.StageScreen;
import com.cylavo.talroVel.BitmapCache;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Native graphics: the legacy canvas fails on bitmaps drawn wholly off it, as the banners slide in. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultTest extends GameTest {
	private GameScene play(int world, int level) {
		activity.currentWorld = world;
		activity.currentLevel = level;
		activity.sendCommand(18);
		step(2);
		return (GameScene) activity.currentScene;
	}

	/** Ends the level as LevelWorld does after a win, with these moves, frames and share of the board left. */
	private GameProgress finish(GameScene scene, int moves, int ticks, float left) {
		for (int i = 0; i < moves; i++) scene.motion.addKill();
		scene.motion.ticks = ticks;
		scene.motion.totalArea = 1000;
		scene.motion.remainingArea = 1000 * left;
		scene.showGameLayers();
		return activity.replayData;
	}

	@Test
	public void aWonLevelShowsTheResultAndSavesIt() {
		start();
		GameScene scene = play(1, 0);
		scene.getHud().progress = 100;
		// Progress at 100 lets the game end on its own within 64 frames; the three frames after
		// that show the ticks have stopped.
		step(64);
		int ticks = scene.motion.getTicks();
		step(3);
		assertEquals(ticks, scene.motion.getTicks());
		assertTrue((Integer) activity.replayData.bestScores.get(0) > 0);
		tap(100, 560);
		assertTrue(activity.currentScene instanceof GameState);
		start();
		assertEquals(1, activity.replayData.unlocked.get(1));
		assertEquals(1, activity.replayData.unlockQueue.get(11));
	}

	@Test
	public void aNewBestShowsItsBannerOverTheCard() {
		start();
		GameScene scene = play(1, 0);
		finish(scene, 4, 0, .5f);
		// Twenty frames let the banner slide in, after which its pixel (8, 22) lands on the screen
		// at (32, 132).
		step(20);
		// the banner is drawn at (24, 110)
		assertEquals(BitmapCache.get(scene, R.drawable.newscore).getPixel(8, 22), screen.getPixel(32, 132));
	}

	@Test
	public void scoreFallsWithMovesTimeAndAreaLeftAndGivesStars() {
		start();
		// Each row is moves, ticks, percent of the board left, score and stars. Less area left
		// scores more: with the same moves and ticks, 10 percent gives 8500 and 50 percent gives
		// 2500.
		int[][] cases = { { 4, 0, 50, 14998, 5 }, { 0, 2000, 50, 8706, 4 }, { 1, 1000, 50, 7656, 3 },
				{ 4, 2000, 50, 5000, 2 }, { 9, 2000, 50, 2500, 1 }, { 9, 2000, 10, 8500, 4 } };
		for (int i = 0; i < cases.length; i++) {
			int[] c = cases[i];
			GameProgress p = finish(play(1, i + 1), c[0], c[1], c[2] / 100f);
			assertEquals("case " + i, c[3], p.bestScores.get(i + 1));
			assertEquals("case " + i, c[4], p.bestStars.get(i + 1));
		}
	}

	@Test
	public void keepsTheBestAndAddsOnlyThePointsGained() {
		start();
		activity.replayData.points = 1000;
		GameProgress p = finish(play(1, 5), 4, 0, .5f);
		// The worse second play changes neither the best nor the points, while totalTime sums the
		// moves of both plays, 4 + 9 = 13.
		finish(play(1, 5), 9, 2000, .5f);
		assertEquals(1000 + 14998, p.points);
		assertEquals(14998, p.bestScores.get(5));
		// bestTime follows the best play's move count: 4 here, and 0 after the third play.
		assertEquals(4, p.bestTime.get(5));
		assertEquals(0, p.bestMoves.get(5));
		assertEquals(13, p.totalTime);
		assertEquals(140, p.totalMoves);
		finish(play(1, 5), 0, 0, .5f);
		// The third play raises the best from 14998 to 18704, so the points grow only by the 3706
		// gained.
		assertEquals(1000 + 18704, p.points);
		assertEquals(18704, p.bestScores.get(5));
		assertEquals(0, p.bestTime.get(5));
	}

	@Test
	public void unlocksTheNextLevelOfTheSameHalfOnly() {
		start();
		// Winning level 46 unlocks 47 and moves slot 0 to 47. Level 47 ends the first half, so
		// slot 48 stays locked, and world 2's level 47 leaves slot 0 alone.
		GameProgress p = finish(play(1, 46), 9, 2000, .5f);
		assertEquals(1, p.unlocked.get(47));
		assertEquals(47, p.unlockQueue.get(0));
		p.unlocked.set(48, 0);
		finish(play(1, 47), 9, 2000, .5f);
		assertEquals(0, p.unlocked.get(48));
		finish(play(2, 47), 9, 2000, .5f);
		assertEquals(47, p.unlockQueue.get(0));
	}

	@Test
	public void starsOverTheThresholdGiveASkipPointAndFinishedLevelsCountToSeven() {
		start();
		activity.replayData.starProgress = 7;
		// 7 stars plus this play's 5 make 12; one point is given, 2 carry over, and the next
		// threshold is 20.
		GameProgress p = finish(play(1, 1), 4, 0, .5f);
		assertEquals(1, p.bonusCount);
		assertEquals(2, p.starProgress);
		assertEquals(20, p.nextBonusThreshold);
		// Replaying level 1 for the same stars adds none, though slot 11, the finished count,
		// rises to 2.
		finish(play(1, 1), 4, 0, .5f);
		assertEquals(2, p.starProgress);
		assertEquals(2, p.unlockQueue.get(11));
		// At 7 the finished count stays put.
		p.unlockQueue.set(11, 7);
		finish(play(1, 2), 4, 0, .5f);
		assertEquals(7, p.unlockQueue.get(11));
	}

	/**
	 * After level 3, next opens level 4's intro; after level 8 it plays level 9 directly with
	 * introLevel -2; after level 47, the last, the level stays 47.
	 */
	@Test
	public void nextGoesToTheIntroOfANewThingOrStraightToTheLevelButNotPastTheLast() {
		start();
		finish(play(1, 3), 4, 0, .5f);
		tap(340, 560);
		assertEquals(4, activity.introLevel);
		assertTrue(activity.currentScene instanceof StageScreen);
		finish(play(1, 8), 4, 0, .5f);
		tap(340, 560);
		assertEquals(-2, activity.introLevel);
		assertEquals(9, ((GameScene) activity.currentScene).worldIndex);
		finish(play(1, 47), 4, 0, .5f);
		tap(340, 560);
		assertEquals(47, activity.currentLevel);
	}

	@Test
	public void achievementsFollowTheProgress() {
		start();
		GameProgress p = activity.replayData;
		p.totalTime = 1500;
		p.totalMoves = 4000;
		p.bestScores.set(0, 10000);
		activity.updateAchievements();
		assertEquals(1, p.unlockQueue.get(1));
		assertEquals(0, p.unlockQueue.get(2));
		assertEquals(75, AchievementData.table[2][0]);
		assertEquals(5, AchievementData.table[3][0]);
		assertEquals(1, p.unlockQueue.get(4));
		assertEquals(4, AchievementData.table[5][0]);
		assertEquals(50, AchievementData.table[6][0]);
		assertEquals(1, p.unlockQueue.get(9));
		p.totalTime = 30001;
		p.totalMoves = 86401;
		p.bestScores.set(0, 20000);
		p.points = 600000;
		activity.updateAchievements();
		assertEquals(1, p.unlockQueue.get(8));
		assertEquals(100, AchievementData.table[8][0]);
		assertEquals(6, p.unlockQueue.get(9));
		assertEquals("Level 7: God of Dart Ninja", AchievementData.table[0][0]);
	}
}
