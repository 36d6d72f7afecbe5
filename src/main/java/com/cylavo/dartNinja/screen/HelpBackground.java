/*
 * Medium-shot sprite that draws one cached bitmap at the origin every frame, as the backdrop of
 * the help scene.
 */
package com.cylavo.dartNinja.screen;

import android.graphics.Canvas;

import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.Layer;
import com.cylavo.talroVel.Scene;
import com.cylavo.fireBallDeluxe.R;
import com.cylavo.talroVel.Sprite;

class HelpBackground extends Sprite
{
	public HelpBackground(Scene _scene) 
	{
		super(_scene, Layer.MEDIUM_SHOT);
	}

	@Override
	public void draw(Canvas canvas) 
	{
		canvas.drawBitmap(BitmapCache.get(context, R.drawable.bg_1121), 0, 0, paint);
	}
}
