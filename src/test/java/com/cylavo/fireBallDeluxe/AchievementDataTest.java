/*
 * Checks LevelData.rescale on a hand-made board, and checks the static AchievementData.levels
 * table. Every one of its 48 levels must be well formed, and a repeated AchievementData.rescale
 * call must leave the shared levels as the first call scaled them.
 */
package com.cylavo.fireBallDeluxe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AchievementDataTest {

	@Test
	public void rescaleMovesBallsAndSharedCornersOnce() {
		LevelData level = new LevelData(0, 0, 0, 0, 1f,
				new PointF[] { new PointF(0, 0), new PointF(480, 0), new PointF(480, 800), new PointF(0, 800) },
				new Integer[] { 0, 0, 0, 0 }, new Integer[] { 1, 0, 1, 0 },
				new PointF[] { new PointF(240, 400) }, new Integer[] { 22 });
		// Going from 480x800 to 240x400 halves every coordinate: the ball moves from (240, 400) to
		// (120, 200) and corner 2 to x 240. Both polygons hold the same corner object, so
		// altPolygon's area of 240 * 400 shows that corner was scaled once.
		level.rescale(240, 400);
		PointF ball = (PointF) level.points.get(0);
		assertEquals(120f, ball.x, 1e-3f);
		assertEquals(200f, ball.y, 1e-3f);
		PointF corner = (PointF) level.polygon.getVertices().get(2);
		assertEquals(240f, corner.x, 1e-3f);
		assertSame(corner, level.altPolygon.getVertices().get(2));
		assertEquals(240f * 400f, (float) level.altPolygon.area(), 1f);

		// Only the first call scales the shared levels.
		AchievementData.rescale(480, 800);
		PointF first = (PointF) AchievementData.levels[0].points.get(0);
		float x = first.x;
		AchievementData.rescale(240, 400);
		assertEquals(x, first.x, 1e-3f);
	}

	@Test
	public void everyLevelHoldsItsBallsInsideItsBoard() {
		assertEquals(48, AchievementData.levels.length);
		for (int i = 0; i < 48; i++) {
			LevelData level = AchievementData.levels[i];
			int balls = level.points.size();
			assertTrue(balls >= 1 && balls <= 4 && balls == level.pointValues.size());
			assertTrue(level.ratio > 0 && level.ratio < 1);
			for (int j = 0; j < balls; j++) {
				assertTrue("level " + i, level.polygon.contains((PointF) level.points.get(j)));
				int kind = (Integer) level.pointValues.get(j);
				// Kind 32 may appear only from level 4 on, and kind 29 only from level 20 on.
				assertTrue("level " + i, (kind != 32 || i >= 4) && (kind != 29 || i >= 20));
			}
		}
	}
}
