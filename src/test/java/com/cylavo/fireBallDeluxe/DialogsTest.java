/*
 * Plays world 1 levels through command 18 and drives the pause menu, the skip prompt and the rate
 * prompt by taps. Each test checks inputLocked, waiting or isFrozen, and what replayData keeps
 * across a restart. A paused scene's motion ticks must not advance.
 */
package com.cylavo.fireBallDeluxe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

public class DialogsTest extends GameTest {
	private GameScene play(int level) {
		activity.currentWorld = 1;
		activity.currentLevel = level;
		activity.sendCommand(18);
		step(2);
		return (GameScene) activity.currentScene;
	}

	@Test
	public void pauseOpensAndClosesTheMenuAndHoldsTheWorld() {
		start();
		GameScene scene = play(1);
		// The tap at (40, 690) pauses; a second tap there keeps the menu open, and (130, 260)
		// resumes.
		tap(40, 690);
		assertTrue(scene.inputLocked);
		int ticks = scene.motion.getTicks();
		step(5);
		assertEquals(ticks, scene.motion.getTicks());
		tap(40, 690);
		assertTrue(scene.inputLocked);
		tap(130, 260);
		assertFalse(scene.inputLocked);
		assertFalse(scene.overlay.isVisible());
		step(2);
		assertTrue(scene.motion.getTicks() > ticks);
		// pausing again replaces the hidden overlay, so none piles up
		Overlay first = scene.overlay;
		tap(40, 690);
		assertFalse(first.isAlive());
	}

	@Test
	public void skipNeedsAPointAndNoCloses() {
		start();
		GameScene scene = play(1);
		tap(40, 690);
		// With no bonus point, the answer at (322, 375) does nothing and level 2 stays locked;
		// (166, 375) closes the prompt within six frames.
		tap(350, 260);
		assertTrue(scene.waiting);
		tap(322, 375);
		assertTrue(scene.waiting);
		assertEquals(0, activity.replayData.unlocked.get(2));
		tap(166, 375);
		step(6);
		assertFalse(scene.waiting);
		assertFalse(scene.overlay.isVisible());
		assertEquals(1, activity.currentLevel);
	}

	@Test
	public void skipSpendsAPointToPassTheLevel() {
		start();
		// The point is spent, slot 2 is unlocked and play moves to level 2; a fresh start reads
		// the unlock back.
		activity.replayData.bonusCount = 1;
		play(1);
		tap(40, 690);
		tap(350, 260);
		tap(322, 375);
		step(1);
		assertEquals(0, activity.replayData.bonusCount);
		assertEquals(1, activity.replayData.unlocked.get(2));
		assertEquals(2, ((GameScene) activity.currentScene).worldIndex);
		start();
		assertEquals(1, activity.replayData.unlocked.get(2));
	}

	@Test
	public void theRatePromptOpensAfterTheSixthLevel() {
		start();
		// Slot 11 at 6 freezes the scene on entry. Either answer sets it to 100, and (322, 375)
		// also opens the store page.
		activity.replayData.unlockQueue.set(11, 6);
		GameScene scene = play(1);
		assertTrue(scene.isFrozen());
		tap(166, 375);
		step(6);
		assertEquals(100, activity.replayData.unlockQueue.get(11));
		assertFalse(scene.isFrozen());
		activity.replayData.unlockQueue.set(11, 6);
		play(1);
		tap(322, 375);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.cylavo.fireBallDeluxe", store.getDataString());
		assertEquals(100, activity.replayData.unlockQueue.get(11));
	}

	@Test
	public void theRatePromptsAnswerIsKeptWhenThePlayerLeaves() {
		start();
		// saved as the sixth level finishes
		activity.replayData.unlockQueue.set(11, 6);
		activity.saveReplay();
		play(1);
		tap(166, 375);
		step(6);
		// The activity is torn down as when the player leaves, and the next start finds the answer
		// saved.
		launch.pause().stop().destroy();
		start();
		assertFalse(play(2).isFrozen());
	}
}
