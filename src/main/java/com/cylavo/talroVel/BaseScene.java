package com.cylavo.talroVel;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * A container inside a scene: it updates and draws its children in draw-layer order, drops those
 * that are no longer alive, and moves, scales and fades them as one.
 */
public class BaseScene extends Sprite {
	protected final LinkedList<Sprite> children = new LinkedList<Sprite>();
	protected float left, top, boxWidth, boxHeight;
	private float centerX, centerY, scaleX = 1, scaleY = 1, offset, fade;
	private final Paint fadePaint = new Paint();
	protected final Timer timer = new Timer();

	public BaseScene(Sprite owner, Texture layer, float left, float top, float width, float height) {
		super(owner, layer);
		this.left = left;
		this.top = top;
		this.boxWidth = width;
		this.boxHeight = height;
		centerX = left + width / 2;
		centerY = top + height / 2;
	}

	/** Adds an item once; items that take touches are handed to the scene's touch layers. */
	public void add(Sprite item) {
		if (children.contains(item)) {
			return;
		}
		int i = children.size();
		while (i > 0 && children.get(i - 1).layer.order > item.layer.order) {
			i--;
		}
		children.add(i, item);
		if (item instanceof Updatable && scene != null) {
			scene.registerDefault(item);
		}
	}

	@Override
	public void update() {
		timer.tick();
		for (Sprite item : new ArrayList<Sprite>(children)) {
			if (item.isAlive()) {
				item.update();
			}
		}
		for (Sprite item : new ArrayList<Sprite>(children)) {
			if (!item.isAlive()) {
				children.remove(item);
				if (scene != null) {
					scene.unregisterHandler(item);
				}
				item.release();
			}
		}
	}

	@Override
	public void draw(Canvas canvas) {
		int count = canvas.save();
		float baseX = left + boxWidth / 2, baseY = top + boxHeight / 2;
		canvas.translate(centerX - baseX, centerY - baseY + offset);
		canvas.scale(scaleX, scaleY, baseX, baseY);
		if (fade > 0) {
			fadePaint.setAlpha((int) (255 * (100 - Math.min(fade, 100)) / 100));
			canvas.saveLayer(null, fadePaint);
		}
		for (Sprite item : new ArrayList<Sprite>(children)) {
			if (item.isAlive() && item.isVisible()) {
				item.draw(canvas);
			}
		}
		canvas.restoreToCount(count);
	}

	/** Where the container's centre is drawn; it starts at the middle of its box. */
	public void setCenter(float x, float y) {
		centerX = x;
		centerY = y;
	}

	public void setScale(float x, float y) {
		scaleX = x;
		scaleY = y;
	}

	/** Moves the container down by this many pixels. */
	public void setOffset(float offset) {
		this.offset = offset;
	}

	/** 0 is opaque, 100 fully faded. */
	public void setFade(float fade) {
		this.fade = fade;
	}

	/** The children leave with their container. */
	@Override
	public void release() {
		for (Sprite item : children) {
			if (scene != null) {
				scene.unregisterHandler(item);
			}
			item.release();
		}
	}

	public void show() {
		setVisible(true);
	}

	public void activate() {
		setAlive(true);
	}

	public void dismiss() {
		setAlive(false);
	}

	/** The time between two updates. */
	public static class Timer {
		private long last = -1;

		public void tick() {
			last = SystemClock.uptimeMillis();
		}

		public long elapsedMillis() {
			return last < 0 ? 0 : SystemClock.uptimeMillis() - last;
		}
	}
}
