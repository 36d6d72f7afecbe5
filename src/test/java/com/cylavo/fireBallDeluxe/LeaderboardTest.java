/*
 * Checks that the high-score button submits the total points and opens LeaderboardsScreenActivity
 * in mode 0. It also checks that finishing a level submits its best under a one-based level number
 * beside the total.
 */
package com.cylavo.fireBallDeluxe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.e;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LeaderboardTest extends GameTest {
	@Test
	public void highScoresSubmitsTotalAndOpensModeZeroLeaderboard() {
		start();
		e.a().a(300.0, 0);
		activity.replayData.points = 1234;
		// These fractions of the 480x800 screen place the tap at (98, 486).
		tap(480 * 0.98F / 4.8F, 800 * 4.86F / 8);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(LeaderboardsScreenActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(0, intent.getIntExtra("mode", -1));

		LeaderboardsScreenActivity board = Robolectric.buildActivity(LeaderboardsScreenActivity.class, intent).setup().get();
		ListView list = (ListView) shadowOf(board).getContentView();
		assertEquals(2, list.getAdapter().getCount());
		// Rows read rank, a dot, two spaces and the score, highest first.
		assertEquals("1.  1234", list.getAdapter().getItem(0));
		assertEquals("2.  300", list.getAdapter().getItem(1));
	}

	@Test
	public void messagesSubmitLevelBestWithOneBasedLevelAndTotal() {
		start();
		activity.currentWorld = 2;
		activity.currentLevel = 5;
		// World 2's level 5 is slot 53, so its best is read back under 54.
		activity.replayData.bestScores.set(53, 700);
		activity.replayData.points = 5000;
		activity.currentScene.goTo(32);
		activity.currentScene.goTo(33);
		step(1);
		assertEquals(Arrays.asList(700.0), e.a().scores(54));
		assertEquals(Arrays.asList(5000.0), e.a().scores(0));
	}
}
