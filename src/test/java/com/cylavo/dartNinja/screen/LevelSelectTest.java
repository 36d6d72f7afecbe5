/*
 * Drives the difficulty screen and the level select, GameState, through GameTest's touch and step
 * helpers. It sets progress straight on activity.replayData and reads back the scene, world, level
 * and page that result. World 1's levels use slots 0 to 47 and world 2's start at 48, so world 2's
 * level 4 reads slot 52.
 */
package com.cylavo.dartNinja.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.cylavo.fireBallDeluxe.AchievementData;
import com.cylavo.fireBallDeluxe.GameScene;
import com.cylavo.fireBallDeluxe.GameTest;
import com.cylavo.talroVel.BitmapCache;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Difficulty, level select and its pages, and the progress they read. Native graphics: the legacy
 * canvas fails on the frames drawn off the screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LevelSelectTest extends GameTest {
	/**
	 * The world is set before command 25 so the level select reads that half; the two frames let
	 * the posted command run and the new scene become current.
	 */
	private GameState open(int world) {
		activity.currentWorld = world;
		activity.sendCommand(25);
		step(2);
		return (GameState) activity.currentScene;
	}

	private void unlock(int from, int to) {
		for (int i = from; i <= to; i++)
			activity.replayData.unlocked.set(i, 1);
	}

	private float x(int level) {
		// level % 12 is the icon's slot on its page, so levels 8 and 20 share a spot; the screen
		// fraction times 480, or 800 for y, gives pixels.
		return AchievementData.iconPositions[level % 12][0] * 480;
	}

	private float y(int level) {
		return AchievementData.iconPositions[level % 12][1] * 800;
	}

	/**
	 * Twenty frames after the release let a snap back or a page turn finish before dragOffset or
	 * currentPage is read.
	 */
	private void drag(float dx) {
		touch(MotionEvent.ACTION_DOWN, 240, 700);
		touch(MotionEvent.ACTION_MOVE, 240 + dx, 700);
		touch(MotionEvent.ACTION_UP, 240 + dx, 700);
		step(20);
	}

	@Test
	public void playShowsBothStarTotalsAndEasyOrHardPicksTheHalf() {
		start();
		// Slot 3 counts toward the first half's star total and slot 50 toward the second's, giving
		// 5 and 2.
		activity.replayData.bestStars.set(3, 5);
		activity.replayData.bestStars.set(50, 2);
		tap(283, 554);
		DifficultyScreen difficulty = (DifficultyScreen) activity.currentScene;
		assertEquals(5, difficulty.firstHalfTotal);
		assertEquals(2, difficulty.secondHalfTotal);
		// The tap at (340, 522) enters world 2; after command 17 the tap at (140, 236) enters
		// world 1.
		tap(340, 522);
		assertTrue(activity.currentScene instanceof GameState);
		assertEquals(2, activity.currentWorld);
		activity.sendCommand(17);
		step(2);
		tap(140, 236);
		assertTrue(activity.currentScene instanceof GameState);
		assertEquals(1, activity.currentWorld);
	}

	@Test
	public void anUnlockedLevelOpensItsIntroOrThePlay() {
		start();
		unlock(1, 1);
		unlock(4, 4);
		unlock(52, 52);
		GameState state = open(1);
		// Locked level 2 ignores its tap. Level 4 and world 2's first level open their intro on
		// StageScreen, while level 1 and slot 52 start play at once.
		tap(x(2), y(2));
		assertSame(state, activity.currentScene);
		tap(x(4), y(4));
		assertTrue(activity.currentScene instanceof StageScreen);
		assertEquals(4, activity.introLevel);
		assertEquals(4, activity.currentLevel);
		open(1);
		tap(x(1), y(1));
		assertTrue(activity.currentScene instanceof GameScene);
		assertEquals(1, activity.currentLevel);
		open(2);
		tap(x(0), y(0));
		assertTrue(activity.currentScene instanceof StageScreen);
		assertEquals(48, activity.introLevel);
		assertEquals(2, activity.currentWorld);
		open(2);
		tap(x(4), y(4));
		assertTrue(activity.currentScene instanceof GameScene);
		assertEquals(4, activity.currentLevel);
		assertEquals(-1, activity.introLevel);
	}

	@Test
	public void aTapNeedsAPressInsideLittleDriftAndPagesAtRest() {
		start();
		GameState state = open(1);
		float w = BitmapCache.get(state, AchievementData.levelIcons[0].lockedIcon).getWidth();
		// Three touches must fail before the last one opens level 0: a release 15 px from its
		// press, a press 5 px outside the icon's left edge, and a tap while dragOffset is 15. The
		// assertSame covers all three, since any of them opening would change the scene.
		touch(MotionEvent.ACTION_DOWN, x(0), y(0));
		touch(MotionEvent.ACTION_UP, x(0) + 15, y(0));
		step(1);
		touch(MotionEvent.ACTION_DOWN, x(0) - w / 2 - 5, y(0));
		touch(MotionEvent.ACTION_UP, x(0) - w / 2 + 5, y(0));
		step(1);
		state.dragOffset = 15;
		tap(x(0), y(0));
		assertSame(state, activity.currentScene);
		state.dragOffset = 0;
		tap(x(0), y(0));
		assertTrue(activity.currentScene instanceof StageScreen);
	}

	@Test
	public void pageFollowsTheUnlockedCountOfTheHalf() {
		start();
		// Slots 1 to 12 keep page 0, slot 13 moves it to 1, and slots up to 47 reach page 3; world
		// 2 still opens on page 0.
		unlock(1, 12);
		assertEquals(0, open(1).activity.currentPage);
		unlock(13, 13);
		assertEquals(1, open(1).activity.currentPage);
		unlock(14, 47);
		assertEquals(3, open(1).activity.currentPage);
		assertEquals(0, open(2).activity.currentPage);
	}

	@Test
	public void aDragSnapsBackOrTurnsOnePageWithinTheFour() {
		start();
		GameState state = open(1);
		// A 70 px drag snaps back and a 100 px drag turns one page; pages run 0 to 3, so at page 0
		// or 3 an outward drag leaves the page as it was.
		drag(-70);
		assertEquals(0, state.dragOffset);
		assertEquals(0, activity.currentPage);
		drag(-100);
		assertEquals(1, activity.currentPage);
		drag(100);
		assertEquals(0, activity.currentPage);
		drag(100);
		assertEquals(0, activity.currentPage);
		activity.currentPage = 3;
		drag(-100);
		assertEquals(3, activity.currentPage);
		assertEquals(0, state.dragOffset);
		// a tap leaves no snap behind: the next drag stays under the finger
		drag(0);
		touch(MotionEvent.ACTION_DOWN, 240, 700);
		touch(MotionEvent.ACTION_MOVE, 190, 700);
		step(5);
		assertEquals(-50, state.dragOffset);
	}

	@Test
	public void savedProgressIsReadBackOnTheNextStart() {
		start();
		// With slots up to 20 unlocked, the select reopens on page 1 after the restart, and level
		// 20 takes slot 8 there.
		unlock(1, 20);
		activity.replayData.bestStars.set(20, 3);
		activity.saveReplay();
		start();
		assertEquals(3, ((Integer) activity.replayData.bestStars.get(20)).intValue());
		tap(283, 554);
		tap(140, 236);
		assertEquals(1, activity.currentPage);
		tap(x(20), y(20));
		assertTrue(activity.currentScene instanceof StageScreen);
		assertEquals(20, activity.introLevel);
	}
}
