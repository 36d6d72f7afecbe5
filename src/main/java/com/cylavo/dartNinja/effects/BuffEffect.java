/*
 * Animates a power-up icon flying from the point where it was tapped to a fixed spot on screen,
 * shrinking from full size to 0.4 on the way. Type 1 (slow) then rests there and fades while a
 * 60-frame timer counts down, and calls setAlive(false) when the timer reaches zero. Type 2 (extra
 * life) rests at a slot-dependent spot until outside code sets collected; it then pulses larger
 * for six frames, plays a sound and slides right until it passes the screen edge. All motion
 * advances one step per draw call. Each constructor also sets game.showProgress and adds a
 * BackgroundLayer built around this effect to game.motion.
 */
package com.cylavo.dartNinja.effects;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.cylavo.dartNinja.shapes.Polygon;
import com.cylavo.talroVel.BitmapCache;
import com.cylavo.fireBallDeluxe.AchievementData;
import com.cylavo.fireBallDeluxe.GameScene;
import com.cylavo.fireBallDeluxe.Layer;
import com.cylavo.fireBallDeluxe.R;

import java.util.LinkedList;

public class BuffEffect extends Layer {
	
	private GameScene game;
	
	/**
	 * Resting centre of the slow icon, in scaled screen units.
	 */
	private float slowStartX = 30*AchievementData.scale;
	private float slowStartY = 150*AchievementData.scale;
	
	private float lifeStartX = 450*AchievementData.scale;
	private float lifeStartY = 150*AchievementData.scale;
	/**
	 * Each extra-life slot rests one spacing further left: slot 1 sits at lifeStartX and slot 3 at
	 * lifeStartX minus two spacings.
	 */
	private float lifeSpacing = 50*AchievementData.scale;
	private int slot;

	private float targetX;
	private float targetY;
	
	
	float posX;
	private float posY;
	private float dirX;
	private float dirY;
	
	/**
	 * Flight steps drawn so far; the icon's centre is the target point plus travelled*stepLength
	 * along dir.
	 */
	private float travelled = 0;
	private float stepLength;
	
	/**
	 * Drops by one on each draw. Above 0 the icon is flying, 0 and -1 are the two arrival frames,
	 * and below that it is resting.
	 */
	int stepsLeft;
	private float stepScale;
	
	private int type;	//NOTE 1 = slow, 2 = extraLife
	
	int timer; //life for slow effect
	int phase;
	public boolean collected = false;
	
	float spriteWidth;
	/** The icon leaves at the screen's right edge. */
	float exitX = screenWidth;
	private float spriteHeight;
	
	/**
	 * Scale added per pulse phase, so five phases take the icon from 0.4 to 1.0.
	 */
	private float pulseStep;	// for size,position
	
	public BuffEffect(GameScene game, int type, float targetX, float targetY) {	//create slowBuff;
		
		super(game, Layer.FOREGROUND);
		
		this.game = game;
		this.type = type;
		this.targetX = targetX;
		this.targetY = targetY;
		
		stepLength = 12;
		
		spriteWidth = BitmapCache.getBitmap(this.game, R.drawable.slowbuff).getWidth();
		spriteHeight = BitmapCache.getBitmap(this.game, R.drawable.slowbuff).getHeight();
		
		this.posX = slowStartX;
		this.posY = slowStartY;
		
		// Unit vector from the tap point toward the resting spot, so the flight starts where the
		// power-up was hit.
		dirX = ((posX-targetX)/(float)Math.sqrt((posX-targetX)*(posX-targetX) + (posY-this.targetY)*(posY-this.targetY)));
		dirY = ((posY-this.targetY)/(float)Math.sqrt((posX-targetX)*(posX-targetX) + (posY-this.targetY)*(posY-this.targetY)));
			
		// Steps are the distance divided by stepLength, truncated. At 120 px and 12 per step that
		// gives 10 steps and a stepScale of 0.06, so the drawn scale runs 1.0, 0.94 … 0.46 and
		// then rests at 0.4.
		stepsLeft = (int)((float)Math.sqrt((posX-targetX)*(posX-targetX) + (posY-this.targetY)*(posY-this.targetY))/stepLength);
		stepScale = 0.6f/(float)stepsLeft;
	
		// Covers flight and rest together, because timer drops on every draw.
		timer = 60;	// life time
		phase = 5;	//pulsate count
		
		//--------------------------
		pulseStep = 0.120000005F;
		
		this.game.showProgress = true;
		
		BackgroundLayer r = new BackgroundLayer(this, game);
		game.motion.add(r);
	}
	
	public BuffEffect(GameScene game, int type,int slot, float targetX, float targetY) {	//extralife
		
		super(game, Layer.FOREGROUND);
		
		this.game = game;
		this.type = type;
		this.slot = slot;
		this.targetX = targetX;
		this.targetY = targetY;
		
		
		spriteWidth = BitmapCache.getBitmap(this.game, R.drawable.extralifebuff).getWidth();
		spriteHeight = BitmapCache.getBitmap(this.game, R.drawable.extralifebuff).getHeight();
		
		stepLength = 18;
		
		// Slot 1 starts at lifeStartX and slot 2 at 400*scale.
		this.posX = lifeStartX - (this.slot-1)*lifeSpacing;
		this.posY = lifeStartY;
		
		dirX = ((posX-targetX)/(float)Math.sqrt((posX-targetX)*(posX-targetX) + (posY-this.targetY)*(posY-this.targetY)));
		dirY = ((posY-this.targetY)/(float)Math.sqrt((posX-targetX)*(posX-targetX) + (posY-this.targetY)*(posY-this.targetY)));
			
		stepsLeft = (int)((float)Math.sqrt((posX-targetX)*(posX-targetX) + (posY-this.targetY)*(posY-this.targetY))/stepLength);
		stepScale = 0.6f/(float)stepsLeft;
	
		phase = 5;	//pulsate count
		pulseStep = 0.120000005F;
		
		this.game.motion.dartStack.add(this);
		
		this.game.showProgress = true;
		
		BackgroundLayer r = new BackgroundLayer(this, game);
		game.motion.add(r);
		
	}
	
	@Override
	public void draw(Canvas canvas) {
		
		canvas.save();
		
		if(type == 1) {
			
			if(timer>0) {
				
				//----------------------------------
				paint.setAlpha(75+(timer*3));
				
				
				if(stepsLeft > 0) {
					// Positions are divided by the scale because canvas.scale also scales
					// coordinates, so the centre stays at the computed point while only the size
					// changes.
					canvas.scale((stepScale*stepsLeft)+0.4f, (stepScale*stepsLeft)+0.4f);
					canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.slowbuff),
							((targetX+(travelled*dirX*stepLength))/((stepScale*stepsLeft)+0.4f)-spriteWidth/2),
							((targetY+(travelled*dirY*stepLength))/((stepScale*stepsLeft)+0.4f)-spriteHeight/2), paint);
					stepsLeft--;
					travelled += 1;
				}else if(stepsLeft == -1) {
					
					// stepsLeft 0 falls to the next branch first, so showProgress is cleared on
					// the second frame after arrival.
					game.showProgress = false;
					canvas.scale((float)(0.4), (float)(0.4));
					canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.slowbuff), posX/(float)0.4-spriteWidth/2,
							posY/(float)0.4-spriteHeight/2, paint);
					stepsLeft--;
				}else if(stepsLeft <= 0) {
					canvas.scale((float)(0.4), (float)(0.4));
					canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.slowbuff),posX/(float)0.4-spriteWidth/2,
							posY/(float)0.4-spriteHeight/2, paint);
					stepsLeft--;
				}
				
			}else if(timer==0) {
				
				// timer then drops to -1, which ends the background layer too.
				setAlive(false);
			}
			timer--;
			
		}else if(type == 2 ) {
			
			// The flight runs only while not collected.
			if(stepsLeft > 0 && !collected) {
				canvas.scale((stepScale*stepsLeft)+0.4f, (stepScale*stepsLeft)+0.4f);
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.extralifebuff),
						(targetX+(travelled*dirX*stepLength))/((stepScale*stepsLeft)+0.4f)-spriteWidth/2,
						(targetY+(travelled*dirY*stepLength))/((stepScale*stepsLeft)+0.4f)-spriteHeight/2, paint);
				stepsLeft--;
				travelled += 1;
			}else if(!collected && stepsLeft == -1) {
				
				game.showProgress = false;
				canvas.scale((float)(0.4), (float)(0.4));
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.extralifebuff), posX/(float)0.4-spriteWidth/2,
						posY/(float)0.4-spriteHeight/2, paint);
				stepsLeft--;
			}else if(!collected && stepsLeft <= 0) {
				stepsLeft--;
				canvas.scale((float)(0.4), (float)(0.4));
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.extralifebuff),posX/(float)0.4-spriteWidth/2,
						posY/(float)0.4-spriteHeight/2, paint);
			}else if(phase >= 0 && collected){
				
				// Phases 5 down to 0 grow the scale from 0.4 to 1.0 and shift the icon 10 px left
				// and 10 px down per phase.
				canvas.scale(((5-phase)*pulseStep)+0.4f, ((5-phase)*pulseStep)+0.4f);
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.extralifebuff),
						(posX-((5-phase)*10))/(((5-phase)*pulseStep)+0.4f)-spriteWidth/2,
						(posY+((5-phase)*10))/(((5-phase)*pulseStep)+0.4f)-spriteHeight/2, paint);
				game.showProgress = true;
				phase --;
			}else if(collected && phase == -1) {
				
				// The sound plays only once, because phase equals -1 on a single frame.
				game.getSound().play(R.raw.extralife);
				// No scale is applied here, so the icon is drawn at full size. It starts 50 px
				// left of and 50 px below its rest point and moves 15 px right each frame until it
				// passes exitX.
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.extralifebuff),
						(posX-50)-((phase+1)*15)-spriteWidth/2,posY+50-spriteHeight/2, paint);
				if(((posX-50)-((phase+1)*15)-spriteWidth/2) > exitX) {
					setAlive(false);
					game.showProgress = false;
				}
				phase --;
			}else if(collected && phase < -1) {
				
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.extralifebuff),
						(posX-50)-((phase+1)*15)-spriteWidth/2,posY+50-spriteHeight/2, paint);
				if(((posX-50)-((phase+1)*15)-spriteWidth/2) > exitX) {
					setAlive(false);
					game.showProgress = false;
				}
				phase --;
				
			}
		}

		canvas.restore();
	}

	public Polygon getShape() {
		
		LinkedList<PointF> points = new LinkedList<PointF>();
		// Rectangle at the 0.4 resting size, centred on posX,posY, with four zero colours.
		points.add(new PointF(posX - (spriteWidth*0.4f)/2, posY - (spriteHeight*0.4f)/2));
		points.add(new PointF(posX + (spriteWidth*0.4f)/2, posY - (spriteHeight*0.4f)/2));	
		points.add(new PointF(posX + (spriteWidth*0.4f)/2, posY + (spriteHeight*0.4f)/2));
		points.add(new PointF(posX - (spriteWidth*0.4f)/2, posY + (spriteHeight*0.4f)/2));
		LinkedList<Integer> colors = new LinkedList<Integer>();
		colors.add(0);
		colors.add(0);
		colors.add(0);
		colors.add(0);
		
		return new Polygon(points,colors);
	}

}
