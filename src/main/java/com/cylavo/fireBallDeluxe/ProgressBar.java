/*
 * Draws the level progress bar in a strip across the top of the screen. Each update turns the
 * LevelWorld's covered area into a whole-number target percentage and moves the displayed progress
 * toward it. The move happens at once, or, after the world reports a stop, in steps spread over
 * frameCount updates. The filled part's clip polygon is rebuilt from that progress. draw paints a
 * background strip chosen by world group and stage, then the bar, once for each of four scene
 * conditions that holds. The constructor reads the level's ratio from AchievementData, so that
 * only the share left after it counts toward 100 percent.
 */
package com.cylavo.fireBallDeluxe;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.cylavo.dartNinja.shapes.Polygon;
import com.cylavo.talroVel.BitmapCache;

import java.util.LinkedList;

public class ProgressBar extends Layer implements FixtureDefs {
	
	private GameScene scene;
	private Polygon clipShape;
	private Polygon progressClip;
	/**
	 * Percentage from the last update, stored as a float but always a whole number and at most
	 * 100.
	 */
	private float target = 0;
	/**
	 * Number of updates a post-stop animation is spread over, and the divisor for step.
	 */
	float frameCount = 10;
	public float progress = 0;
	private float baseRatio;
	private float remainder;
	boolean animating = false;
	/**
	 * 0 while no count runs; set to 1 when progress snaps to target, then counted up once per
	 * update until frameCount + 1.
	 */
	int frame = 0;
	/**
	 * Per-update increment set at each stop; it is 0 until the first stop, so before then progress
	 * jumps straight to any higher target.
	 */
	float step;
	
	public ProgressBar(GameScene tgtScene) {
		
		super(tgtScene, Layer.MEDIUM_SHOT);
		
		scene = tgtScene;
		
		// Outline of the bar area; built here but not used.
		LinkedList<PointF> points = new LinkedList<PointF>();
		points.add(new PointF(0 , 0));
		points.add(new PointF(viewWidth*480f/480f , 0));
		points.add(new PointF(viewWidth*480f/480f , 100f*viewHeight/800f));
		points.add(new PointF(0 , 135f*viewHeight/800f));
		
		LinkedList<Integer> flags = new LinkedList<Integer>();
		flags.add(0);
		flags.add(0);
		flags.add(0);
		flags.add(0);

		// remainder is the share of totalArea that update divides by.
		baseRatio = AchievementData.levels[scene.worldIndex].ratio;
		// A ratio of 1 makes remainder 0, and update's division then gives infinity, which is
		// capped to 100, or NaN when nothing is covered, which the int cast turns into 0.
		remainder = 1 - baseRatio;
		
		clipShape = buildFullClip();
		progressClip = buildProgressClip(0);
		
	}
	
	/**
	 * Fills from the left edge to progress * 460 / 100 + 10 reference units out of 480, using
	 * integer division, so 0 gives 10, 50 gives 240 (half the view) and 100 gives 470. The height
	 * is 135/800 of the view.
	 */
	private Polygon buildProgressClip(int progress) {
		
		LinkedList<PointF> points = new LinkedList<PointF>();
		points.add(new PointF(0 , 0));
		points.add(new PointF(((progress*(460))/100 + 10)*viewWidth/480f , 0));
		points.add(new PointF(((progress*(460))/100 + 10)*viewWidth/480f , viewHeight*135f/800f));
		points.add(new PointF(0 , viewHeight*135f/800f));

		LinkedList<Integer> flags = new LinkedList<Integer>();
		flags.add(0);
		flags.add(0);
		flags.add(0);
		flags.add(0);

		return new Polygon(points, flags);

	}

	private Polygon buildFullClip() {
		
		LinkedList<PointF> points = new LinkedList<PointF>();
		points.add(new PointF(0 , 0));
		points.add(new PointF(viewWidth , 0));
		points.add(new PointF(viewWidth , viewHeight*135f/800f));
		points.add(new PointF(0 , viewHeight*135f/800f));

		LinkedList<Integer> flags = new LinkedList<Integer>();
		flags.add(0);
		flags.add(0);
		flags.add(0);
		flags.add(0);

		return new Polygon(points, flags);

	}
	
	@Override
	public void update() {
		
		super.update();

		// Percent of the level covered, truncated to a whole number and capped at 100 but not
		// floored at 0. For example, totalArea 1000, remainingArea 400 and remainder 0.8 give 600 /
		// 800 * 100 = 75.
		target = (int) ((scene.motion.totalArea - scene.motion.remainingArea) / (scene.motion.totalArea * remainder) * 100);
		
		if(target > 100) {
			target = 100;
		}
		
		// The world's stop flag is consumed here, so one stop starts exactly one animation; the
		// gap to target is split into frameCount equal steps, so progress 0 and target 75 give a
		// step of 7.5.
		if(scene.motion.stopped) {
			scene.motion.stopped = false;
			step = (target - progress) / frameCount;
			animating = true;
			frame = 0;
		}
		
		// progress climbs by step while a whole step still fits below target: with 0 and 75 it
		// reaches 67.5 after nine updates, and the tenth snaps it to 75 and sets frame to 1. A
		// target below progress also takes the snap branch while frame is 0, so the bar can move
		// down.
		if(target > (progress + step)) {
			progress = progress + step;
		} else if(frame == 0) {
			progress = target;
			frame = 1;
		}
		// After the snap, frame counts 2, 3 and so on, one per update. The update that finds it at
		// frameCount + 1 ends the animation and sets frame to 0. A later snap may then start a new
		// count, but animating stays false until the next stop.
		if(frame == (frameCount + 1)) {
			frame = 0;
			animating = false;
		}
		if(frame >= 1) frame += 1;

		// progress is truncated to a whole percent for the clip, so 67.5 is drawn as 67.
		progressClip = buildProgressClip((int)progress);
		
	}
	
	@Override
	public void draw(Canvas canvas) {

		// Each of the four blocks in draw paints the same strip and bar, one block per condition:
		// fewer than three pending taps, showProgress, any hits, or an animation running. When
		// several conditions hold, the same pixels are painted more than once.
		if(scene.pendingTaps < 3) {
			
			// Background strip behind the bar.
			canvas.save();
			canvas.clipPath(clipShape.toPath());
			// worldIndex / 12 picks one of four background groups (0 to 11 gives 0, 12 to 23 gives
			// 1, and so on). Stage 1 uses the _a images and stage 2 the plain ones; any other
			// stage, or a worldIndex of 48 or more, draws no background.
			if(scene.worldIndex / 12 == 0 && scene.stage == 1)
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_0111_a), 0, 0, paint);
			else if(scene.worldIndex / 12 == 1 && scene.stage == 1)
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_1121_a), 0, 0, paint);
			else if(scene.worldIndex / 12 == 2 && scene.stage == 1)
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_2131_a), 0, 0, paint);
			else if(scene.worldIndex / 12 == 3 && scene.stage == 1)
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_3141_a), 0, 0, paint);
			if(scene.worldIndex / 12 == 0 && scene.stage == 2)
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_0111), 0, 0, paint);
			else if(scene.worldIndex / 12 == 1 && scene.stage == 2)
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_1121), 0, 0, paint);
			else if(scene.worldIndex / 12 == 2 && scene.stage == 2)
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_2131), 0, 0, paint);
			else if(scene.worldIndex / 12 == 3 && scene.stage == 2)
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_3141), 0, 0, paint);
			// Restoring drops the strip clip before the bar is drawn.
			canvas.restore();
			
			// Check how to display progress bar.
			
			canvas.save();
			// The empty bar is drawn unclipped. Below 100 percent the filled image is clipped to
			// progressClip, so only its left part shows; at 100 the full-bar image is drawn and
			// the filled image over it, both unclipped.
			canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.progress_1_a), 0, 0, paint); // Background
			if(progress < 100) {
				canvas.clipPath(progressClip.toPath());
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.progress_1_b), 0, 0, paint); // Foreground
			} else {
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.progress_1_bb), 0, 0, paint); // Full bar
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.progress_1_b), 0, 0, paint); // Foreground
			}
			// The restore removes progressClip so that the next block starts unclipped.
			canvas.restore();
			
		}
		
		// Drawn again when showProgress is set, whatever the tap count.
		if(scene.showProgress) {

			// Background strip behind the bar.
			canvas.save();
			canvas.clipPath(clipShape.toPath());
			if(scene.worldIndex / 12 == 0 && scene.stage == 1)
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_0111_a), 0, 0, paint);
			else if(scene.worldIndex / 12 == 1 && scene.stage == 1)
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_1121_a), 0, 0, paint);
			else if(scene.worldIndex / 12 == 2 && scene.stage == 1)
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_2131_a), 0, 0, paint);
			else if(scene.worldIndex / 12 == 3 && scene.stage == 1)
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_3141_a), 0, 0, paint);
			if(scene.worldIndex / 12 == 0 && scene.stage == 2)
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_0111), 0, 0, paint);
			else if(scene.worldIndex / 12 == 1 && scene.stage == 2)
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_1121), 0, 0, paint);
			else if(scene.worldIndex / 12 == 2 && scene.stage == 2)
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_2131), 0, 0, paint);
			else if(scene.worldIndex / 12 == 3 && scene.stage == 2)
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_3141), 0, 0, paint);
			canvas.restore();
			
			// Check how to display progress bar.
			
			canvas.save();
			canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.progress_1_a), 0, 0, paint); // Background
			if(progress < 100) {
				canvas.clipPath(progressClip.toPath());
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.progress_1_b), 0, 0, paint); // Foreground
			} else {
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.progress_1_bb), 0, 0, paint); // Full bar
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.progress_1_b), 0, 0, paint); // Foreground
			}
			canvas.restore();
			
		}

		// Drawn again while any hit has been counted.
		if(scene.hitCount > 0) {
			
			// Background strip behind the bar.
			canvas.save();
			canvas.clipPath(clipShape.toPath());
			if(scene.worldIndex / 12 == 0 && scene.stage == 1)
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_0111_a), 0, 0, paint);
			else if(scene.worldIndex / 12 == 1 && scene.stage == 1)
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_1121_a), 0, 0, paint);
			else if(scene.worldIndex / 12 == 2 && scene.stage == 1)
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_2131_a), 0, 0, paint);
			else if(scene.worldIndex / 12 == 3 && scene.stage == 1)
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_3141_a), 0, 0, paint);
			if(scene.worldIndex / 12 == 0 && scene.stage == 2)
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_0111), 0, 0, paint);
			else if(scene.worldIndex / 12 == 1 && scene.stage == 2)
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_1121), 0, 0, paint);
			else if(scene.worldIndex / 12 == 2 && scene.stage == 2)
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_2131), 0, 0, paint);
			else if(scene.worldIndex / 12 == 3 && scene.stage == 2)
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_3141), 0, 0, paint);
			canvas.restore();
			
			// Check how to display progress bar.
			
			canvas.save();
			canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.progress_1_a), 0, 0, paint); // Background
			if(progress < 100) {
				canvas.clipPath(progressClip.toPath());
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.progress_1_b), 0, 0, paint); // Foreground
			} else {
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.progress_1_bb), 0, 0, paint); // Full bar
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.progress_1_b), 0, 0, paint); // Foreground
			}
			canvas.restore();
			
		}

		// Drawn again during a post-stop animation.
		if(animating) {
		
			// Background strip behind the bar.
			canvas.save();
			canvas.clipPath(clipShape.toPath());
			if(scene.worldIndex / 12 == 0 && scene.stage == 1)
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_0111_a), 0, 0, paint);
			else if(scene.worldIndex / 12 == 1 && scene.stage == 1)
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_1121_a), 0, 0, paint);
			else if(scene.worldIndex / 12 == 2 && scene.stage == 1)
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_2131_a), 0, 0, paint);
			else if(scene.worldIndex / 12 == 3 && scene.stage == 1)
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_3141_a), 0, 0, paint);
			if(scene.worldIndex / 12 == 0 && scene.stage == 2)
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_0111), 0, 0, paint);
			else if(scene.worldIndex / 12 == 1 && scene.stage == 2)
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_1121), 0, 0, paint);
			else if(scene.worldIndex / 12 == 2 && scene.stage == 2)
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_2131), 0, 0, paint);
			else if(scene.worldIndex / 12 == 3 && scene.stage == 2)
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_3141), 0, 0, paint);
			canvas.restore();
			
			// Check how to display progress bar.
			
			canvas.save();
			canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.progress_1_a), 0, 0, paint); // Background
			if(progress < 100) {
				canvas.clipPath(progressClip.toPath());
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.progress_1_b), 0, 0, paint); // Foreground
			} else {
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.progress_1_bb), 0, 0, paint); // Full bar
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.progress_1_b), 0, 0, paint); // Foreground
			}
			canvas.restore();
		
		}
		
	}

}
