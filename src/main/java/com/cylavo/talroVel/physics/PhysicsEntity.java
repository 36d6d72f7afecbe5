/*
 * A sprite backed by a Box2D body in its PhysicsScene's world, where 32 pixels make one meter.
 * Each update copies the body's position and angle back into pixel and degree fields. It also
 * tracks whether the body has stayed still long enough to count as at rest. Fixtures are added
 * after construction, and destroy removes the body from both the world and the scene's list.
 */
package com.cylavo.talroVel.physics;

import android.graphics.Canvas;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.cylavo.talroVel.Scene;
import com.cylavo.talroVel.Sprite;
import com.cylavo.talroVel.Texture;

public class PhysicsEntity extends Sprite {
	public static int screenWidth, screenHeight;
	protected Body body;
	protected float posX, posY, angle;
	/**
	 * The body counts as at rest only after this many updates in a row below the velocity limits.
	 */
	protected static int restFramesThreshold = 20;
	/**
	 * Linear limit in meters per second on each axis; the angular limit is this divided by 180,
	 * about 0.000044 radians per second.
	 */
	protected static float velocityThreshold = 0.008f;
	private boolean atRest = false;
	private int restCounter = 0;
	protected PhysicsScene world; 
	
	public PhysicsEntity(Scene owner, PhysicsScene world, Texture texture) {
		super(owner, world, texture);
		this.world = world;
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		this.body = this.world.getWorld().createBody(bodyDef); 
		this.world.addBody(this);
	}

	public PhysicsEntity(Scene owner, PhysicsScene world, Texture texture, BodyDef bodyDef) {
		super(owner, world, texture);
		this.world = world;
		this.body = this.world.getWorld().createBody(bodyDef);
		this.world.addBody(this);
	}

	@Override
	public void update() {
		posX = body.getPosition().x * 32.0f;
		posY = body.getPosition().y * 32.0f;
		angle = body.getAngle() * 180.0f / (float)Math.PI;
		
		if ( isAtRest() ) {
			restCounter++;
			// The counter is capped so it cannot grow while the body stays still; any motion
			// resets it to 0.
			if ( restCounter >= restFramesThreshold ) {
				restCounter = restFramesThreshold;
				atRest = true;
			}
		}
		else {
			atRest = false;
			restCounter =0;
		}
	}

	@Override
	public void draw(Canvas canvas) {}

	public void addFixture( FixtureDef fixture ) {
		// The current pose is recorded, the body is moved to the origin for createFixture, and the
		// pose is then restored through setTransform.
		posX = body.getPosition().x * 32.0f;
		posY = body.getPosition().y * 32.0f;
		angle = body.getAngle() * 180.0f / (float)Math.PI;
		
		body.setTransform( new Vector2( 0, 0 ), 0 );
		body.createFixture(fixture);
		// The body keeps its own copy of the shape, so the shape is freed at once and the
		// FixtureDef cannot reuse it.
		fixture.shape.dispose(); 
		setTransform( posX,posY,angle);
	}
	
	public void addCircleFixture( FixtureDef fixture, float radius ) {
		fixture.shape = PhysicsScene.createCircleShape( radius, 0, 0 );
		addFixture(fixture);
	}

	public void addBoxFixture( FixtureDef fixture, float halfWidth, float halfHeight, float offsetLeft, float offsetTop, float angle ) {
		fixture.shape = PhysicsScene.createBoxShape( halfWidth, halfHeight, offsetLeft, offsetTop, angle );
		addFixture(fixture);
	}
	
	public void setTransform(float x,float y,float angle){
		posX = x;
		posY = y;
		this.angle = angle;
		// Takes pixels and degrees and converts them to meters and radians, e.g. x 64 becomes 2 m.
		body.setTransform( new Vector2(posX/32f,posY/32f), 3.14159f * angle / 180.0f );
	}
	
	@Override
	public boolean isInBounds() {
		return world.isInside(posX, posY);
	}

	/** An entity out of bounds leaves its container, which releases it. */
	@Override
	public boolean isAlive() {
		return super.isAlive() && isInBounds();
	}

	@Override
	public void release() {
		destroy();
	}

	@Override
	public void destroy() {
		world.getWorld().destroyBody( body );
		world.removeBody(this);
	}
	
	protected boolean isAtRest() {
		if ( (body.getLinearVelocity().x < velocityThreshold && body.getLinearVelocity().x > -velocityThreshold) &&
				(body.getLinearVelocity().y < velocityThreshold && body.getLinearVelocity().y > -velocityThreshold) &&
				(body.getAngularVelocity() < velocityThreshold/180f && body.getAngularVelocity() > -velocityThreshold/180f ))
			return true;
		return false;
	}

}
