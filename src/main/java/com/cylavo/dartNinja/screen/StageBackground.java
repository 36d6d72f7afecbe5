package com.cylavo.dartNinja.screen;

import android.graphics.Canvas;

import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.Layer;
import com.cylavo.talroVel.Scene;
import com.cylavo.fireBallDeluxe.R;
import com.cylavo.talroVel.Sprite;

class StageBackground extends Sprite 
{
	final StageScreen chapter;
	/**
	 * -1 marks the two-argument constructor, which always draws bg_1121.
	 */
	private int level = -1;
	private int world;
	
	public StageBackground(StageScreen chapter, Scene scene) 
	{
		super(scene, Layer.BACKGROUND);
		this.chapter = chapter;
	}
	
	/**
	 * level is the intro level and world the half (1 or 2) that StageScreen is given.
	 */
	public StageBackground(StageScreen chapter, Scene scene, int level, int world) 
	{
		super(scene, Layer.BACKGROUND);
		this.chapter = chapter;
		this.level = level;
		this.world = world;
	}

	@Override
	public void draw(Canvas canvas) 
	{
		if(level == -1) canvas.drawBitmap(BitmapCache.get(context, R.drawable.bg_1121), 0, 0, paint);
		else
		{
        // level/12 picks a band of 12: bands 0..3 need world 1 and draw the _a images, e.g.
        // level 30 is band 2 and draws bg_2131_a.
        if(level/12==0&&world==1)
        	canvas.drawBitmap(BitmapCache.get(context, R.drawable.bg_0111_a), 0, 0, paint);
        else if(level/12==1&&world==1)
        	canvas.drawBitmap(BitmapCache.get(context, R.drawable.bg_1121_a), 0, 0, paint);
        else if(level/12==2&&world==1)
        	canvas.drawBitmap(BitmapCache.get(context, R.drawable.bg_2131_a), 0, 0, paint);
        else if(level/12==3&&world==1)
        	canvas.drawBitmap(BitmapCache.get(context, R.drawable.bg_3141_a), 0, 0, paint);
        
        // Bands 4..7 need world 2 and draw the plain images; any other pairing draws nothing.
        if(level/12==4&&world==2)
        	canvas.drawBitmap(BitmapCache.get(context, R.drawable.bg_0111), 0, 0, paint);
        else if(level/12==5&&world==2)
        	canvas.drawBitmap(BitmapCache.get(context, R.drawable.bg_1121), 0, 0, paint);
        else if(level/12==6&&world==2)
        	canvas.drawBitmap(BitmapCache.get(context, R.drawable.bg_2131), 0, 0, paint);
        else if(level/12==7&&world==2)
        	canvas.drawBitmap(BitmapCache.get(context, R.drawable.bg_3141), 0, 0, paint);
		}
	}
}
