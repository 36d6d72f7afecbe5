/*
 * A scene that owns a fixed-step Box2D world with gravity pointing down the screen. It advances
 * that world on each update and keeps a list of its PhysicsEntity objects, which add and remove
 * themselves.
 */
package com.cylavo.talroVel.physics;

import android.graphics.RectF;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.cylavo.talroVel.BaseScene;
import com.cylavo.talroVel.Scene;
import com.cylavo.talroVel.Texture;

import java.util.LinkedList;

import org.anddev.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

public class PhysicsScene extends BaseScene {
	/**
	 * Right and bottom are 2000, so positions from -1000 up to but not including 2000 on each axis
	 * count as inside.
	 */
	private RectF bounds = new RectF(-1000, -1000, 2000, 2000);
	protected LinkedList bodies;
	private float timeScale = 0.6f;
	private PhysicsWorld physicsWorld;

	public PhysicsScene(Scene owner, Texture texture, int left, int top, int width, int height ) {
		super(owner, texture, left, top, width, height);
		bodies = new LinkedList();
		physicsWorld = new FixedStepPhysicsWorld(30, new Vector2(0, 9.8f), false, 3, 2);
	}

	public static Shape createCircleShape(float radius, float offsetLeft, float offsetTop) {
		CircleShape circleShape = new CircleShape();
		// Pixel sizes and offsets are divided by 32 to give meters.
		circleShape.setRadius( radius / 32.0f);
		circleShape.setPosition( new Vector2( offsetLeft / 32.0f, offsetTop / 32.0f ) );
		return circleShape;
	}

	public static Shape createBoxShape(float halfWidth, float halfHeight, float offsetLeft, float offsetTop, float angle) {
		PolygonShape polygonShape = new PolygonShape();
		// The angle goes to setAsBox unconverted, so it is in radians, unlike the degrees
		// PhysicsEntity uses.
		polygonShape.setAsBox(halfWidth / 32.0f, halfHeight / 32.0f, new Vector2(offsetLeft / 32.0f, offsetTop / 32.0f), angle);
		return polygonShape;
	}

	@Override
	public void update() {
		// Elapsed milliseconds are scaled by 0.6 into seconds, e.g. 50 ms advances the world by
		// 0.03 s.
		physicsWorld.onUpdate(((float)timer.elapsedMillis()*timeScale/1000f));
		super.update();
	}
	
	public void addBody(PhysicsEntity physicsEntity) {
		bodies.add(physicsEntity);
	}

	public void removeBody(PhysicsEntity physicsEntity) {
		bodies.remove(physicsEntity);
	}

	public boolean isInside(float x, float y) {
		return bounds.contains(x, y);
	}

	public PhysicsWorld getWorld() {
		return physicsWorld;
	}
	

}
