/*
 * Shows four buttons on the level result screen (replay, levels, next and submit) and turns a
 * press and release inside one of them into a scene change or a leaderboard submission. A down
 * arms the first box that contains the point, and moves keep only that button highlighted while
 * the point stays in its box. An up inside the armed box performs its action, and every up then
 * clears all state. Replay, levels and next all use the replay bitmap's size as their hit box, and
 * next is shown off and cannot be armed when worldIndex is 47.
 */
package com.cylavo.fireBallDeluxe;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.Updatable;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.e;

class ResultButtons extends Layer implements Updatable
   {
	/**
	 * 0 when nothing is armed; otherwise 1 is replay, 2 levels, 3 next and 4 submit. Move and up
	 * act only on the armed number.
	 */
	private int pressedButton;                // Stores the pressed button number
    /**
     * Measured once in the constructor and used as the hit-box size of the replay, levels and next
     * buttons.
     */
    private float replayWidth,replayHeight;   // Width of replay button bitmap
    /**
     * The submit box size takes its width from submit_a and its height from submit_b.
     */
    private float submitWidth,submitHeight;   // Width of submit button bitmap
    private PointF touchPoint;                // X,Y co-ordinates of most recent touch
    private boolean replayHeld;
    private boolean levelsHeld;
    private boolean nextHeld;
    private boolean submitHeld;
	/**
	 * Supplies levelIndex, which is used for the score lookup and for the leaderboard mode.
	 */
	final LevelResult resultScreen;              // Reference to host object
	/**
	 * Holds worldIndex, sound and the activity's level and score data.
	 */
	private GameScene context;

	/*
 	 ***************************************************************************************
 	 *
 	 *  Constructor
 	 *
 	 ***************************************************************************************
	 */
	public ResultButtons(LevelResult aScene,GameScene contextReference)
       {
        super(contextReference,Layer.FOREGROUND);
    	this.resultScreen = aScene;
    	this.context = contextReference;
        // Because the sizes are read here, the boxes keep these sizes for the life of the layer.
        replayWidth = BitmapCache.getBitmap(scene,R.drawable.replay_a).getWidth();
        replayHeight = BitmapCache.getBitmap(scene,R.drawable.replay_a).getHeight();
        submitWidth = BitmapCache.getBitmap(scene,R.drawable.submit_a).getWidth();
        submitHeight = BitmapCache.getBitmap(scene,R.drawable.submit_b).getHeight();
        touchPoint = new PointF();
        replayHeld = false;
        levelsHeld = false;
        nextHeld = false;
        submitHeld = false;
        pressedButton = 0;
        // Registers onTouch with the scene at the FOREGROUND_BUTTON level.
        scene.registerHandler(this,Layer.FOREGROUND_BUTTON); 
       }

	/*
 	 ***************************************************************************************
 	 *
 	 *  Draw the result buttons
 	 *
 	 ***************************************************************************************
	 */
	@Override
	public void draw(Canvas aCanvas)
	   {// Save the canvas state
	    aCanvas.save();

	    // Each button draws its _b image while held and its _a image otherwise.
	    if (replayHeld==false) aCanvas.drawBitmap(BitmapCache.getBitmap(scene,R.drawable.replay_a), width*0.41666666F, height*.675F, paint);
	    else
	    if (replayHeld==true) aCanvas.drawBitmap(BitmapCache.getBitmap(scene,R.drawable.replay_b), width*0.41666666F, height*.675F, paint);

	    if (levelsHeld==false) aCanvas.drawBitmap(BitmapCache.getBitmap(scene,R.drawable.levels_a), width*0.15625F, height*.675F, paint);
	    else
	    if (levelsHeld==true) aCanvas.drawBitmap(BitmapCache.getBitmap(scene,R.drawable.levels_b), width*0.15625F, height*.675F, paint);

	    // The last level of a stage (47) has no next level: its next button shows the off image
	    if (context.worldIndex==47) aCanvas.drawBitmap(BitmapCache.getBitmap(scene,R.drawable.next_c), width*0.6666666F, height*.675F, paint);
	    else
	    if (nextHeld==false) aCanvas.drawBitmap(BitmapCache.getBitmap(scene,R.drawable.next_a), width*0.6666666F, height*.675F, paint);
	    else
	    if (nextHeld==true) aCanvas.drawBitmap(BitmapCache.getBitmap(scene,R.drawable.next_b), width*0.6666666F, height*.675F, paint);

	    // Submit sits on a higher row (0.51875 of height) than the other three buttons (0.675).
	    if (submitHeld==false) aCanvas.drawBitmap(BitmapCache.getBitmap(scene,R.drawable.submit_a), width*0.6833333F, height*.51875F, paint);
	    else
	    if (submitHeld==true) aCanvas.drawBitmap(BitmapCache.getBitmap(scene,R.drawable.submit_b), width*0.6833333F, height*.51875F, paint);

        aCanvas.restore();
	   }
	
	/*
 	 ***************************************************************************************
 	 *
 	 *  Check for touch
 	 *
 	 ***************************************************************************************
	 */
	@Override
	public boolean onTouch(MotionEvent aTouchEvent)
		{
		 // Boxes are tested in order replay, levels, next, submit, and the first containing the
		 // point wins. Next cannot be armed at worldIndex 47. A press outside every box resets
		 // pressedButton and all held flags.
		 if (aTouchEvent.getAction() == MotionEvent.ACTION_DOWN)
		    {
		     // Screen coordinates are converted to game space so that they compare against the
		     // width and height fractions below.
		     touchPoint.x = viewport.toGameX(aTouchEvent.getX(),aTouchEvent.getY());
		     touchPoint.y = viewport.toGameY(aTouchEvent.getX(),aTouchEvent.getY());

		     if ((touchPoint.x > (width * 0.41666666F) && touchPoint.x < ((width * 0.41666666F) + replayWidth) && touchPoint.y > (height * 0.675F) && touchPoint.y < ((height * 0.675F) + replayHeight)) )
		        {
		    	 pressedButton = 1;
		    	 replayHeld = true;
		    	 levelsHeld = false;
		    	 nextHeld = false;
		    	 submitHeld = false;
		        }
		     else if ((touchPoint.x > (width * 0.15625F) && touchPoint.x < ((width * 0.15625F) + replayWidth) && touchPoint.y > (height * 0.675F) && touchPoint.y < ((height * 0.675F) + replayHeight)) )
		           {
		    	    pressedButton = 2;
		    	    replayHeld = false;
		    	    levelsHeld = true;
		    	    nextHeld = false;
		    	    submitHeld = false;
		           }
		     else if (context.worldIndex!=47 && (touchPoint.x > (width * 0.6666666F) && touchPoint.x < ((width * 0.6666666F) + replayWidth) && touchPoint.y > (height * 0.675F) && touchPoint.y < ((height * 0.675F) + replayHeight)) )
		           {
		    	    pressedButton = 3;
		    	    replayHeld = false;
		    	    levelsHeld = false;
		    	    nextHeld = true;
		    	    submitHeld = false;
		           }
		     else if ((touchPoint.x > (width * 0.6833333F) && touchPoint.x < ((width * 0.6833333F) + submitWidth) && touchPoint.y > (height * 0.51875F) && touchPoint.y < ((height * 0.51875F) + submitHeight)) )
		           {
		    	    pressedButton = 4;
		    	    replayHeld = false;
		    	    levelsHeld = false;
		    	    nextHeld = false;
		    	    submitHeld = true;
		           }
		     else
		           {
		    	    pressedButton = 0;
		    	    replayHeld = false;
		    	    levelsHeld = false;
		    	    nextHeld = false;
		    	    submitHeld = false;
		           }
		    }
		 else
		     if (aTouchEvent.getAction() == MotionEvent.ACTION_MOVE)
		         {
			      touchPoint.x = viewport.toGameX(aTouchEvent.getX(),aTouchEvent.getY());
		         touchPoint.y = viewport.toGameY(aTouchEvent.getX(),aTouchEvent.getY());

			     // Moves only keep the armed button highlighted. Sliding into another box never
			     // switches the armed button, and sliding out disarms it, so a later up does
			     // nothing.
			     if (pressedButton == 1 && (touchPoint.x > (width * 0.41666666F) && touchPoint.x < ((width * 0.41666666F) + replayWidth) && touchPoint.y > (height * 0.675F) && touchPoint.y < ((height * 0.675F) + replayHeight)) )
                    {
                     replayHeld = true;
                     levelsHeld = false;
		    	     nextHeld = false;
		    	     submitHeld = false;
                    }
 			      else if (pressedButton == 2 && (touchPoint.x > (width * 0.15625F) && touchPoint.x < ((width * 0.15625F) + replayWidth) && touchPoint.y > (height * 0.675F) && touchPoint.y < ((height * 0.675F) + replayHeight)) )
                           {
	    	                replayHeld = false;
	    	                levelsHeld = true;
	    	                nextHeld = false;
	    	                submitHeld = false;
                          }
 			            else if (pressedButton == 3 && (touchPoint.x > (width * 0.6666666F) && touchPoint.x < ((width * 0.6666666F) + replayWidth) && touchPoint.y > (height * 0.675F) && touchPoint.y < ((height * 0.675F) + replayHeight)) )
                                 {
	    	                      replayHeld = false;
			    	              levelsHeld = false;
			    	              nextHeld = true;
			    	              submitHeld = false;
                                 }
 			                 else if (pressedButton == 4 && (touchPoint.x > (width * 0.6833333F) && touchPoint.x < ((width * 0.6833333F) + submitWidth) && touchPoint.y > (height * 0.51875F) && touchPoint.y < ((height * 0.51875F) + submitHeight)) )
                                       {
	    	                            replayHeld = false;
			    	                    levelsHeld = false;
			    	                    nextHeld = false;
			    	                    submitHeld = true;
                                       }
 			                      else
		                             {
		    	                      pressedButton = 0;
		    	                      replayHeld = false;
		    	                      levelsHeld = false;
		    	                      nextHeld = false;
		    	                      submitHeld = false;
		    	                     }
		        }
              else
		          if (aTouchEvent.getAction() == MotionEvent.ACTION_UP)
		              {
			           touchPoint.x = viewport.toGameX(aTouchEvent.getX(),aTouchEvent.getY());
			           touchPoint.y = viewport.toGameY(aTouchEvent.getX(),aTouchEvent.getY());

			           // An up acts only when the armed button's box still contains the point.
			           if (pressedButton == 1 && (touchPoint.x > (width * 0.41666666F) && touchPoint.x < ((width * 0.41666666F) + replayWidth) && touchPoint.y > (height * 0.675F) && touchPoint.y < ((height * 0.675F) + replayHeight)) )
		        	      {
		        	       // Replay the current level
	                       context.getSound().play(R.raw.click);
                           scene.goTo(23);
                          }
		               else
		        	       if (pressedButton == 2 && (touchPoint.x > (width * 0.15625F) && touchPoint.x < ((width * 0.15625F) + replayWidth) && touchPoint.y > (height * 0.675F) && touchPoint.y < ((height * 0.675F) + replayHeight)) )
		        	          {
		        		       // Go back to the levels screen
		        		       context.getSound().play(R.raw.click);
		        		       // Only the levels path stops all sounds before changing scene;
		        		       // replay, next and submit leave them playing.
		        		       context.getSound().stopAll();
		        		       context.goTo(25);
                              }
                           else
		        	            if (pressedButton == 3 && (touchPoint.x > (width * 0.6666666F) && touchPoint.x < ((width * 0.6666666F) + replayWidth) && touchPoint.y > (height * 0.675F) && touchPoint.y < ((height * 0.675F) + replayHeight)) )
		        	               {
		        		            // Set the command code to move to the next level
		        		            context.getSound().play(R.raw.click);
		        		            // currentLevel is advanced first, so the checks below see the new
		        		            // value.
		        		            context.activity.currentLevel++;

		        		            // For levels 0, 4, 5, 6, 7, 20 and 48, introLevel takes the
		        		            // level itself; every other value gives -2. For example,
		        		            // level 3 becomes 4, giving 4, while 8 becomes 9, giving -2.
		        		            if (context.activity.currentLevel!=0 && context.activity.currentLevel!=48 && context.activity.currentLevel!=4 && context.activity.currentLevel!=5 && context.activity.currentLevel!=20 && context.activity.currentLevel!=7 && context.activity.currentLevel!=6) context.activity.introLevel = -2;
		        		            else context.activity.introLevel = context.activity.currentLevel;

		        		            scene.goTo(26);
                                   }
                                else
                                	 if (pressedButton == 4 && (touchPoint.x > (width * 0.6833333F) && touchPoint.x < ((width * 0.6833333F) + submitWidth) && touchPoint.y > (height * 0.51875F) && touchPoint.y < ((height * 0.51875F) + submitHeight)) )
		        	            	     {
		        		                  // Submit the current result to the online leaderboard
			        		              context.getSound().play(R.raw.click);
			        		              // Submit the level's score with the level number as mode
			        		              Integer levelTotal = resultScreen.levelIndex+1;
                                          // The best score stored at levelIndex is unboxed to int
                                          // and widened to double, and levelTotal is levelIndex+1,
                                          // so level index 4 is sent with 5. The entry must be an
                                          // Integer, or the cast throws ClassCastException.
                                          e.a().a((double)((Integer) context.activity.replayData.bestScores.get(resultScreen.levelIndex)).intValue(),levelTotal);
                                          // Queue command 33 after 10 seconds and open the leaderboard
						        		  scene.sendCommandDelayed(33,10000L);
						        		  // The leaderboard activity is started from the scene's
						        		  // Android context, with the same one-based level number
						        		  // as its mode extra.
						        		  Intent i = new Intent(context.getContext(), LeaderboardsScreenActivity.class);
						        		  i.putExtra("mode",resultScreen.levelIndex+1);
						        		  context.getContext().startActivity(i);
		        	            	      }
		                    // Every up, hit or miss, ends the gesture by clearing the armed button
		                    // and all highlights.
		                    pressedButton = 0;
    	                    replayHeld = false;
    	                    levelsHeld = false;
    	                    nextHeld = false;
    	                    submitHeld = false;
		                   }

		 // Returns true for every event, including touches outside all boxes and actions other
		 // than down, move and up.
		 return true;				// Event has been handled by the *UI/button layer*
		}
   }
