/*
 * Draws a fixed prompt asking the player to rate the game: the suspend_bg panel with two centred
 * white lines on top. It has no touch handling or state of its own, and the scene is used to fetch
 * the panel bitmap.
 */
package com.cylavo.fireBallDeluxe;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.cylavo.talroVel.BitmapCache;

class RateDialog extends Layer
	{
	 private GameScene context;					// Reference to game scene
     final ExitDialog owner;                    // Reference to host object
	/*
 	 ***************************************************************************************
 	 *
 	 *  Constructor
 	 *
 	 ***************************************************************************************
	 */

	public RateDialog(ExitDialog anOwnerObject,GameScene contextReference)
       {// Call parent constructor
	    super(contextReference,Layer.FOREGROUND);
        owner = anOwnerObject;
        context = contextReference;

        // Centre alignment makes width/2 in draw() the midpoint of each line rather than its left
        // edge.
        paint.setTextAlign(Paint.Align.CENTER);		// Set initial text align mode
     }

	/*
 	 ***************************************************************************************
 	 *
 	 *  Draw the rate prompt
 	 *
 	 ***************************************************************************************
	 */
	@Override
	public void draw(Canvas aCanvas)
	     {
	      aCanvas.drawBitmap(BitmapCache.getBitmap(context,R.drawable.suspend_bg), width*0.03333333F, height*0.1625F, paint);

		  // Colour and size are set again on every draw because the layer's paint object is reused
		  // across draws.
		  paint.setColor(Color.WHITE);
		  paint.setTextSize(32*AchievementData.scale);
	      aCanvas.drawText("Have great fun?", width/2, height*0.335F, paint);
	      aCanvas.drawText("Rate this game!", width/2, height*0.385F, paint);
	     }
   }
