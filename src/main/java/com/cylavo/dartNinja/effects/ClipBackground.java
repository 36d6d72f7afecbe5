/*
 * Redraws the level backdrop through a clip shaped by a TrailEffect. draw has two phases keyed on
 * slice.frame. Below 6 it clips to a margin-grown hit area around the slice bounds, and above 2 it
 * clips to the slice path under alternating odd and even transforms, so frames 3 to 5 draw both.
 * Each phase cuts out the launcher target and chooses the backdrop from worldIndex/12 and stage.
 */
package com.cylavo.dartNinja.effects;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Region;

import com.cylavo.talroVel.BitmapCache;
import com.cylavo.fireBallDeluxe.GameScene;
import com.cylavo.fireBallDeluxe.Layer;
import com.cylavo.fireBallDeluxe.R;

class ClipBackground extends Layer {
	final TrailEffect slice;
	private GameScene context;

	public ClipBackground (TrailEffect slice, GameScene context) {
	
		super(context,Layer.BACKGROUND);

		this.slice = slice;
		this.context=context;
		}
	
	@Override
	public void draw (Canvas canvas) {
		
		// save and restore keep this phase's clips from reaching the second phase or later layers.
		if (slice.frame<6){
		canvas.save();
		// The margin is slice.length cast to int, so a length of 12.8 grows the area by 12.
		canvas.clipPath(this.context.buildHitAreaWithMargin(slice.clipPath.bounds,(int)(slice.length*1.0)).toPath());
		canvas.clipRect(context.motion.launcher.target.bounds, Region.Op.DIFFERENCE);
		// worldIndex/12 is integer division, so worldIndex 13 gives 1. This chain covers stage 1
		// and the next chain covers stage 2; other stages, or quotients above 3, draw nothing.
		if (this.context.worldIndex/12==0 && this.context.stage==1){canvas.drawBitmap(BitmapCache.getBitmap(context,R.drawable.bg_0111_a), 0, 0, this.paint);}
		else if (this.context.worldIndex/12==1 && this.context.stage==1){canvas.drawBitmap(BitmapCache.getBitmap(context,R.drawable.bg_1121_a), 0, 0, this.paint);}
		else if (this.context.worldIndex/12==2 && this.context.stage==1){canvas.drawBitmap(BitmapCache.getBitmap(context,R.drawable.bg_2131_a), 0, 0, this.paint);}
		else if(this.context.worldIndex/12==3 && this.context.stage==1){canvas.drawBitmap(BitmapCache.getBitmap(context,R.drawable.bg_3141_a), 0, 0, this.paint);}
		if (this.context.worldIndex/12==0 && this.context.stage==2){canvas.drawBitmap(BitmapCache.getBitmap(context,R.drawable.bg_0111), 0, 0, this.paint);}
		else if (this.context.worldIndex/12==1 && this.context.stage==2){canvas.drawBitmap(BitmapCache.getBitmap(context,R.drawable.bg_1121), 0, 0, this.paint);}
		else if (this.context.worldIndex/12==2 && this.context.stage==2){canvas.drawBitmap(BitmapCache.getBitmap(context,R.drawable.bg_2131), 0, 0, this.paint);}
		else if (this.context.worldIndex/12==3 && this.context.stage==2){canvas.drawBitmap(BitmapCache.getBitmap(context,R.drawable.bg_3141), 0, 0, this.paint);}
		 canvas.restore();
		}
		if (slice.frame>2){
		canvas.save();
		// Resets the shared paint to full alpha before the second phase draws.
		this.paint.setAlpha(255);
		// Copying the path lets the transform act without changing the path that toPath returned.
		Path temPath=new Path(slice.clipPath.toPath());
		Matrix matrix = new Matrix ();
		// odd and even frames use alternating rotations and offsets
		if (slice.frame%2==1){
		matrix.postRotate(slice.oddRotation,slice.pivotX,slice.pivotY);
		// The shape turns about the pivot first, then shifts. The x shift is the aim's horizontal
		// span times the square root of speed, so a span of 40 at speed 4 gives 80.
		matrix.postTranslate((float)((slice.aim.end.x-slice.aim.start.x)*Math.sqrt(slice.speed)),slice.oddOffsetY);}
		else{
		matrix.postRotate(slice.evenRotation,slice.pivotX,slice.pivotY);
		matrix.postTranslate((float)((slice.aim.end.x-slice.aim.start.x)*Math.sqrt(slice.speed)),slice.evenOffsetY);}
		temPath.transform(matrix);
		canvas.clipPath(temPath);
		// In this phase the target is removed by its full path, read through slice.stage, rather
		// than by its bounding rectangle.
		canvas.clipPath(slice.stage.launcher.target.toPath(),Region.Op.DIFFERENCE);
		if (this.context.worldIndex/12==0 && this.context.stage==1){canvas.drawBitmap(BitmapCache.getBitmap(context,R.drawable.bg_0111_a), 0, 0, this.paint);}
		else if (this.context.worldIndex/12==1 && this.context.stage==1){canvas.drawBitmap(BitmapCache.getBitmap(context,R.drawable.bg_1121_a), 0, 0, this.paint);}
		else if (this.context.worldIndex/12==2 && this.context.stage==1){canvas.drawBitmap(BitmapCache.getBitmap(context,R.drawable.bg_2131_a), 0, 0, this.paint);}
		else if(this.context.worldIndex/12==3 && this.context.stage==1){canvas.drawBitmap(BitmapCache.getBitmap(context,R.drawable.bg_3141_a), 0, 0, this.paint);}
		if (this.context.worldIndex/12==0 && this.context.stage==2){canvas.drawBitmap(BitmapCache.getBitmap(context,R.drawable.bg_0111), 0, 0, this.paint);}
		else if (this.context.worldIndex/12==1 && this.context.stage==2){canvas.drawBitmap(BitmapCache.getBitmap(context,R.drawable.bg_1121), 0, 0, this.paint);}
		else if (this.context.worldIndex/12==2 && this.context.stage==2){canvas.drawBitmap(BitmapCache.getBitmap(context,R.drawable.bg_2131), 0, 0, this.paint);}
		else if (this.context.worldIndex/12==3 && this.context.stage==2){canvas.drawBitmap(BitmapCache.getBitmap(context,R.drawable.bg_3141), 0, 0, this.paint);}
		 canvas.restore();
		}
	}


	@Override
	public boolean isAlive() {
		return this.slice.life >= 0;
	}
	
}
