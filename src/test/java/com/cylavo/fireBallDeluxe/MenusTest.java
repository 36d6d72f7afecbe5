/*
 * Taps the main menu's more-games, achievements and help buttons and the level intro. The page
 * shown is read from the ScoreBonus item in the current scene. pages() reaches BaseScene's private
 * children list by reflection and returns null when no ScoreBonus is there; next and back tap the
 * page buttons.
 */
package com.cylavo.fireBallDeluxe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.cylavo.dartNinja.achievement.AchievementActivity;
import com.cylavo.dartNinja.screen.StageScreen;
import com.cylavo.talroVel.BaseScene;
import com.cylavo.talroVel.Scene;
import com.cylavo.talroVel.module.more.MoreActivity;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;

/** The main menu's other buttons, the help pages and the level intro. */
public class MenusTest extends GameTest {
	private ScoreBonus pages() throws Exception {
		Field children = BaseScene.class.getDeclaredField("children");
		children.setAccessible(true);
		for (Object item : (List<?>) children.get(activity.currentScene))
			if (item instanceof ScoreBonus)
				return (ScoreBonus) item;
		return null;
	}

	private void next() {
		tap(348, 607);
	}

	private void back() {
		tap(130, 607);
	}

	private String started() {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void mainMenuOpensMoreGamesAndUpdatedAchievements() {
		start();
		tap(403, 404);
		assertEquals(MoreActivity.class.getName(), started());
		activity.replayData.totalTime = 150;
		tap(113, 289);
		assertEquals(AchievementActivity.class.getName(), started());
		// The achievements tap updates progress before AchievementActivity starts, so a totalTime
		// of 150 has already set slot 1.
		assertEquals(1, activity.replayData.unlockQueue.get(1));
	}

	@Test
	public void helpHasAPagePerThresholdReachedAndStepsWithinThem() throws Exception {
		start();
		activity.replayData.unlockQueue.set(0, 6);
		// Opening help resets this pending intro to -1.
		activity.introLevel = 3;
		tap(405, 35);
		assertTrue(activity.currentScene instanceof StageScreen);
		assertEquals(-1, activity.introLevel);
		ScoreBonus help = pages();
		// Four taps of next stop at page 3 and four taps of back stop at page 0, so neither end
		// wraps.
		for (int i = 0; i < 4; i++)
			next();
		assertEquals(3, help.variant);
		for (int i = 0; i < 4; i++)
			back();
		assertEquals(0, help.variant);
		next();
		assertEquals(1, help.variant);
	}

	@Test
	public void helpWithOneMorePageCanGoBackAndForth() throws Exception {
		start();
		activity.replayData.unlockQueue.set(0, 4);
		tap(405, 35);
		ScoreBonus help = pages();
		next();
		back();
		assertEquals(0, help.variant);
		next();
		assertEquals(1, help.variant);
	}

	@Test
	public void introShowsThePageOfItsLevelAndPlayStartsIt() throws Exception {
		start();
		// Level 5's intro opens on page 2, and next from the intro starts the level.
		activity.introLevel = 5;
		activity.currentLevel = 5;
		activity.sendCommand(29);
		step(2);
		assertEquals(2, pages().variant);
		next();
		assertTrue(activity.currentScene instanceof GameScene);
	}

	@Test
	public void helpCountsThresholdsAndTheIntroKnowsItsLevels() {
		start();
		Scene scene = activity.currentScene;
		// Each pair is an input and its expected result. Mode 100 gives bonusLevel, so 3 maps to 0
		// and 48 to 6; mode 101 gives the variant, where world 2's slot 52 maps to 0.
		int[][] pageCounts = { { 3, 0 }, { 4, 1 }, { 19, 4 }, { 20, 5 }, { 48, 6 } };
		for (int[] c : pageCounts)
			assertEquals(c[1], new ScoreBonus(scene, c[0], 100).bonusLevel);
		int[][] variants = { { 0, 0 }, { 3, 0 }, { 4, 1 }, { 20, 5 }, { 48, 6 }, { 52, 0 } };
		for (int[] c : variants)
			assertEquals(c[1], new ScoreBonus(scene, c[0], 101).variant);
	}
}
