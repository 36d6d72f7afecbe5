/*
 * Draws the main menu's backdrop as one cached bitmap at the origin on the background layer. The
 * stored MainMenu reference is not needed by draw.
 */
package com.cylavo.dartNinja.screen;

import android.graphics.Canvas;

import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.Layer;
import com.cylavo.talroVel.Scene;
import com.cylavo.talroVel.Sprite;
import com.cylavo.fireBallDeluxe.R;

class MenuBackground extends Sprite 
{
	final MainMenu menu;

	public MenuBackground(MainMenu menu, Scene scene) 
	{
		super(scene, Layer.BACKGROUND);
		this.menu = menu;
	}

	@Override
	public void draw(Canvas canvas) 
	{
		// Draw full background image
		canvas.drawBitmap(BitmapCache.get(context, R.drawable.bg_01), 0, 0, paint);
	}
}
