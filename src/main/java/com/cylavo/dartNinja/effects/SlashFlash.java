/*
 * Flashes a light bitmap across a cut segment for two draws, sized by the segment's length, and
 * plays sounds when created; the third draw marks it dead.
 */
package com.cylavo.dartNinja.effects;

import android.graphics.Canvas;

import com.cylavo.geometry.Segment;
import com.cylavo.talroVel.BitmapCache;
import com.cylavo.fireBallDeluxe.GameScene;
import com.cylavo.fireBallDeluxe.Layer;
import com.cylavo.fireBallDeluxe.R;

public class SlashFlash extends Layer{
	
	final LevelWorld owner;
	
	private GameScene context;
	
	private Segment endpoints=new Segment(null, null);
	
	private float scale;
	
	private float angle;

	private float elapsed;
	

	
	
	public SlashFlash(final LevelWorld owner,GameScene gameScene,Segment endpoints) {
	
		super(gameScene,Layer.LAYER_2);
		this.owner=owner;
		this.context=gameScene;
		elapsed=0;
		this.endpoints=endpoints;
		// A length of 614 gives scale 1.2. Above a length of 76.75 the scale passes 0.15 and the
		// second sound plays.
		scale=this.endpoints.length()*1.2f/614;
		if (scale>0.15){
		this.context.getSound().play(R.raw.wave);
		this.context.getSound().play(R.raw.cut2);}
		else{
			this.context.getSound().play(R.raw.wave);
		}
	}
	
	
	@Override
	public void draw (Canvas canvas) {
		elapsed+=1;
		if (elapsed<3){
		// A vertical segment divides by zero and gives infinity, so atan gives 90 degrees either
		// way and angle becomes 0 or -180.
		angle=(float)(Math.atan((this.endpoints.start.y-this.endpoints.end.y)/(this.endpoints.start.x-this.endpoints.end.x))/Math.PI*180)-90;
		canvas.save();
		canvas.rotate(angle, (this.endpoints.start.x+this.endpoints.end.x)/2, (this.endpoints.start.y+this.endpoints.end.y)/2);

		canvas.scale(scale, scale);
		// Positions are divided by scale to undo the canvas scale, so the bitmap top sits 0.6 of
		// the length above the midpoint.
		canvas.drawBitmap(BitmapCache.getBitmap(this.context,R.drawable.light),(this.endpoints.start.x+this.endpoints.end.x)/2/scale-17,((this.endpoints.start.y+this.endpoints.end.y)/2-this.endpoints.length()/2*1.2f)/scale,paint);
		canvas.restore();
		}
		else{this.setAlive(false);}
		
	}
	

}
