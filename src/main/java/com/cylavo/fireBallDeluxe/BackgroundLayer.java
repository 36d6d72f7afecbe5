/*
 * Draws a full-screen background bitmap chosen by the scene's stage and world group, clipped to
 * the host's shape minus the motion launcher's target path. Each draw reads worldIndex and stage
 * fresh from the shared GameScene, so changing either one switches the picture on the next frame.
 * The host's frame field decides whether the layer is shown at all.
 */
package com.cylavo.fireBallDeluxe;

import android.graphics.Canvas;
import android.graphics.Region;

import com.cylavo.talroVel.BitmapCache;

/**
 * The bitmap group is worldIndex/12 with integer division, so indices 0 to 47 give groups 0 to 3;
 * for example, worldIndex 17 gives group 1, which at stage 1 draws bg_1121_a. Stage 1 uses the _a
 * bitmaps and stage 2 the plain ones. Any other stage, or a group of 4 or more, draws nothing but
 * still applies the clips.
 */
class BackgroundLayer extends Layer
	{
	 /**
	  * Supplies the clip shape used in draw and the frame counter tested by isVisible.
	  */
	 final Explosion host;                                      // Reference to host object
     /**
      * Shared scene state read on every draw: worldIndex, stage and the motion launcher's target
      * path.
      */
     private GameScene context;

	/*
 	 ***************************************************************************************
 	 *
 	 *  Constructor
 	 *
 	 ***************************************************************************************
	 */
	public BackgroundLayer(Explosion aHost,GameScene contextReference)
	   {// Invoke the parent constructor
		super(contextReference,Layer.BACKGROUND);

		// Set the host object
		host = aHost;
        context = contextReference;
	   }

	/*
 	 ***************************************************************************************
 	 *  Method : Draw layer graphics
 	 ***************************************************************************************
	 */
	@Override
	public void draw(Canvas aCanvas)
	   {
	    // Save the canvas state
		aCanvas.save();

		// Clip to the host's shape
		aCanvas.clipPath(host.getClipShape().getPath());
		// Exclude the region of the motion path
		aCanvas.clipPath(context.motion.launcher.target.getPath(),Region.Op.DIFFERENCE);

		// Stage 1 backgrounds
        if ((context.worldIndex/12==0) && (context.stage==1)) aCanvas.drawBitmap(BitmapCache.getBitmap(context,R.drawable.bg_0111_a), 0, 0, paint);
       else
            if ((context.worldIndex/12==1) && (context.stage==1))  aCanvas.drawBitmap(BitmapCache.getBitmap(context,R.drawable.bg_1121_a), 0, 0, paint);
       else
             if ((context.worldIndex/12==2) && (context.stage==1))  aCanvas.drawBitmap(BitmapCache.getBitmap(context,R.drawable.bg_2131_a), 0, 0, paint);
       else
             if ((context.worldIndex/12==3) && (context.stage==1))  aCanvas.drawBitmap(BitmapCache.getBitmap(context,R.drawable.bg_3141_a), 0, 0, paint);

        // Stage 2 backgrounds
        if ((context.worldIndex/12==0) && (context.stage==2)) aCanvas.drawBitmap(BitmapCache.getBitmap(context,R.drawable.bg_0111), 0, 0, paint);
       else
            if ((context.worldIndex/12==1) && (context.stage==2))  aCanvas.drawBitmap(BitmapCache.getBitmap(context,R.drawable.bg_1121), 0, 0, paint);
       else
             if ((context.worldIndex/12==2) && (context.stage==2))  aCanvas.drawBitmap(BitmapCache.getBitmap(context,R.drawable.bg_2131), 0, 0, paint);
       else
             if ((context.worldIndex/12==3) && (context.stage==2))  aCanvas.drawBitmap(BitmapCache.getBitmap(context,R.drawable.bg_3141), 0, 0, paint);

	    // Restoring the saved state drops both clip paths, so layers drawn after this one are not
	    // confined to the host's shape.
	    aCanvas.restore();
	   }

	 /*
 	 ***************************************************************************************
 	 *  Method : Visibility test
 	 ***************************************************************************************
	 */
	@Override
	public boolean isVisible()
	   {
	    // Hidden only while the host's frame is exactly 12; every other value, including values
	    // past 12, keeps the layer drawn.
	    return !(host.frame==12);
	   }
	}
