/*
 * Draws the level backdrop through a clip shaped by a PowerUp's polygon once the owner's frame
 * passes 2. The polygon is moved by one of two transform sets chosen by frame parity. The launcher
 * target's hit area is cut out, and the backdrop is picked from worldIndex/12 and stage. The layer
 * lives until the owner is both not alive and exploding.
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

class ClipSlice extends Layer {
	final PowerUp owner;
	private GameScene context;

	public ClipSlice (PowerUp slice, GameScene context) {

		super(context,Layer.BACKGROUND);

		this.owner = slice;
		this.context=context;

	}
	@Override
	public void draw (Canvas canvas) {

		if (owner.frame>2){
			canvas.save();
			
			// Copying the path lets the transform act without changing the path that toPolygon
			// returned.
			Path temPath=new Path(owner.toPolygon(owner.bounds).toPath());
			Matrix matrix = new Matrix ();
			// odd and even frames use alternating transforms
			if (owner.frame%2==1){
				matrix.postRotate(owner.drawAngle,owner.pivotX,owner.pivotY);
				matrix.postTranslate(owner.drawX,owner.drawY);
				// postScale comes last and scales about the origin, so it also scales the
				// translation. It is skipped unless both factors are positive, so a zero or
				// negative factor leaves the size unchanged.
				if ((owner.drawScaleX>0&&owner.drawScaleY>0)){matrix.postScale(owner.drawScaleX, owner.drawScaleY);}
			}
			else{
				matrix.postRotate(owner.altAngle,owner.altPivotX,owner.altPivotY);
				matrix.postTranslate(owner.altX,owner.altY);
				if ((owner.altScaleX>0&&owner.altScaleY>0)){matrix.postScale(owner.altScaleX, owner.altScaleY);}
			}
			temPath.transform(matrix);
			canvas.clipPath(temPath);
			canvas.clipPath(this.context.buildHitArea(context.motion.launcher.target.bounds).toPath(), Region.Op.DIFFERENCE);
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

		// True while the owner is alive, or while it is dead but not exploding; only a dead,
		// exploding owner ends the layer.
		return  owner.alive||!owner.exploding;

	}

}
