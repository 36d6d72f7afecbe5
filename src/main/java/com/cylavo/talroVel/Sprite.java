package com.cylavo.talroVel;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

/**
 * The item base: something a scene or a container updates, draws and hands touches to.
 */
public class Sprite implements Layer {
	/** The game screen's size, set once the density is known. */
	public static int width, height, screenWidth, screenHeight, viewWidth, viewHeight;
	public static int SCREEN_WIDTH, SCREEN_HEIGHT, layerWidth, layerHeight;
	public static final Viewport viewport = new Viewport();

	public Paint paint = new Paint();
	/** The scene that owns this item. */
	public Scene scene, context, gameScene;
	public Texture layer;
	private boolean alive = true;
	private boolean visible = true;

	public Sprite(Sprite owner, Texture layer) {
		this.layer = layer;
		if (owner != null) {
			setScene(owner instanceof Scene ? (Scene) owner : owner.scene);
		}
	}

	/** An item of a container inside the owner's scene; the container adds it. */
	public Sprite(Sprite owner, BaseScene parent, Texture layer) {
		this(owner, layer);
	}

	void setScene(Scene owner) {
		scene = context = gameScene = owner;
	}

	public void update() {
	}

	public void draw(Canvas canvas) {
	}

	public boolean onTouch(MotionEvent event) {
		return false;
	}

	public boolean isAlive() {
		return alive;
	}

	public void setAlive(boolean alive) {
		this.alive = alive;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isInBounds() {
		return true;
	}

	/** Called once the item has left its container. */
	public void release() {
	}

	public void destroy() {
		setAlive(false);
	}
}
