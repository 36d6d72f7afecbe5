/*
 * Robolectric tests that play levels of the game through GameTest's start, step, tap and touch
 * helpers, with native graphics so the drawn screen can be read back pixel by pixel. A test opens
 * a level with play, usually freezes the balls with hold, cuts with drag, and then checks the
 * LevelWorld's areas, kills, targets, darts, progress bar and launcher flags. Helpers reach
 * further where needed: items counts a world's children by reflection, and throwPowerUp builds a
 * power-up directly instead of waiting for a cut to throw one.
 */
package com.cylavo.dartNinja.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.cylavo.dartNinja.shapes.Polygon;
import com.cylavo.fireBallDeluxe.AchievementData;
import com.cylavo.fireBallDeluxe.GameScene;
import com.cylavo.fireBallDeluxe.GameTest;
import com.cylavo.fireBallDeluxe.R;
import com.cylavo.talroVel.BaseScene;
import com.cylavo.talroVel.BitmapCache;
import com.cylavo.geometry.Segment;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Playing a level: the board, the balls, the cut, power-ups, failing. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTest extends GameTest {

	/**
	 * Sets world 1 and the level index, posts command 18 and runs two steps; the cast expects a
	 * GameScene by then, and its motion field is the level's world.
	 */
	private LevelWorld play(int level) {
		start();
		activity.currentWorld = 1;
		activity.currentLevel = level;
		activity.sendCommand(18);
		step(2);
		return ((GameScene) activity.currentScene).motion;
	}

	/** Holds every ball still where it is. */
	private void hold(LevelWorld world) {
		for (Object ball : world.targets) ((DartProjectile) ball).setVelocity(new Vector2(0, 0));
	}

	private DartProjectile ball(LevelWorld world, int i) {
		return (DartProjectile) world.targets.get(i);
	}

	/** Drags from (x0, y0) to (x1, y1) in steps of about 20 px and lets go. */
	private void drag(float x0, float y0, float x1, float y1) {
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		// One move per whole 20 px: the 440-px cut from 460 to 20 takes 22 moves, and a drag
		// shorter than 20 px sends only down and up.
		int n = (int) (Math.hypot(x1 - x0, y1 - y0) / 20);
		for (int i = 1; i <= n; i++) {
			touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / n, y0 + (y1 - y0) * i / n);
		}
		touch(MotionEvent.ACTION_UP, x1, y1);
		step(2);
	}

	@Test
	public void aCutShrinksTheBoardAndACutThroughABallFails() {
		LevelWorld world = play(0);
		hold(world);
		drag(460, 450, 20, 450);
		// the smaller piece above the cut holds the ball: it stays
		assertEquals(400 * 270, world.remainingArea, 400);
		assertTrue(world.launcher.target.contains(new PointF(ball(world, 0).getX(), ball(world, 0).getY())));
		assertEquals(1, world.getKills());
		step(12);
		assertEquals(71, world.progressBar.progress, 0);

		GameScene scene = (GameScene) activity.currentScene;
		// A second cut along the ball's own height goes through the ball.
		drag(460, ball(world, 0).getY(), 20, ball(world, 0).getY());
		assertTrue(world.launcher.failed);
		step(30);
		assertNotSame(scene, activity.currentScene);
		assertEquals(1, activity.replayData.totalTime);
	}

	/** The screen shows the image's own pixel at (x, y). */
	private void assertShows(int image, int x, int y) {
		// Holds only where the image is drawn at its own size with its top-left at the screen's
		// origin, so its pixel and the screen's share coordinates.
		assertEquals(BitmapCache.get(activity.currentScene, image).getPixel(x, y), screen.getPixel(x, y));
	}

	@Test
	public void frameAfterFrameOnOneSurfaceTheLevelKeepsItsBackgroundAndBar() {
		LevelWorld world = play(0);
		hold(world);
		step(150);
		assertShows(R.drawable.bg_0111_a, 5, 700);
		assertShows(R.drawable.progress_1_a, 240, 30);
		drag(460, 450, 20, 450);
		step(50);
		assertShows(R.drawable.bg_0111_a, 5, 700);
		assertShows(R.drawable.progress_1_b, 240, 30);
		// the pause menu darkens the screen while it is open, and not after
		tap(40, 690);
		step(30);
		// This tap must close the menu, since the pixels are then checked against the plain images
		// again.
		tap(130, 260);
		step(2);
		assertShows(R.drawable.bg_0111_a, 5, 700);
		assertShows(R.drawable.progress_1_b, 240, 30);
	}

	@Test
	public void aCutThatSplitsTheBallsOnlySplashesAndABigPieceThrowsAPowerUp() {
		LevelWorld world = play(5);
		hold(world);
		float whole = world.remainingArea;
		drag(240, 790, 240, 440);
		assertEquals(whole, world.remainingArea, 0);
		assertEquals(0, world.getKills());
		drag(460, 600, 20, 600);
		assertEquals(whole - 400 * 160, world.remainingArea, 400);
		assertEquals(1, world.darts.size());
	}

	@Test
	public void anExtraLifeSavesACutThroughABall() throws Exception {
		LevelWorld world = play(6);
		hold(world);
		PowerUp life = throwPowerUp(world);
		// The two touches bracket the power-up's reach: 51 px from its centre at (200, 400) leaves
		// it, 49 px takes it.
		touch(MotionEvent.ACTION_DOWN, 251, 400);
		assertTrue(life.isAlive());
		assertEquals(0, world.getDarts());
		touch(MotionEvent.ACTION_DOWN, 249, 400);
		assertFalse(life.isAlive());
		assertEquals(1, world.getDarts());
		BuffEffect icon = (BuffEffect) world.dartStack.getLast();
		step(30);
		// the icon rests at its spot, its background layer with it
		assertEquals(1, items(world, BackgroundLayer.class));
		float whole = world.remainingArea;
		drag(460, ball(world, 0).getY(), 20, ball(world, 0).getY());
		assertFalse(world.launcher.failed);
		assertEquals(0, world.getDarts());
		assertEquals(0, world.dartStack.size());
		assertEquals(whole, world.remainingArea, 0);
		// the used life pulses, growing, then slides off with its background layer
		assertTrue(icon.phase > 0);
		step(30);
		assertFalse(icon.isAlive());
		assertEquals(0, items(world, BackgroundLayer.class));
	}

	/** How many items of this kind the level's world holds. */
	private int items(LevelWorld world, Class<?> kind) throws Exception {
		// BaseScene keeps its items in a private field named children; isInstance counts
		// subclasses of kind too.
		Field children = BaseScene.class.getDeclaredField("children");
		children.setAccessible(true);
		int n = 0;
		for (Object item : (List<?>) children.get(world)) if (kind.isInstance(item)) n++;
		return n;
	}

	/** A power-up thrown off a cut from (100, 400) to (300, 400), centred at (200, 400). */
	private PowerUp throwPowerUp(LevelWorld world) {
		GameScene scene = (GameScene) activity.currentScene;
		// The second segment runs 100 px straight down from the cut's midpoint.
		PowerUp p = new PowerUp(scene, world, new Segment(new PointF(100, 400), new PointF(300, 400)),
				new Segment(new PointF(200, 400), new PointF(200, 500)));
		world.add(p);
		p.update();
		return p;
	}

	@Test
	public void powerUpsSlowTheBallsOnTheSixthLevelAndBlowOneUpOnTheEighth() throws Exception {
		LevelWorld world = play(5);
		throwPowerUp(world);
		touch(MotionEvent.ACTION_DOWN, 200, 400);
		assertTrue(ball(world, 0).brake && ball(world, 1).brake);
		// the slow icon fades out over its 60 frames and leaves, its background layer with it
		assertEquals(1, items(world, BuffEffect.class));
		// 70 steps give the 60-frame fade a margin of 10.
		step(70);
		assertEquals(0, items(world, BuffEffect.class) + items(world, BackgroundLayer.class));

		// play again, now for index 7, the eighth level; a touch at the centre takes the bomb.
		world = play(7);
		PowerUp bomb = throwPowerUp(world);
		touch(MotionEvent.ACTION_DOWN, 200, 400);
		assertEquals(1, world.targets.size());
		assertTrue(bomb.exploding);
	}

	@Test
	public void reflectDropsAPerpendicularFromThePointOntoTheLine() {
		LevelWorld world = play(0);
		// The line y = x and the point (0, 4): the perpendicular meets the line at (2, 2), which
		// becomes start, while end is the point itself.
		Segment r = world.reflect(new Segment(new PointF(0, 0), new PointF(4, 4)), new PointF(0, 4));
		assertEquals(2, r.start.x, 1e-4);
		assertEquals(2, r.start.y, 1e-4);
		assertEquals(new PointF(0, 4), r.end);
		r = world.reflect(new Segment(new PointF(0, 2), new PointF(6, 2)), new PointF(1, 5));
		assertEquals(new PointF(1, 2), r.start);
	}

	@Test
	public void theWallsOfAConcaveBoardKeepTheBallIn() {
		LevelWorld world = play(3);
		Polygon board = AchievementData.levels[3].polygon;
		for (int i = 0; i < 10; i++) {
			step(30);
			assertTrue(board.contains(new PointF(ball(world, 0).getX(), ball(world, 0).getY())));
		}
		assertEquals(1, world.targets.size());
	}

	@Test
	public void theBarFillsTowardTheLevelsRatioAndAFullBarWins() {
		LevelWorld world = play(0);
		float whole = world.totalArea;
		world.remainingArea = whole * 0.625f;
		world.stopped = true;
		step(12);
		// ratio 0.25: 37.5% of the board cut away of the 75% to cut
		assertEquals(50, world.progressBar.progress, 0);
		// Leaves 10%: 90% cut away is 120% of the 75% asked, yet the bar is expected to read 100.
		world.remainingArea = whole * 0.1f;
		world.stopped = true;
		step(12);
		assertEquals(100, world.progressBar.progress, 0);
		assertTrue(world.launcher.locked);
		assertTrue(ball(world, 0).decelerating);
		// After 60 more steps the world is expected to stop ticking: five further steps leave the
		// count unchanged.
		step(60);
		int ticks = world.getTicks();
		step(5);
		assertEquals(ticks, world.getTicks());
	}

	@Test
	public void aBallNearTheScreenEdgeExplodesAndLeaves() {
		LevelWorld world = play(0);
		DartProjectile ball = ball(world, 0);
		ball.setTransform(240, 740, 0);
		step(1);
		assertEquals(1, world.targets.size());
		// (240, 740) is expected to keep the ball in play, (478, 400) near the right edge to
		// remove it within one step.
		ball.setTransform(478, 400, 0);
		step(1);
		assertEquals(0, world.targets.size());
	}

	@Test
	public void anExplodingBallBurstsIntoThree() {
		LevelWorld world = play(4);
		// At most 23 rounds of 50 steps, 1150 in all, stopping as soon as the ball count leaves 1.
		for (int i = 0; i < 23 && world.targets.size() == 1; i++) step(50);
		step(2);
		assertEquals(3, world.targets.size());
	}
}
