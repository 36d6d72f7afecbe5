/*
 * Draws one help page chosen by owner.variant: white caption lines placed at fixed fractions of
 * the screen width and height, plus an illustration. Variants 0, 2, 3, 4 and 6 add one static
 * bitmap. Variants 1 and 5 draw a translucent twelve-frame flame animation centred behind a ball
 * image, taking the frame from owner.tick and a vertical lift from an owner pulse field. This
 * layer only reads the owner, so the animation advances only as the owner changes those fields
 * between draws. A variant outside 0 to 6 draws nothing.
 */
package com.cylavo.fireBallDeluxe;

import android.graphics.Canvas;
import android.graphics.Color;

import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.Scene;

/**
 * Every page choice and animation value comes from the owner given at construction; the layer
 * keeps no state of its own.
 */
class HelpScreen extends Layer {
	
	final ScoreBonus owner;
			public HelpScreen(
				ScoreBonus aOwner, 
				Scene scene) {
					// Joins the scene on the foreground layer; screenWidth, screenHeight, paint
					// and context used in draw are inherited, not declared here.
					super(scene, Layer.FOREGROUND);
					owner = aOwner;
		}
		
		
		@Override
		public
		void draw(Canvas canvas) {
			// Setting an opaque colour also resets the paint's alpha to 255, so each frame starts
			// fully opaque even if an earlier draw left alpha lowered.
			paint.setColor(Color.WHITE);
			// Cases appear out of numeric order; each ends in break, and a value with no case
			// leaves the canvas untouched.
			switch (owner.variant) {
			case	1: {
				// Text size is multiplied by AchievementData.scale, so the text grows with the screen like
				// the fractional positions do.
				paint.setTextSize(30f*AchievementData.scale);
				canvas.drawText("Explode ball:", .18749999f*screenWidth, .236250000f*screenHeight, paint);
				// Body text is drawn larger than the heading, 32 against 30 before scaling.
				paint.setTextSize(32f*AchievementData.scale);
				// Body lines are 0.05125 of the height apart, so on an 800-pixel-high screen they
				// sit at 250, 291 and 332 pixels.
				canvas.drawText("Ooops!  It will", .18749999f*screenWidth, .3125000f*screenHeight, paint);
				canvas.drawText("explode soon!", .18749999f*screenWidth, .36375f*screenHeight, paint);
				canvas.drawText("So,hurry up!", .18749999f*screenWidth, .4150000f*screenHeight, paint);
				// 159 of 255 makes the flame about 62% opaque; alpha returns to 255 before the
				// ball is drawn.
				paint.setAlpha(159);
				// flame animation frame changes every two ticks
				if ( (owner.tick % 24) == 1 || (owner.tick % 24) == 2) {
					// Example: tick 25 gives remainder 1 and frame eflame01, and tick 48 gives 0
					// and frame eflame12, so the twelve frames repeat every 24 ticks. Each frame
					// is centred on (2/3 width, 54% height) using eflame01's size for all frames,
					// which gives them one shared anchor; on a 480-wide screen a 96-pixel bitmap
					// starts at 320 - 48 = 272. Subtracting owner.pulseSize moves the flame up as
					// that value grows.
					canvas.drawBitmap(BitmapCache.get(context,R.drawable.eflame01), 0.6666666f*screenWidth-BitmapCache.get(context,R.drawable.eflame01).getWidth()/2,.54f*screenHeight-BitmapCache.get(context,R.drawable.eflame01).getHeight()/2-owner.pulseSize, paint);	
				} else if ( (owner.tick % 24) == 3 || (owner.tick % 24) == 4) {
					canvas.drawBitmap(BitmapCache.get(context,R.drawable.eflame02), 0.6666666f*screenWidth-BitmapCache.get(context,R.drawable.eflame01).getWidth()/2,.54f*screenHeight-BitmapCache.get(context,R.drawable.eflame01).getHeight()/2-owner.pulseSize, paint);	
				} else if ( (owner.tick % 24) == 5 || (owner.tick % 24) == 6) {
					canvas.drawBitmap(BitmapCache.get(context,R.drawable.eflame03), 0.6666666f*screenWidth-BitmapCache.get(context,R.drawable.eflame01).getWidth()/2,.54f*screenHeight-BitmapCache.get(context,R.drawable.eflame01).getHeight()/2-owner.pulseSize, paint);	
				} else if ( (owner.tick % 24) == 7 || (owner.tick % 24) == 8) {
					canvas.drawBitmap(BitmapCache.get(context,R.drawable.eflame04), 0.6666666f*screenWidth-BitmapCache.get(context,R.drawable.eflame01).getWidth()/2,.54f*screenHeight-BitmapCache.get(context,R.drawable.eflame01).getHeight()/2-owner.pulseSize, paint);	
				} else if ( (owner.tick % 24) == 9 || (owner.tick % 24) == 10) {
					canvas.drawBitmap(BitmapCache.get(context,R.drawable.eflame05), 0.6666666f*screenWidth-BitmapCache.get(context,R.drawable.eflame01).getWidth()/2,.54f*screenHeight-BitmapCache.get(context,R.drawable.eflame01).getHeight()/2-owner.pulseSize, paint);	
				} else if ( (owner.tick % 24) == 11 || (owner.tick % 24) == 12) {
					canvas.drawBitmap(BitmapCache.get(context,R.drawable.eflame06), 0.6666666f*screenWidth-BitmapCache.get(context,R.drawable.eflame01).getWidth()/2,.54f*screenHeight-BitmapCache.get(context,R.drawable.eflame01).getHeight()/2-owner.pulseSize, paint);	
				} else if ( (owner.tick % 24) == 13 || (owner.tick % 24) == 14) {
					canvas.drawBitmap(BitmapCache.get(context,R.drawable.eflame07), 0.6666666f*screenWidth-BitmapCache.get(context,R.drawable.eflame01).getWidth()/2,.54f*screenHeight-BitmapCache.get(context,R.drawable.eflame01).getHeight()/2-owner.pulseSize, paint);	
				} else if ( (owner.tick % 24) == 15 || (owner.tick % 24) == 16) {
					canvas.drawBitmap(BitmapCache.get(context,R.drawable.eflame08), 0.6666666f*screenWidth-BitmapCache.get(context,R.drawable.eflame01).getWidth()/2,.54f*screenHeight-BitmapCache.get(context,R.drawable.eflame01).getHeight()/2-owner.pulseSize, paint);	
				} else if ( (owner.tick % 24) == 17 || (owner.tick % 24) == 18) {
					canvas.drawBitmap(BitmapCache.get(context,R.drawable.eflame09), 0.6666666f*screenWidth-BitmapCache.get(context,R.drawable.eflame01).getWidth()/2,.54f*screenHeight-BitmapCache.get(context,R.drawable.eflame01).getHeight()/2-owner.pulseSize, paint);	
				} else if ( (owner.tick % 24) == 19 || (owner.tick % 24) == 20) {
					canvas.drawBitmap(BitmapCache.get(context,R.drawable.eflame10), 0.6666666f*screenWidth-BitmapCache.get(context,R.drawable.eflame01).getWidth()/2,.54f*screenHeight-BitmapCache.get(context,R.drawable.eflame01).getHeight()/2-owner.pulseSize, paint);	
				} else if ( (owner.tick % 24) == 21 || (owner.tick % 24) == 22) {
					canvas.drawBitmap(BitmapCache.get(context,R.drawable.eflame11), 0.6666666f*screenWidth-BitmapCache.get(context,R.drawable.eflame01).getWidth()/2,.54f*screenHeight-BitmapCache.get(context,R.drawable.eflame01).getHeight()/2-owner.pulseSize, paint);	
				} else if ( (owner.tick % 24) == 23 || (owner.tick % 24) == 0) {
					// Remainder 0 shares the last frame with 23, closing the cycle so every
					// remainder from 0 to 23 draws one frame.
					canvas.drawBitmap(BitmapCache.get(context,R.drawable.eflame12), 0.6666666f*screenWidth-BitmapCache.get(context,R.drawable.eflame01).getWidth()/2,.54f*screenHeight-BitmapCache.get(context,R.drawable.eflame01).getHeight()/2-owner.pulseSize, paint);	
				}
				paint.setAlpha(255);
				// The ball is drawn after the flame, fully opaque and centred on the same point
				// but without the pulse term, so only the flame moves.
				canvas.drawBitmap(BitmapCache.get(context,R.drawable.dartexplode), 0.6666666f*screenWidth-BitmapCache.get(context,R.drawable.dartexplode).getWidth()/2,.54f*screenHeight-BitmapCache.get(context,R.drawable.dartexplode).getHeight()/2, paint);	
			break;
			}
			// Three lines at one size, 0.05125 of the height apart; the picture is placed by its
			// top-left corner, just left of the text column.
			case	6: {
				paint.setTextSize(30f*AchievementData.scale);
				canvas.drawText("The metal edges", .18749999f*screenWidth, .236250000f*screenHeight, paint);
				canvas.drawText("protect board  ", .18749999f*screenWidth, .28750f*screenHeight, paint);
				canvas.drawText("from your slashing!", .18749999f*screenWidth, .33875f*screenHeight, paint);
				canvas.drawBitmap(BitmapCache.get(context,R.drawable.helpinfo02), .17916666f*screenWidth, .378750000f*screenHeight, paint);
			break;
			}
			case	0: {
				// tutorial 1 
				paint.setTextSize(28f*AchievementData.scale);
				canvas.drawText("Slash the board small", .18749999f*screenWidth, .236250000f*screenHeight, paint);
				canvas.drawText("enough to complete", .18749999f*screenWidth, .275000000f*screenHeight, paint);
				canvas.drawText("the level, and balls", .18749999f*screenWidth, .313750000f*screenHeight, paint);
				canvas.drawText("need to stay together!", .18749999f*screenWidth, .35250f*screenHeight, paint);
				canvas.drawText("", .18749999f*screenWidth, .391250000f*screenHeight, paint);
				
				
				canvas.drawBitmap(BitmapCache.get(context,R.drawable.helpinfo01), .17916666f*screenWidth, .391250000f*screenHeight, paint);
			break;
			}
			case	2: {
				paint.setTextSize(30f*AchievementData.scale);
				// This page's text column starts at 0.20833333 of the width, further right than on
				// the other pages.
				canvas.drawText("Slow buff:", .20833333f*screenWidth, .236250000f*screenHeight, paint);
				paint.setTextSize(32f*AchievementData.scale);
				canvas.drawText("Catch ice kirin", .20833333f*screenWidth, .3125f*screenHeight, paint);
				canvas.drawText("to slow down all ", .20833333f*screenWidth, .36375f*screenHeight, paint);
				canvas.drawText("the balls!", .20833333f*screenWidth, .4150f*screenHeight, paint);
				// Buff pictures on pages 2, 3 and 4 are placed by their top-left corner at
				// (0.5833333, 0.515) of the screen, not centred like the flame pages.
				canvas.drawBitmap(BitmapCache.get(context,R.drawable.slowbuff), .5833333f*screenWidth, .51500f*screenHeight, paint);
			break;
			}
			case	3: {
				paint.setTextSize(30f*AchievementData.scale);
				canvas.drawText("Extra slash buff:", .18749999f*screenWidth, .236250000f*screenHeight, paint);
				paint.setTextSize(32f*AchievementData.scale);
				// Two body lines instead of three, at the same y steps as the other buff pages.
				canvas.drawText("Tap this buff to ", .18749999f*screenWidth, .3125f*screenHeight, paint);
				canvas.drawText("get an extra life!", .18749999f*screenWidth, .36375f*screenHeight, paint);
				canvas.drawBitmap(BitmapCache.get(context,R.drawable.extralifebuff), .5833333f*screenWidth, .51500f*screenHeight, paint);
			break;
			}
			case	4: { 
				// bomb buff
				paint.setTextSize(30f*AchievementData.scale);
				canvas.drawText("Bomb buff:", .18749999f*screenWidth, .236250000f*screenHeight, paint);
				paint.setTextSize(32f*AchievementData.scale);
				canvas.drawText("Tap this bomb to ", .18749999f*screenWidth, .3125f*screenHeight, paint);
				canvas.drawText("destory one of ", .18749999f*screenWidth, .36375f*screenHeight, paint);
				canvas.drawText("the balls!", .18749999f*screenWidth, .4150f*screenHeight, paint);
				// Turns on bitmap filtering, which smooths the picture if the canvas scales it;
				// nothing here turns it off again, so it stays set on the paint for later draws.
				paint.setFilterBitmap(true);
				canvas.drawBitmap(BitmapCache.get(context,R.drawable.explodebuff), .5833333f*screenWidth, .51500f*screenHeight, paint);
			break;
			}
			// Mirrors page 1, but with the gflame frames, lifted by owner.pulseOffset rather than
			// owner.pulseSize, under the dartinvisible2 ball.
			case	5: {
				paint.setTextSize(30f*AchievementData.scale);
				canvas.drawText("Invisible ball:", .18749999f*screenWidth, .23625f*screenHeight, paint);
				paint.setTextSize(32f*AchievementData.scale);
				canvas.drawText("This ball will be", .18749999f*screenWidth, .3125000f*screenHeight, paint);
				canvas.drawText("transparent every ", .18749999f*screenWidth, .36375f*screenHeight, paint);
				canvas.drawText("now and then!", .18749999f*screenWidth, .4150f*screenHeight, paint);
				paint.setAlpha(159);
				// Frame selection follows the same two-ticks-per-frame rule as page 1; for
				// example, tick 7 gives gflame04.
				if ( (owner.tick % 24) == 1 || (owner.tick % 24) == 2) {
					// All twelve frames are centred using gflame01's width and height.
					canvas.drawBitmap(BitmapCache.get(context,R.drawable.gflame01), 0.6666666f*screenWidth-BitmapCache.get(context,R.drawable.gflame01).getWidth()/2,.54f*screenHeight-BitmapCache.get(context,R.drawable.gflame01).getHeight()/2-owner.pulseOffset, paint);	
				} else if ( (owner.tick % 24) == 3 || (owner.tick % 24) == 4) {
					canvas.drawBitmap(BitmapCache.get(context,R.drawable.gflame02), 0.6666666f*screenWidth-BitmapCache.get(context,R.drawable.gflame01).getWidth()/2,.54f*screenHeight-BitmapCache.get(context,R.drawable.gflame01).getHeight()/2-owner.pulseOffset, paint);	
				} else if ( (owner.tick % 24) == 5 || (owner.tick % 24) == 6) {
					canvas.drawBitmap(BitmapCache.get(context,R.drawable.gflame03), 0.6666666f*screenWidth-BitmapCache.get(context,R.drawable.gflame01).getWidth()/2,.54f*screenHeight-BitmapCache.get(context,R.drawable.gflame01).getHeight()/2-owner.pulseOffset, paint);	
				} else if ( (owner.tick % 24) == 7 || (owner.tick % 24) == 8) {
					canvas.drawBitmap(BitmapCache.get(context,R.drawable.gflame04), 0.6666666f*screenWidth-BitmapCache.get(context,R.drawable.gflame01).getWidth()/2,.54f*screenHeight-BitmapCache.get(context,R.drawable.gflame01).getHeight()/2-owner.pulseOffset, paint);	
				} else if ( (owner.tick % 24) == 9 || (owner.tick % 24) == 10) {
					canvas.drawBitmap(BitmapCache.get(context,R.drawable.gflame05), 0.6666666f*screenWidth-BitmapCache.get(context,R.drawable.gflame01).getWidth()/2,.54f*screenHeight-BitmapCache.get(context,R.drawable.gflame01).getHeight()/2-owner.pulseOffset, paint);	
				} else if ( (owner.tick % 24) == 11 || (owner.tick % 24) == 12) {
					canvas.drawBitmap(BitmapCache.get(context,R.drawable.gflame06), 0.6666666f*screenWidth-BitmapCache.get(context,R.drawable.gflame01).getWidth()/2,.54f*screenHeight-BitmapCache.get(context,R.drawable.gflame01).getHeight()/2-owner.pulseOffset, paint);	
				} else if ( (owner.tick % 24) == 13 || (owner.tick % 24) == 14) {
					canvas.drawBitmap(BitmapCache.get(context,R.drawable.gflame07), 0.6666666f*screenWidth-BitmapCache.get(context,R.drawable.gflame01).getWidth()/2,.54f*screenHeight-BitmapCache.get(context,R.drawable.gflame01).getHeight()/2-owner.pulseOffset, paint);	
				} else if ( (owner.tick % 24) == 15 || (owner.tick % 24) == 16) {
					canvas.drawBitmap(BitmapCache.get(context,R.drawable.gflame08), 0.6666666f*screenWidth-BitmapCache.get(context,R.drawable.gflame01).getWidth()/2,.54f*screenHeight-BitmapCache.get(context,R.drawable.gflame01).getHeight()/2-owner.pulseOffset, paint);	
				} else if ( (owner.tick % 24) == 17 || (owner.tick % 24) == 18) {
					canvas.drawBitmap(BitmapCache.get(context,R.drawable.gflame09), 0.6666666f*screenWidth-BitmapCache.get(context,R.drawable.gflame01).getWidth()/2,.54f*screenHeight-BitmapCache.get(context,R.drawable.gflame01).getHeight()/2-owner.pulseOffset, paint);	
				} else if ( (owner.tick % 24) == 19 || (owner.tick % 24) == 20) {
					canvas.drawBitmap(BitmapCache.get(context,R.drawable.gflame10), 0.6666666f*screenWidth-BitmapCache.get(context,R.drawable.gflame01).getWidth()/2,.54f*screenHeight-BitmapCache.get(context,R.drawable.gflame01).getHeight()/2-owner.pulseOffset, paint);	
				} else if ( (owner.tick % 24) == 21 || (owner.tick % 24) == 22) {
					canvas.drawBitmap(BitmapCache.get(context,R.drawable.gflame11), 0.6666666f*screenWidth-BitmapCache.get(context,R.drawable.gflame01).getWidth()/2,.54f*screenHeight-BitmapCache.get(context,R.drawable.gflame01).getHeight()/2-owner.pulseOffset, paint);	
				} else if ( (owner.tick % 24) == 23 || (owner.tick % 24) == 0) {
					canvas.drawBitmap(BitmapCache.get(context,R.drawable.gflame12), 0.6666666f*screenWidth-BitmapCache.get(context,R.drawable.gflame01).getWidth()/2,.54f*screenHeight-BitmapCache.get(context,R.drawable.gflame01).getHeight()/2-owner.pulseOffset, paint);	
				}
				// Alpha goes back to 255 before the ball, as on page 1.
				paint.setAlpha(255);
				// Drawn last at full alpha and without the pulse term, so the ball stays fixed
				// while the flame behind it shifts with pulseOffset.
				canvas.drawBitmap(BitmapCache.get(context,R.drawable.dartinvisible2), 0.6666666f*screenWidth-BitmapCache.get(context,R.drawable.dartinvisible2).getWidth()/2,.54f*screenHeight-BitmapCache.get(context,R.drawable.dartinvisible2).getHeight()/2, paint);	
			break;
			}
			}
		}
	}
