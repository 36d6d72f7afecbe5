/*
 * Draws the level-selection backdrop for GameState by placing one cached bitmap at the origin on
 * the background layer.
 */
package com.cylavo.dartNinja.screen;

import android.graphics.Canvas;

import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.Layer;
import com.cylavo.talroVel.Scene;
import com.cylavo.talroVel.Sprite;
import com.cylavo.fireBallDeluxe.R;

class LevelBackground extends Sprite {
	final GameState scene;

	public LevelBackground(GameState scene, Scene _scene) 
	{
		super(_scene, Layer.BACKGROUND);
		this.scene = scene;
	}

	@Override
	public void draw(Canvas canvas) 
	{
		canvas.drawBitmap(BitmapCache.get(context, R.drawable.level_bg), 0, 0, paint);
	}
}
