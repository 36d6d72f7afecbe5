package com.cylavo.fireBallDeluxe;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;

public interface FixtureDefs {
	/**
	 * The category bits are 1, 2 and 4. Mask 7 lets heavy bodies hit everything, while darts, with
	 * mask 1, touch only heavy bodies and never balls.
	 */
	public static final FixtureDef HEAVY_FIXTURE = PhysicsFactory.createFixtureDef(2000, 1, 0f, false, (short) 1, (short) 7, (short) 0);
	public static final FixtureDef BALL_FIXTURE = PhysicsFactory.createFixtureDef(1, 1, 0f, false, (short)2, (short)3, (short)0);	// category (what I am), mask (what I collide with)
	public static final FixtureDef DART_FIXTURE = PhysicsFactory.createFixtureDef(1, 1, 0f, false, (short)4, (short)1, (short)0);			// category (what I am), mask (what I collide with)
}
