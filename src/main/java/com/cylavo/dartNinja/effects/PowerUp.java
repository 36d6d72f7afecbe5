/*
 * A tappable power-up that arcs across the screen, chosen by world: world 5 gives slow, 6 extra
 * life, 7 exploding target, and higher worlds pick one of the three at random. update advances the
 * frame, the arc and the hit centre; draw renders from those values; onTouch checks a tap against
 * the hit centre and applies the effect. The constructor registers the touch handler and adds a
 * ClipSlice to the stage. Once alive is false, isAlive unregisters the handler and removes the
 * piece from stage.darts.
 */
package com.cylavo.dartNinja.effects;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.cylavo.geometry.Segment;
import com.cylavo.dartNinja.shapes.Polygon;
import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.Updatable;
import com.cylavo.fireBallDeluxe.Explosion;
import com.cylavo.fireBallDeluxe.FixtureDefs;
import com.cylavo.fireBallDeluxe.GameScene;
import com.cylavo.fireBallDeluxe.Layer;
import com.cylavo.fireBallDeluxe.R;

import java.util.Iterator;
import java.util.LinkedList;

public class PowerUp extends Layer implements Updatable, FixtureDefs  {
	
	private GameScene game;
	private LevelWorld stage;
	private Segment aim;
	private Segment trajectory;
	
	//--------------------------------

	private float width;
	private float height;
	private int radius;
	
	private float angle;
	private float arcOffset;
	/** The piece has fallen off the screen once its arc has dropped a screen height. */
	private float fallLimit = screenHeight;
	private float speedFactor;

	private float velX;
	private float velY;

	private float hitX;
	private float hitY;
	
	boolean alive = true;
	int frame = 0;
	
	private float scaleX = 1;
	private float scaleY = 1;
	
	//--------------------------------
	boolean exploding = false;	// display explod animation
	private int kind;
	
	//--------------------------------
	float drawX;
	float drawY;
	float drawAngle;
	float pivotX;
	float pivotY;
	float drawScaleX = 1;
	float drawScaleY = 1;
	//--------------------------------
	float altX;
	float altY;
	float altAngle;
	float altPivotX;
	float altPivotY;
	float altScaleX = 1;
	float altScaleY = 1;
	
	RectF bounds = new RectF();
	float expandX = 0;
	float expandY = 0;
	
	public PowerUp(GameScene game, LevelWorld stage, Segment aim, Segment trajectory) {
		
		super(game, stage, Layer.FOREGROUND);
		this.game = game;
		this.stage = stage;		
		this.aim = aim;
		this.trajectory = trajectory;
		// Below world 5, kind stays 0 and radius stays 0. No tap can then hit, and draw renders
		// nothing.
		if(game.worldIndex == 5 ) {
			kind = 500;	// slowBuff
		}else if(game.worldIndex == 6){
			kind = 501;	// pickExtraLife
		}else if(game.worldIndex == 7) {
			kind = 502;	// pickExplodingTarget 
		}else if(game.worldIndex > 7) {
			kind = (int)(500+Math.random()*3);
		}
		width = (float) BitmapCache.getBitmap(game, R.drawable.explodebuff).getWidth();
		height = (float) BitmapCache.getBitmap(game, R.drawable.explodebuff).getHeight();
		
		if(kind == 500) {
			radius = 50;
		}else if(kind == 502) {
			radius = 50;
		}else if(kind == 501) {
			radius = 50;
		}
		
		// The velocity is the trajectory direction scaled to length sqrt(700), about 26.5. For
		// example, a 30,40 trajectory has length 50, giving a factor of 0.28 and a velocity of
		// 15.9,21.2. This velocity is a fixed offset and is not added again on each frame.
		speedFactor = (700/((this.trajectory.start.x-this.trajectory.end.x)*(this.trajectory.start.x-this.trajectory.end.x) + 
				(this.trajectory.start.y-this.trajectory.end.y)*(this.trajectory.start.y-this.trajectory.end.y)));
		
		velX = (float) ((this.trajectory.end.x-this.trajectory.start.x)*Math.sqrt(speedFactor));
		velY = (float) ((this.trajectory.end.y-this.trajectory.start.y)*Math.sqrt(speedFactor));
		
		game.registerHandler(this, Layer.LAYER_BUTTON_1);
		
		// A sprite-sized rectangle centred on the aim's midpoint.
		bounds = new RectF(((aim.start.x+aim.end.x)/2)/scaleX-width/2,
				(aim.start.y+aim.end.y)/2/scaleY-height/2,
				(aim.start.x+aim.end.x)/2/scaleX+width/2,
				(aim.start.y+aim.end.y)/2/scaleY+height/2);
		
	    stage.add(new ClipSlice(this, game));
	    
		//--------------------------------
		drawScaleX = scaleX;
		drawScaleY = scaleY;
		drawX = velX/scaleX;
		drawY = (velY+arcOffset)/scaleY;
		drawAngle = angle;
		pivotX = (aim.start.x+aim.end.x)/2/scaleX;
		pivotY = (aim.start.y+aim.end.y)/2/scaleY;
		
		altScaleX = scaleX;
		altScaleY = scaleY;
		altX = velX/scaleX;
		altY = (velY+arcOffset)/scaleY;
		altAngle = angle;
		altPivotX = (aim.start.x+aim.end.x)/2/scaleX;
		altPivotY = (aim.start.y+aim.end.y)/2/scaleY;
	}
	
	private boolean isHit(float x, float y) {
			
       // The distance is truncated before the comparison: 49.9 becomes 49 and hits, while 50.7
       // becomes 50 and misses at radius 50.
       int dist = (int)(float) Math.sqrt((x-hitX)*(x-hitX) + (y-hitY)*(y-hitY));
       
		if(dist < radius) {
			return true;
		}else{
			return false;
		}
	}
	
	private void clearTargets() {
		
		// Sets brake on every target while holding stage.physicsLock.
		synchronized (stage.physicsLock) {
			Iterator<DartProjectile> iterator = stage.targets.iterator();
			
			while(iterator.hasNext()) {
				
	    		iterator.next().brake = true;
			}		
		}
	}
	
	public Polygon toPolygon(RectF r) {
		
		LinkedList<PointF> points= new LinkedList<PointF>();
		points.add(new PointF(r.left, r.top));	
		points.add(new PointF(r.right, r.top));
		points.add(new PointF(r.right, r.bottom));	
		points.add(new PointF(r.left, r.bottom));	
		
		LinkedList<Integer> colors = new LinkedList<Integer>();
		colors.add(0);
		colors.add(0);
		colors.add(0);
		colors.add(0);
		
		return new Polygon(points,colors);		
	}	

	@Override
	public void update() {
		
		// Integer arithmetic. Frame 10 gives -120+25 = -95; the arc peaks at -144 on frame 24,
		// returns to 0 on frame 48 and then keeps falling.
		arcOffset = -12*frame + 1*frame*frame/4;		
		angle = frame;
		
		if(frame == 0) {
			// On frame 0 the hit centre is the aim midpoint. After that it is shifted by the same
			// velocity and arc that draw translates by.
			hitX = (aim.start.x+aim.end.x)/2;
			hitY = (aim.start.y+aim.end.y)/2;
		}else{
			hitX = velX + (aim.start.x+aim.end.x)/2;
			hitY = velY+arcOffset + (aim.start.y+aim.end.y)/2;
		}
		
		frame ++;
		
		// This check runs before the explode step. When exploding, the scale goes 1.2, 0.8, 0.4,
		// about 0, and the update after that ends the piece.
		if((arcOffset > fallLimit)|| scaleX < 0.1f) {
			alive = false;
		}
		
		if(exploding) {
			// Every exploding update calls unregisterHandler.
			game.unregisterHandler(this);
			scaleX = 1.2f-expandX;
			scaleY = 1.2f-expandY;
			expandX += 0.4f;
			expandY += 0.4f;
		}
		
		
		
	}

	@Override
	public void draw(Canvas canvas) {
		
		canvas.save();
		
		if(frame%2 == 1) {
			drawScaleX = scaleX;
			drawScaleY = scaleY;
			drawX = velX/scaleX;
			drawY = (velY+arcOffset)/scaleY;
			drawAngle = angle;
			pivotX = (aim.start.x+aim.end.x)/2/scaleX;
			pivotY = (aim.start.y+aim.end.y)/2/scaleY;
		}else{
			altScaleX = scaleX;
			altScaleY = scaleY;
			altX = velX/scaleX;
			altY = (velY+arcOffset)/scaleY;
			altAngle = angle;
			altPivotX = (aim.start.x+aim.end.x)/2/scaleX;
			altPivotY = (aim.start.y+aim.end.y)/2/scaleY;
		}
		
		if(frame%2 == 1) {
			
			// A scale of zero or below is skipped, leaving the canvas unscaled.
			if(drawScaleX > 0) {
				
				if(drawScaleY > 0) {
					canvas.scale(drawScaleX, drawScaleY);
				}
			}
			
			// The translation was divided by the scale because it is applied after canvas.scale.
			// The rotation is frame degrees about the aim midpoint.
			canvas.translate(drawX, drawY);
			canvas.rotate(drawAngle, pivotX, pivotY);
			
			
			if(kind == 500) {
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.slowbuff), 
						pivotX-width/2, pivotY-height/2, paint);
			}else if(kind == 502) {
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.explodebuff), 
						pivotX-width/2, pivotY-height/2, paint);
			}else if(kind == 501) {
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.extralifebuff), 
						pivotX-width/2, pivotY-height/2, paint);
			}
			
			
		}else{
			
			if(altScaleX > 0) {
				
				if(altScaleY > 0) {
					canvas.scale(altScaleX, altScaleY);
				}
			}
			
			canvas.translate(altX, altY);
			canvas.rotate(altAngle, altPivotX, altPivotY);
			
			if(kind == 500) {
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.slowbuff), 
						altPivotX-width/2, altPivotY-height/2, paint);
			}else if(kind == 502) {
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.explodebuff), 
						altPivotX-width/2, altPivotY-height/2, paint);
			}else if(kind == 501) {
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.extralifebuff), 
						altPivotX-width/2, altPivotY-height/2, paint);
			}
		}
		
			
		
		
		
		canvas.restore();	//end transform
		
		
	}

	@Override
	public boolean onTouch(MotionEvent event) {
		
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			
			float x = event.getX();
			float y = event.getY();
			
			// Converts the screen point to game coordinates, the same space as hitX and hitY.
			float dx = viewport.toGameX(x, y);
			float dy = viewport.toGameY(x, y);

			if(isHit(dx, dy)) {
				
				if(kind == 500) {
					// play specialEffect
					game.getSound().play(R.raw.slowtime);
					BuffEffect p = new BuffEffect(game, 1, hitX, hitY);
					stage.add(p);
					
					clearTargets();
					alive = false;
				}else if(kind == 502) {
					// play specialEffect
					game.getSound().play(R.raw.explode);
					synchronized (stage.bodiesLock) {
						
						// Acts only when more than one target exists, and picks an index uniformly
						// from 0 to size-1.
						if(stage.targets.size() > 1) {
							
							int target = (int)(stage.targets.size()*Math.random());
							DartProjectile dp = (DartProjectile) stage.targets.get(target);
							stage.targets.remove(target);
							Explosion p = new Explosion(game, dp.getX(), dp.getY()); 
							stage.add(p);
							dp.alive = false;
							stage.shake = true;
						}
					}

					exploding = true;
				}else if(kind == 501) {
					// play specialEffect
					
					stage.addDart();
					game.getSound().play(R.raw.pick);
					// The slot is the dart count after addDart.
					BuffEffect p = new BuffEffect(game,2 , stage.getDarts(),hitX, hitY);
					stage.add(p);
					alive = false;					
				}
				
			}
		}
		// Always returns false, even when the tap hit.
		return false; 
	}
	
	@Override
	public boolean isAlive() {
		
		if(!(alive)) {
			game.unregisterHandler(this);
			stage.darts.remove(this);
		}
		
		return alive;
	}
}
