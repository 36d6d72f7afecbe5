/*
 * One piece of the trajectory line, lineLength long, that falls, drifts sideways, spins about its
 * own centre and is dropped once alpha goes negative.
 */
package com.cylavo.dartNinja.effects;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.Layer;
import com.cylavo.fireBallDeluxe.GameScene;
import com.cylavo.fireBallDeluxe.R;
import com.cylavo.talroVel.Sprite;

class FallingLine extends Sprite {
	final LevelWorld world;
	private int alpha=255;
	private int age=0;
	private float centerX, centerY,lineLength, sway, fallOffset;

	public FallingLine(LevelWorld world, GameScene gameScene, int i, int b) {
		super(gameScene, Layer.LAYER_2);
		this.world=world;
		this.lineLength=(float)b;
		// Centre sits lineLength/2 along the unit direction from start to end.
		centerX=world.startX+((world.endX-world.startX)/world.length)*(lineLength/(float)2);
		centerY=world.startY+((world.endY-world.startY)/world.length)*(lineLength/(float)2);
		sway=(float)Math.random()*10-5;
		fallOffset=(float)Math.random()*20;
	}
	@Override
	public void draw(Canvas c) {
		age++;
		// Alpha holds at 255 for 13 frames, then drops by the growing age each frame; at age 26 it
		// reaches 255-(14+...+26) = -5 and isAlive turns false.
		if(age>13)alpha-=age;
		c.save();
		// Falls by age²/2 plus a random 0 to 20 offset; sway both shifts the piece sideways and
		// sets its spin per frame.
		c.translate(sway, age*age/2+fallOffset);
		c.rotate(world.rotation+age*sway, centerX, centerY);
		// Clips to a 3-pixel-wide strip so only lineLength of the line bitmap shows.
		c.clipRect(new RectF(centerX-1.5f,centerY-lineLength/2,centerX+1.5f, centerY+lineLength/2));
		c.drawBitmap(BitmapCache.get(gameScene, R.drawable.line), centerX-1.5f,centerY-lineLength/2, paint);
		c.restore();
	}
	@Override
	public boolean isAlive(){
		return alpha>=0;
	}

}
