// Stand-in for AndEngine's Box2D extension (not on Maven Central): steps the world at a fixed rate.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class FixedStepPhysicsWorld extends PhysicsWorld {
	private final float timeStep;
	private float accumulator = 0;

	public FixedStepPhysicsWorld(int stepsPerSecond, Vector2 gravity, boolean allowSleep, int velocityIterations, int positionIterations) {
		super(gravity, allowSleep, velocityIterations, positionIterations);
		timeStep = 1f / stepsPerSecond;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		accumulator += secondsElapsed;
		while (accumulator >= timeStep) {
			world.step(timeStep, velocityIterations, positionIterations);
			accumulator -= timeStep;
		}
	}
}
