/*
 * Animates a new-score banner by counting its own draw calls: nothing for frames 1 to 9, a
 * diagonal slide for frames 10 to 19, then a fixed badge from frame 20 on. Frame 20 also sets
 * owner.showStarTwo and plays a sound once.
 */
package com.cylavo.fireBallDeluxe;

import android.graphics.Canvas;

import com.cylavo.talroVel.BitmapCache;

class ScoreBanner extends Layer {
	
	final LevelResult owner;

		public ScoreBanner(
				LevelResult aOwner, 
				GameScene scene) {
					super(scene, Layer.FOREGROUND);
					owner = aOwner;
		}
		
		private int frameCount = 0;
		
		@Override
		public
		void draw(Canvas canvas) {
			frameCount++;
			canvas.save();
			// frames 10..19 slide the banner in, frame 20 shows the badge and plays the sound
			if ( (10 <= frameCount) && (frameCount < 20) )
			{
				// Frame 10 places the banner at about (1.71, -0.43) of the screen size and frame
				// 19 at (0.77, 0.14).
				canvas.drawBitmap(BitmapCache.get(context,R.drawable.newscore), 
				((13.2f - frameCount/2f)/4.8f)*screenWidth, 
				((-8.4f + frameCount/2f)/8f)*screenHeight, 
				paint
				);
			} else if ( frameCount == 20 ) {
				canvas.drawBitmap(BitmapCache.get(context,R.drawable.skippoint), .6666666f*screenWidth, .2f*screenHeight, paint);
				owner.showStarTwo = true;
				context.getSound().play(R.raw.gai);
			} else if ( frameCount > 20 ) {
				canvas.drawBitmap(BitmapCache.get(context,R.drawable.skippoint), .6666666f*screenWidth, .2f*screenHeight, paint);
			}
			canvas.restore();
		}
	}
