/*
 * Draws the skip-level prompt over the suspend_bg panel: a level label, the player's skip-point
 * count, the question and the star cost of one skip point. Every value is read from the GameScene
 * and its activity's replayData on each draw, so the text follows those fields without any update
 * call. It has no touch handling of its own.
 */
package com.cylavo.fireBallDeluxe;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.cylavo.talroVel.BitmapCache;

class SkipDialog extends Layer
	{
	 private GameScene context;					// Reference to game scene
     final ConfirmDialog owner;                    // Reference to host object
	/*
 	 ***************************************************************************************
 	 *
 	 *  Constructor
 	 *
 	 ***************************************************************************************
	 */

	public SkipDialog(ConfirmDialog anOwnerObject,GameScene contextReference)
       {// Call parent constructor
	    super(contextReference,Layer.FOREGROUND);
        owner = anOwnerObject;
        context = contextReference;

        // Centre alignment makes width/2 in draw() the midpoint of each line.
        paint.setTextAlign(Paint.Align.CENTER);		// Set initial text align mode
     }

	/*
 	 ***************************************************************************************
 	 *
 	 *  Draw current level information
 	 *
 	 ***************************************************************************************
	 */
	@Override
	public void draw(Canvas aCanvas)
	     {
	      // Black is set before the panel so that the level label below is drawn black; later
	      // lines switch to white and then to dark red.
	      paint.setColor(Color.BLACK);
          aCanvas.drawBitmap(BitmapCache.getBitmap(context,R.drawable.suspend_bg), width*0.03333333F, height*0.1625F, paint);

		  paint.setTextSize(38*AchievementData.scale);
	      // The label is the stage, a dash, then the one-based world index, so stage 2 with
	      // worldIndex 5 reads 2-6.
	      aCanvas.drawText(context.stage + "-" + (context.worldIndex+1), width/2, height*0.23125F, paint);
			  
		  paint.setColor(Color.WHITE);
		  paint.setTextSize(33*AchievementData.scale);
	      // The count comes from bonusCount; the smaller line below shows nextBonusThreshold as
	      // the number of stars per skip point.
	      aCanvas.drawText("You have " + context.activity.replayData.bonusCount + " skip points", width/2, height*0.31F, paint);

		  aCanvas.drawText("Pass this level?", width/2, height*0.36F, paint);

		  paint.setTextSize(26*AchievementData.scale);
          paint.setColor(0xFF9E0101);
          aCanvas.drawText(context.activity.replayData.nextBonusThreshold + " stars = one skip point", width/2, height*0.4025F, paint);
	     }
   }
