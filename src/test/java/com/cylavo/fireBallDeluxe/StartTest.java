/*
 * Launching the activity and running its first two frames must leave MainMenu as the current
 * scene.
 */
package com.cylavo.fireBallDeluxe;

import static org.junit.Assert.assertTrue;

import com.cylavo.dartNinja.screen.MainMenu;

import org.junit.Test;

public class StartTest extends GameTest {
	@Test
	public void startsToTheMainMenu() {
		start();
		assertTrue(activity.currentScene instanceof MainMenu);
	}
}
