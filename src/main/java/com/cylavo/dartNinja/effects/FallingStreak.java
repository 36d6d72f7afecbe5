/*
 * A short line sprite set at a slot along a LevelWorld's line; on each draw it falls, sways and
 * turns until its countdown ends.
 */
package com.cylavo.dartNinja.effects;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.cylavo.talroVel.BitmapCache;
import com.cylavo.fireBallDeluxe.GameScene;
import com.cylavo.fireBallDeluxe.Layer;
import com.cylavo.fireBallDeluxe.R;

class FallingStreak extends Layer {
	final LevelWorld owner;
	private float posX;
	private float posY;
	private float sway;
	private float drop;
	private int slot;
	private int alpha = 255;
	private int age;
	public FallingStreak (LevelWorld owner,GameScene c,int slot,int index) {
		super(c,Layer.LAYER_2);
		this.owner=owner;
		this.slot=slot;
		age=0;
		// position along the owner's line, one slot every 22 units
		posX=owner.startX+(owner.endX-owner.startX)/owner.length*((this.slot+0.5f)*22+index);
		posY=owner.startY+(owner.endY-owner.startY)/owner.length*((this.slot+0.5f)*22+index);

		sway=(float)Math.random()*10-5;
		drop=(float)Math.random()*20;

	}
	@Override
	public void draw (Canvas canvas) {
		age++;
		// From age 14, alpha drops by the age on each draw (241, then 226, and so on) and passes
		// zero at age 26, which ends isAlive.
		if (age>13){alpha-=age;}
		canvas.save();
		canvas.translate(sway, age*age/2+drop);
		canvas.rotate(owner.rotation+age*sway, posX, posY);
		canvas.clipRect(new RectF(posX-1.5f,posY-11,posX+1.5f,posY+11));
		canvas.drawBitmap(BitmapCache.getBitmap(scene,R.drawable.line), posX-1.5f, posY-11,paint);

		canvas.restore();

	}
@Override
public boolean isAlive() {
	return alpha >= 0;
}


}
