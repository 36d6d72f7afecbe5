/*
 * Robolectric tests of the menu's achievements and more-games buttons and of the achievement
 * list's texts, built on GameTest's start and tap helpers and on Robolectric's record of started
 * activities.
 */
package com.cylavo.dartNinja.achievement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cylavo.fireBallDeluxe.AchievementData;
import com.cylavo.fireBallDeluxe.GameTest;
import com.cylavo.fireBallDeluxe.R;
import com.cylavo.talroVel.module.more.MoreActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AchievementsTest extends GameTest {
	private static final float W = 480, H = 800;

	/**
	 * Starts the game, taps the menu at (x, y) and returns the intent that the tap started, or
	 * null if none was started.
	 */
	private Intent tapMenu(float x, float y) {
		start();
		tap(x, y);
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * The drawable resource id Robolectric recorded for the row's image.
	 */
	private static int icon(View row) {
		return shadowOf(((ImageView) row.findViewById(R.id.image)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void achievementsButtonShowsCountAndRowsOfProgress() {
		start();
		activity.replayData.totalTime = 2500;
		activity.replayData.totalMoves = 1800;
		activity.replayData.bestScores.set(0, 20000);
		// Taps at (113, 289), as 480 × 1.13 / 4.8 and 800 × 2.89 / 8 give; W and H are the screen
		// size the taps assume.
		tap(W * 1.13F / 4.8F, H * 2.89F / 8);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(AchievementActivity.class.getName(), intent.getComponent().getClassName());

		AchievementActivity screen = Robolectric.buildActivity(AchievementActivity.class, intent).setup().get();
		assertEquals("Achievements", ((TextView) screen.findViewById(R.id.game_title)).getText().toString());
		assertEquals("3/8", ((TextView) screen.findViewById(R.id.achievement_count)).getText().toString());
		ListView list = screen.findViewById(R.id.achievements_list);
		assertEquals(8, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("First Cuts", text(first, R.id.achievement_title));
		assertEquals("Make 100 slashes", text(first, R.id.achievement_description));
		// Finished rows show award, unfinished ones awardu with a percentage after the
		// description.
		assertEquals(R.drawable.award, icon(first));
		View third = list.getAdapter().getView(2, null, list);
		assertEquals("Make 30000 slashes (8%)", text(third, R.id.achievement_description));
		assertEquals(R.drawable.awardu, icon(third));
		assertEquals("Play for 1 hour (50%)", text(list.getAdapter().getView(3, null, list), R.id.achievement_description));
	}

	@Test
	public void moreGamesButtonOpensMoreActivity() {
		// Taps at (403, 404).
		Intent intent = tapMenu(W * 4.03F / 4.8F, H * 4.04F / 8);
		assertEquals(MoreActivity.class.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void descriptionShowsPercentUntilDoneAndOnlyDoneOnesCount() {
		Object[][] table = AchievementData.table;
		// Clears column 0 for every row from 1 up of the shared static table, leaving row 0 as it
		// is; row i feeds items[i - 1], as the asserts pair them.
		for (int i = 1; i < table.length; i++) table[i][0] = 0;
		table[1][0] = 100;
		table[2][0] = 99;
		table[8][0] = 100;
		AchievementList.refresh();
		assertEquals("Make 100 slashes", AchievementList.items[0].description);
		assertEquals("Make 2000 slashes (99%)", AchievementList.items[1].description);
		assertEquals("Make 30000 slashes (0%)", AchievementList.items[2].description);
		// Only rows holding 100, rows 1 and 8, count; 99 still shows a percentage.
		assertEquals(2, AchievementList.unlockedCount());
		assertEquals(8, AchievementList.totalCount());
	}
}
