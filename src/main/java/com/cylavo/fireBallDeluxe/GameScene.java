/*
 * Runs one level as a scene. The constructor records stage and world, starts the sound and sets 30
 * frames per second. initSprites then adds the background, the LevelWorld that owns the level and
 * its progressBar, and a pause button. onTick checks a chain of flags in a fixed order and lets
 * the base scene advance only when none applies. Menus and results are added as new sprites on
 * top, and dialogs report their visibility through onDialogShown and onDialogHidden so that
 * isFrozen can combine it with the input and waiting flags.
 */
package com.cylavo.fireBallDeluxe;

import android.graphics.PointF;
import android.graphics.RectF;

import com.cylavo.dartNinja.shapes.Polygon;
import com.cylavo.dartNinja.effects.LevelWorld;
import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.Button;
import com.cylavo.talroVel.ButtonListener;
import com.cylavo.talroVel.Scene;
import com.cylavo.talroVel.Sprite;

import java.util.LinkedList;

public class GameScene extends Scene implements FixtureDefs {

	public int stage;
	public int worldIndex;
	public MainActivity activity;
	public LevelWorld motion;
	public boolean inputLocked;
	public boolean waiting;
	public boolean pendingEnd;
	public boolean finishing;
	public boolean introPending;
	public boolean skipNext;
	public Overlay overlay;
	public int hitCount = 0;
	private int initFrames = 0;
	private boolean firstRun = true;
	private boolean dialogShown = false;
	RectF pauseBounds = new RectF(0, 0, 0, 0);
	ButtonListener pauseListener = new PauseListener(this);
	
	public boolean showProgress = false;
	
	public int pendingTaps = 0;
	public int extra = 0;
	
	public GameScene(
			  MainActivity createActivity
			, int stage
			, int worldIndex
	) {

		super(createActivity, SCREEN_WIDTH, SCREEN_HEIGHT);
		
		// Record the specified stage and world.
		
		this.stage = stage;
		this.worldIndex = worldIndex;
		
		// Record the activity for further reference.
		
		this.activity = createActivity;
		
		// Set up other basic flags and framework properties.

		this.inputLocked = false;
		this.waiting = false;
		this.pendingEnd = false;
		this.finishing = false;
		// introPending starts true, so the first tick with no earlier flag set opens the pause
		// menu before the level advances.
		this.introPending = true;
		this.skipNext = false;
		this.getSound().start();

		// Set the scene frame rate.
		
		this.setFrameRate(30);
				
	}

	/**
	 * Grows the rectangle by 15 units on every side, measured on a 480 by 800 reference screen and
	 * scaled to the real one; a 960-pixel-wide screen adds 960 * 15 / 480 = 30 pixels left and
	 * right. Corners run top-left, top-right, bottom-right, bottom-left, each with flag 0.
	 */
	public Polygon buildHitArea(RectF area) {
		
		LinkedList<PointF> points = new LinkedList<PointF>();
		
		points.add(new PointF(area.left - SCREEN_WIDTH * 15 / 480f, area.top - SCREEN_HEIGHT * 15 / 800f));
		points.add(new PointF(area.right + SCREEN_WIDTH * 15 / 480f, area.top - SCREEN_HEIGHT * 15 / 800f));
		points.add(new PointF(area.right + SCREEN_WIDTH * 15 / 480f, area.bottom + SCREEN_HEIGHT * 15 / 800f));
		points.add(new PointF(area.left - SCREEN_WIDTH * 15 / 480f, area.bottom + SCREEN_HEIGHT * 15 / 800f));
		
		LinkedList<Integer> pointFlags = new LinkedList<Integer>();
		
		pointFlags.add(0);
		pointFlags.add(0);
		pointFlags.add(0);
		pointFlags.add(0);
		
		return new Polygon(points, pointFlags);
		
	}

	/**
	 * Works like buildHitArea with the 15 replaced by margin, so a margin of 15 gives the same
	 * polygon and a negative margin shrinks the rectangle.
	 */
	public Polygon buildHitAreaWithMargin(RectF area, int margin) {
		
		LinkedList<PointF> points = new LinkedList<PointF>();
		
		points.add(new PointF(area.left - SCREEN_WIDTH * margin / 480f, area.top - SCREEN_HEIGHT * margin / 800f));
		points.add(new PointF(area.right + SCREEN_WIDTH * margin / 480f, area.top - SCREEN_HEIGHT * margin / 800f));
		points.add(new PointF(area.right + SCREEN_WIDTH * margin / 480f, area.bottom + SCREEN_HEIGHT * margin / 800f));
		points.add(new PointF(area.left - SCREEN_WIDTH * margin / 480f, area.bottom + SCREEN_HEIGHT * margin / 800f));
		
		LinkedList<Integer> pointFlags = new LinkedList<Integer>();
		
		pointFlags.add(0);
		pointFlags.add(0);
		pointFlags.add(0);
		pointFlags.add(0);
		
		return new Polygon(points, pointFlags);
		
	}

	@Override
	public void initSprites() {

		// Add a background layer!
		this.add(new BackgroundLayer2(this, this));

		// Create the level world layer.
		
		motion = new LevelWorld(this, this.stage, this.worldIndex);
		
		// Add it to the scene.
		
		add(motion);
		
		// Attach a pause button.
		
		Button pause = new Button(this, Layer.MEDIUM_SHOT, Layer.BUTTON, R.drawable.zhanting, R.drawable.zhanting);
		
		pause.setPosition(SCREEN_WIDTH * 0.4f/4.8f, SCREEN_HEIGHT * 6.9f/8f);
		
		// The tap rectangle is centred on the button position and sized by the bitmap, with half
		// sizes from integer division, so a width of 81 gives 40 on each side.
		float left = SCREEN_WIDTH * 0.4f/4.8f - BitmapCache.getBitmap(this, R.drawable.zhanting).getWidth() / 2;
		float top = SCREEN_HEIGHT * 6.9f/8f - BitmapCache.getBitmap(this, R.drawable.zhanting).getHeight() / 2;
		float right = SCREEN_WIDTH * 0.4f/4.8f + BitmapCache.getBitmap(this, R.drawable.zhanting).getWidth() / 2;
		float bottom = SCREEN_HEIGHT * 6.9f/8f + BitmapCache.getBitmap(this, R.drawable.zhanting).getHeight() / 2;
		pauseBounds = new RectF(left, top, right, bottom);
		
		pause.setState(1);
		
		pause.setListener(pauseListener);
		add(pause);
		// firstRun stops the ExitDialog from being added again if initSprites runs more than once;
		// unboxing the cast element throws NullPointerException if it is null.
		if(((Integer) activity.replayData.unlockQueue.get(11)) == 6 && firstRun) {
			add(new ExitDialog(this));
			firstRun = false;
		}
		
	}

	@Override
	protected void onTick() {
		
		// Only the final branch advances the base scene, and the flags are tested in this order,
		// so an input lock masks every later flag for that tick.
		if(this.inputLocked) {
			this.pendingEnd = true;
		} else if(this.waiting) {
			this.finishing = true;
		} else if(this.skipNext) {
			this.skipNext = false;
		} else if(this.introPending) {
			this.showPauseMenu();
		} else {
			this.getSound().stop();
			this.motion.stop();
			super.onTick();
		}
		
	}

	@Override
	public void onEnter() {
		
		// The bitmap cache is reset only on the first entry; later entries just raise the count.
		if(this.initFrames == 0) BitmapCache.reset();
		this.initFrames += 1;
		
		super.onEnter();
		
	}
	
	public void showGameLayers() {

		// Attach the overlay layer.
		
		overlay = new Overlay(this);
		// Any earlier overlay is not marked dead here; only the field is overwritten.
		add(overlay);
		
		// Attach the level result display to the scene.
		
		add(new LevelResult(this));
		
	}
	
	public void showPauseMenu() {
		
		// Each call replaces the overlay; the earlier one, hidden as its menu closed, leaves.
		if (overlay != null) overlay.setAlive(false);
		overlay = new Overlay(this);
		add(overlay);
		
		add(new PauseMenu(this));
		
	}
	
	public void resetTaps() {
		this.pendingTaps = 0;
	}

	/** The polygon of these points, with cuttable edges. */
	public Polygon buildPolygon(LinkedList<PointF> points) {
		// Copying the list keeps later changes to the caller's list out of the polygon, and one
		// flag is added per point, so an empty list gives a polygon with no points.
		LinkedList<Integer> edgeTypes = new LinkedList<Integer>();
		for (int i = 0; i < points.size(); i++) edgeTypes.add(0);
		return new Polygon(new LinkedList<PointF>(points), edgeTypes);
	}

	public ProgressBar getHud() {
		// motion exists only after initSprites, so calling this earlier throws
		// NullPointerException.
		return motion.progressBar;
	}

	/** The result is made: the level stops. */
	public void onLevelFinished() {
		motion.stop();
	}

	public void onDialogShown() {
		// This is a single flag, not a count: with two dialogs open, hiding either one clears it.
		dialogShown = true;
	}

	public void onDialogHidden() {
		dialogShown = false;
	}

	/** While a menu or dialog is open, the world does not move. */
	public boolean isFrozen() {
		return inputLocked || waiting || dialogShown;
	}

	public void hideDialog() {
		for (Sprite item : children) {
			// Every ConfirmDialog child is dismissed, not only the first one found.
			if (item instanceof ConfirmDialog) ((ConfirmDialog) item).dismiss();
		}
	}

}
