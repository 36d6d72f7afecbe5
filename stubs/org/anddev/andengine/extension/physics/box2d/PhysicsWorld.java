// Stand-in for AndEngine's Box2D extension (not on Maven Central): a thin layer over gdx-box2d's World
// with only the members this game calls.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

public class PhysicsWorld {
	// World's static initializer loads the gdx-box2d natives (natives-desktop jar) on first use.
	protected final World world;
	protected final int velocityIterations, positionIterations;

	public PhysicsWorld(Vector2 gravity, boolean allowSleep, int velocityIterations, int positionIterations) {
		world = new World(gravity, allowSleep);
		this.velocityIterations = velocityIterations;
		this.positionIterations = positionIterations;
	}

	public void onUpdate(float secondsElapsed) {
		world.step(secondsElapsed, velocityIterations, positionIterations);
	}

	public Body createBody(BodyDef bodyDef) {
		return world.createBody(bodyDef);
	}

	public void destroyBody(Body body) {
		world.destroyBody(body);
	}

	public void setGravity(Vector2 gravity) {
		world.setGravity(gravity);
	}
}
