/*
 * Draws the difficulty screen's backdrop: two star icons and two star totals, each shown out of
 * 240. Every frame it recomputes both halves' totals through the owning screen and writes them
 * back into that screen's fields. The numbers therefore follow stored progress without a separate
 * update.
 */
package com.cylavo.dartNinja.screen;

import android.graphics.Canvas;
import android.graphics.Color;

import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.Layer;
import com.cylavo.talroVel.Scene;
import com.cylavo.fireBallDeluxe.AchievementData;
import com.cylavo.fireBallDeluxe.R;
import com.cylavo.talroVel.Sprite;

class DifficultyBackground extends Sprite
{
		final DifficultyScreen scene;
		
		public DifficultyBackground(DifficultyScreen scene, Scene _scene) 
		{
			super(_scene, Layer.BACKGROUND);
			this.scene = scene;
		}

		@Override
		public void draw(Canvas canvas) 
		{
			scene.firstHalfTotal = scene.sumFirstHalf();
			scene.secondHalfTotal = scene.sumSecondHalf();
			canvas.drawBitmap(BitmapCache.get(context, R.drawable.level_bg), 0, 0, paint);
			
			// Positions are fractions of the view size, e.g. 0.55/4.8 ≈ 0.115 of the width and
			// 0.77/9.5 ≈ 0.081 of the height.
			canvas.drawBitmap(BitmapCache.get(context, R.drawable.chapter_star), viewWidth * 0.55F / 4.8F, viewHeight * 0.77F / 9.5F, paint);
			canvas.drawBitmap(BitmapCache.get(context, R.drawable.chapter_star), viewWidth * 2.6F / 4.8F, viewHeight * 6.5F / 8.0F, paint);
			
			paint.setTextSize(36*AchievementData.textScale);
			paint.setColor(Color.WHITE);
			canvas.drawText(scene.firstHalfTotal+"/240", 0.18749999F * viewWidth, 0.11625F * viewHeight, paint);
			canvas.drawText(scene.secondHalfTotal+"/240", 0.6145833F * viewWidth, 0.8475F * viewHeight, paint);
		}
}
