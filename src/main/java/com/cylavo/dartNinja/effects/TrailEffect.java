/*
 * Animates a piece of the level background, cut out by clipPath, flying away and fading. update
 * advances the frame, the arc, the rotation and, after frame 8, the alpha. draw handles kind 1
 * only: it translates and rotates the canvas, clips to the polygon and draws the level image, plus
 * the overlay on stage 2. finished is set once alpha drops below zero, and life then counts down,
 * so isAlive turns false two updates later. The constructor adds a ClipBackground to the stage.
 */
package com.cylavo.dartNinja.effects;

import android.graphics.Canvas;

import com.cylavo.geometry.Segment;
import com.cylavo.dartNinja.shapes.Polygon;
import com.cylavo.talroVel.BitmapCache;
import com.cylavo.fireBallDeluxe.AchievementData;
import com.cylavo.fireBallDeluxe.GameScene;
import com.cylavo.fireBallDeluxe.Layer;

public class TrailEffect extends Layer {

	int frame = 0;
	private GameScene game;
	private int alpha = 255;
	private float offsetX;
	private float offsetY;
	private float rotation;
	Polygon clipPath;
	Segment aim;

	float speed;
	double length;
	
	float pivotX;
	float pivotY;
	
	float oddOffsetY = 0;
	float evenOffsetY = 0;
	float oddRotation = 0;
	float evenRotation = 0;
	
	private int kind;
	
	boolean finished = false;
	int life = 1;
	
	LevelWorld stage;
	
	public TrailEffect(GameScene game, LevelWorld stage, Polygon clipPath, int kind, Segment aim) {
		
		super(game, stage, Layer.LAYER_2);
		this.game = game;
		this.stage = stage;
		this.kind = kind;
		this.clipPath = clipPath;
		frame = 0;
		
		this.aim = aim;
		// sqrt(speed) scales the aim vector to 30 px, so an aim of 30,40 moves the piece by 18,24.
		speed = (900/((this.aim.start.x-this.aim.end.x)*(this.aim.start.x-this.aim.end.x) + 
				(this.aim.start.y-this.aim.end.y)*(this.aim.start.y-this.aim.end.y)));
		length = Math.sqrt((this.aim.start.x-this.aim.end.x)*(this.aim.start.x-this.aim.end.x) + 
				(this.aim.start.y-this.aim.end.y)*(this.aim.start.y-this.aim.end.y));
		
		pivotX = this.clipPath.getCenter().x;
		pivotY = this.clipPath.getCenter().y;
		
		stage.add(new ClipBackground(this, game));
		
	}
	
	@Override
	public void update() {
		
		offsetX = -14*frame + 1.6f*frame*frame;
		// For example, frame 5 gives -60+40 = -20. The value turns positive after frame 7.5, so
		// the piece rises and then drops.
		offsetY = -12*frame + 1.6f*frame*frame;
		rotation = frame;
		
		if(frame > 8) {
			
			if(kind == 1) {
			
				// Kind 1 fades from 255 to 228 on frame 9, reaches 3 on frame 15 and -45 on frame
				// 16.
				alpha -= frame*3;
			}else if(kind == 2) {
				
				alpha -= frame*4;
				// Kind 2 is never drawn, so it is finished here once it has faded out.
				if(alpha < 0) finished = true;
			}
			
		}
		
		if(finished) {
			// life goes from 1 to 0 and then to -1, which is when isAlive returns false.
			life --;
		}
		
		frame ++;
	}
	
	
	@Override
	public void draw(Canvas canvas) {
		
		if(kind == 1) {
			
			if(alpha >= 0) {
				
				paint.setAlpha(alpha);
				canvas.save();
				
				// Odd and even frames keep separate offset and rotation values.
				if(frame%2 == 1) {
					oddOffsetY = (float)((aim.end.y-aim.start.y)*Math.sqrt(speed)) + offsetY;
					oddRotation = rotation;
				}else{
					evenOffsetY = (float)((aim.end.y-aim.start.y)*Math.sqrt(speed)) + offsetY;
					evenRotation = rotation;
				}
				
				if(frame%2 == 1) {
					canvas.translate((float)((aim.end.x-aim.start.x)*Math.sqrt(speed)), oddOffsetY);
					canvas.rotate(oddRotation, pivotX, pivotY);
				}else{
					canvas.translate((float)((aim.end.x-aim.start.x)*Math.sqrt(speed)), evenOffsetY);
					canvas.rotate(evenRotation, pivotX, pivotY);
				}
				
				// Clipping before the draw limits the level image to the cut-out region.
				canvas.clipPath(clipPath.getPath());
				canvas.drawBitmap(BitmapCache.getBitmap(game, AchievementData.levels[game.worldIndex].image),0,0, paint);
				
				if(game.stage==2)
					canvas.drawBitmap(   BitmapCache.getBitmap(game, AchievementData.levels[game.worldIndex].overlay), 0,0,paint);
				
			    canvas.restore();
			}else{
				
				if(!(finished)) {
					finished = true;
				}
			}
			
			
		}
		
	}
	
	@Override
	public boolean isAlive() {
		
		return life >= 0 ? true : false;
	}


}
