/*
 * Draws one of three bottom-screen buttons (next, back or play, picked by buttonKind) and turns a
 * press and release inside its box into an action. A down inside the box arms the button, moves
 * keep it highlighted while they stay inside, and an up inside the box acts; leaving the box
 * disarms it. Next and back step the host's variant. When next leaves variant 0, or back leaves
 * variant equal to bonusLevel, they set a request flag that update() serves by calling
 * addEndEffect or addBonusEffect on the host. Play plays a click and calls scene.goTo(23).
 */
package com.cylavo.fireBallDeluxe;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.Scene;
import com.cylavo.talroVel.Updatable;

/**
 * Kinds 1 and 3 share the right-hand box (x from 0.6104 to 0.8396 of width), and kind 2 uses the
 * left box (x from 0.15625 to 0.3854). Both span y from 0.73375 to 0.785 of height, and the bounds
 * are strict, so a touch exactly on an edge misses.
 */
class LevelNavButton extends Layer implements Updatable
	{
	 private float touchX,touchY;			  // X,Y co-ordinates of most recent touch
	 private int buttonKind;              // Kind of button : next, back or play
	 /**
	  * 0 when disarmed, otherwise equal to the buttonKind of the press that armed it; move and up
	  * act only while it matches buttonKind.
	  */
	 private int pressedKind;
	 /**
	  * Draw-time highlight flags; each branch that sets one also requires a matching buttonKind,
	  * so only the flag for this instance's kind is ever set.
	  */
	 private boolean nextHeld,backHeld,playHeld;
	 boolean nextRequested = false;       // Set by the next button, handled in update()
	 boolean prevRequested = false;       // Set by the back button, handled in update()
	 /**
	  * Its tick, variant, bonusLevel, bonusAnim and endAnim are read and changed by this button.
	  */
	 final ScoreBonus host;                    // Hosting object


	/*
 	 ***************************************************************************************
 	 *
 	 *  Constructor
 	 *
 	 ***************************************************************************************
	 */
	public LevelNavButton(ScoreBonus host, Scene scene,int buttonKind)
	   {
		super(scene,Layer.FOREGROUND);
		this.host = host;
	    this.buttonKind =buttonKind;                             // Set the button kind
	    // Paired with unregisterHandler in release().
	    this.scene.registerHandler(this,Layer.BUTTON);
	    pressedKind = 0;
	    nextHeld = false;
	    backHeld = false;
	    playHeld = false;                                         // None of the buttons are held down
	   }

	/*
 	 ***************************************************************************************
 	 *
 	 *  Update
 	 *
 	 ***************************************************************************************
	 */
	@Override
	public void update()
	   {
		// tick advances on every update, with or without a pending request, including the extra
		// call made from setAlive.
		host.tick++;
		// A back request is served before a next request; if both are set, next waits for the
		// following update.
		if (prevRequested)
		   {
			   host.addBonusEffect();
			   prevRequested= false;
		   }
		else
		if (nextRequested)
		   {
			   host.addEndEffect();
			   nextRequested = false;
		   }

		super.update();
	   }

	/**
	 * A button its own tap switches off is no longer updated, so the request that tap made is
	 * served here: with one page to go, next still adds back and back still adds next.
	 */
	@Override
	public void setAlive(boolean alive)
	   {
		super.setAlive(alive);
		if (!alive && (nextRequested || prevRequested)) update();
	   }

	/*
 	 ***************************************************************************************
 	 *
 	 *  Draw the level navigation button
 	 *
 	 ***************************************************************************************
	 */
	@Override
	public void draw(Canvas canvas)
	   {
		paint.setTextSize(32*AchievementData.scale);
		paint.setColor(0xFF4C1209);
		// Kind 3 reuses the next bitmap and position, so only its label and held flag differ from
		// kind 1; any other kind draws nothing.
		if (buttonKind==1)
		   {canvas.drawBitmap(BitmapCache.getBitmap(scene,R.drawable.next), width*0.7604166F, height*0.74625F, paint);//button gfx

			// The label is black at rest and dark red while the finger is held inside the box.
			if (nextHeld==false)
			   {
				paint.setColor(Color.BLACK);
			   }
			else
				if (nextHeld==true) paint.setColor(0xFF9E0101);

			canvas.drawText("next", width*0.6354166F, height*0.77F, paint);//button text
		   }
		else
		   if (buttonKind==2)
		   {canvas.drawBitmap(BitmapCache.getBitmap(scene,R.drawable.previous), width*0.17708333F, height*0.74625F, paint);//button gfx

			if (backHeld==false)
			   {
				paint.setColor(Color.BLACK);
			   }
			else
				if (backHeld==true) paint.setColor(0xFF9E0101);

			canvas.drawText("back", width*0.25F, height*0.77F, paint);//button text
		   }
		else
		   if (buttonKind==3)
	   	   {canvas.drawBitmap(BitmapCache.getBitmap(scene,R.drawable.next), width*0.7604166F, height*0.74625F, paint);//button gfx

			if (playHeld==false)
			   {
				paint.setColor(Color.BLACK);
			   }
			else
				if (playHeld==true) paint.setColor(0xFF9E0101);

			canvas.drawText("play", width*0.6354166F, height*0.77F, paint);//button text
	   	   }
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
		 // Only down, move and up are handled; other actions, such as cancel, leave the armed
		 // state and flags as they were.
		 if (aTouchEvent.getAction() == MotionEvent.ACTION_DOWN)
			{
			 // Screen coordinates are mapped to game space before they are compared with the width
			 // and height fractions.
			 touchX = viewport.toGameX(aTouchEvent.getX(),aTouchEvent.getY());
			 touchY = viewport.toGameY(aTouchEvent.getX(),aTouchEvent.getY());

			 // A press starts only inside this button's own box. A press elsewhere clears the held
			 // flags and disarms pressedKind.
			 if (buttonKind==1 && (touchX>(width * 0.61041665F) && touchX<(width * 0.83958334F) && touchY>(height * 0.73375F) && touchY<(height * 0.785F)))
			    {
				 pressedKind=1;
				 nextHeld=true;
				}
			 else
				if (buttonKind==2 && (touchX>(width*0.15625F) && touchX<(width*0.38541666F) && touchY>(height*0.73375F) && touchY<(height*0.785F)) )
			        {
					 pressedKind = 2;
					 backHeld = true;
				    }
				else
					if (buttonKind==3 && (touchX>(width * 0.61041665F) && touchX<(width * 0.83958334F) && touchY>(height * 0.73375F) && touchY<(height * 0.785F)))
				       {
						pressedKind=3;
						playHeld=true;
					   }
					else
					   {
						pressedKind=0;
						nextHeld=false;
						backHeld=false;
						playHeld=false;
					   }
			}
		 else
		    if (aTouchEvent.getAction() == MotionEvent.ACTION_MOVE)
			   {
				touchX = viewport.toGameX(aTouchEvent.getX(),aTouchEvent.getY());
				touchY = viewport.toGameY(aTouchEvent.getX(),aTouchEvent.getY());

				// A move keeps the highlight only while the armed button stays inside its box.
				// Sliding out disarms it for good, so sliding back in and lifting does nothing.
				if (pressedKind==1 && buttonKind==1 && (touchX>(width * 0.61041665F) && touchX<(width * 0.83958334F) && touchY>(height * 0.73375F) && touchY<(height * 0.785F)))
				   {
					nextHeld=true;
				   }
				else
				    if (pressedKind==2 && buttonKind==2 && (touchX>(width*0.15625F) && touchX<(width*0.38541666F) && touchY>(height*0.73375F) && touchY<(height*0.785F)) )
					   {
						backHeld=true;
					   }
				    else
				        if (pressedKind==3 && buttonKind==3 && (touchX>(width * 0.61041665F) && touchX<(width * 0.83958334F) && touchY>(height * 0.73375F) && touchY<(height * 0.785F)))
				           {
					        playHeld=true;
				           }
				        else
						   {
						    pressedKind = 0;
						    nextHeld=false;
						    backHeld=false;
						    playHeld=false;
						    }
			   }
		     else if (aTouchEvent.getAction() == MotionEvent.ACTION_UP)
			        {
			         touchX = viewport.toGameX(aTouchEvent.getX(),aTouchEvent.getY());
			         touchY = viewport.toGameY(aTouchEvent.getX(),aTouchEvent.getY());

			         // A release acts only if this button was armed on down and the finger is
			         // still inside its box.
			         if (pressedKind==1 && buttonKind==1 && (touchX>(width * 0.61041665F) && touchX<(width * 0.83958334F) && touchY>(height * 0.73375F) && touchY<(height * 0.785F)))
					    {
	                     // Next raises variant by one while it is below bonusLevel and does
	                     // nothing once variant reaches bonusLevel. The step from 0 also sets
	                     // nextRequested, and the step that reaches bonusLevel switches bonusAnim
	                     // off. With bonusLevel 3: 0 becomes 1 with a request, 1 becomes 2, 2
	                     // becomes 3 and turns bonusAnim off, and 3 stays 3.
	                     scene.getSound().play(R.raw.click);

						// Moving onto following levels
						if ((host.variant < host.bonusLevel-1) && (host.variant==0)) {host.variant+=1; nextRequested=true;}
						else if ((host.variant == host.bonusLevel-1) && (host.variant == 0)) {host.variant+=1; nextRequested=true; if (host.bonusAnim!=null) host.bonusAnim.setAlive(false);}
					    else if  ((host.variant == host.bonusLevel-1) && (host.variant > 0)) {host.variant+=1; if (host.bonusAnim!=null) host.bonusAnim.setAlive(false);}
					    else if ((host.variant < host.bonusLevel-1) && (host.variant > 0)) {host.variant+=1;}

					    // pressedKind stays at 1 after a successful release; the next down re-arms
					    // or clears it.
					    nextHeld=false;
				       }
			         else
		                if (pressedKind==2 && buttonKind==2 && (touchX>(width*0.15625F) && touchX<(width*0.38541666F) && touchY>(height*0.73375F) && touchY<(height*0.785F)) )
					       {
	                        // Back lowers variant by one while it is from 1 up to bonusLevel. The
	                        // step down from bonusLevel sets prevRequested, and the step to 0
	                        // switches endAnim off. With bonusLevel 3: 3 becomes 2 with a request,
	                        // 2 becomes 1, and 1 becomes 0 and turns endAnim off; 0 and values
	                        // above bonusLevel stay put.
	                        scene.getSound().play(R.raw.click);

							// Moving to previous levels
							if ((host.variant == host.bonusLevel) && (host.variant == 1)) {host.variant-=1; prevRequested=true; if (host.endAnim!=null) host.endAnim.setAlive(false); }
						    else if ((host.variant < host.bonusLevel) && (host.variant == 1)) {host.variant-=1; if (host.endAnim!=null) host.endAnim.setAlive(false); }
							else if ((host.variant == host.bonusLevel) && (host.variant > 1)) {host.variant-=1; prevRequested=true; }
							else if ((host.variant < host.bonusLevel) && (host.variant > 1)) {host.variant-=1; }

							backHeld=false;
				           }
					     else
					         if (pressedKind==3 && buttonKind==3 && (touchX>(width * 0.61041665F) && touchX<(width * 0.83958334F) && touchY>(height * 0.73375F) && touchY<(height * 0.785F)))
					            {
					             scene.getSound().play(R.raw.click);
				                 scene.goTo(23);
						         playHeld=false;
					            }
					         else
						        {
				                 pressedKind = 0;
				                 nextHeld=false;
						         backHeld=false;
						         playHeld=false;
						        }
			        }

		// Returns false for every event, whether or not this button acted on it.
		return false;
		}

	/*
	 ***************************************************************************************
	 *
	 *  Release the LevelNavButton
	 *
	 *  returns : Nothing
	 *
	 ***************************************************************************************
	 */
	@Override
	public void release()
	   {// Unregister the touch handler from the scene
		// Undoes the registration made in the constructor before the parent release runs.
		scene.unregisterHandler(this);

	    // Call parent method
	    super.release();
	   }

	}
