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
	private int stage = -1;
	private int variant;
	
	public StageBackground(StageScreen chapter, Scene scene) 
	{
		super(scene, Layer.BACKGROUND);
		this.chapter = chapter;
	}
	
	/**
	 * level and modifier come from StageScreen's personalBest and starCount.
	 */
	public StageBackground(StageScreen chapter, Scene scene, int level, int modifier) 
	{
		super(scene, Layer.BACKGROUND);
		this.chapter = chapter;
		this.stage = level;
		this.variant = modifier;
	}

	@Override
	public void draw(Canvas canvas) 
	{
		if(stage == -1) canvas.drawBitmap(BitmapCache.get(context, R.drawable.bg_1121), 0, 0, paint);
		else
		{
        // stage/12 picks a band of 12: bands 0..3 need variant 1 and draw the _a images, e.g.
        // stage 30 is band 2 and draws bg_2131_a.
        if(stage/12==0&&variant==1)
        	canvas.drawBitmap(BitmapCache.get(context, R.drawable.bg_0111_a), 0, 0, paint);
        else if(stage/12==1&&variant==1)
        	canvas.drawBitmap(BitmapCache.get(context, R.drawable.bg_1121_a), 0, 0, paint);
        else if(stage/12==2&&variant==1)
        	canvas.drawBitmap(BitmapCache.get(context, R.drawable.bg_2131_a), 0, 0, paint);
        else if(stage/12==3&&variant==1)
        	canvas.drawBitmap(BitmapCache.get(context, R.drawable.bg_3141_a), 0, 0, paint);
        
        // Bands 4..7 need variant 2 and draw the plain images; any other pairing draws nothing.
        if(stage/12==4&&variant==2)
        	canvas.drawBitmap(BitmapCache.get(context, R.drawable.bg_0111), 0, 0, paint);
        else if(stage/12==5&&variant==2)
        	canvas.drawBitmap(BitmapCache.get(context, R.drawable.bg_1121), 0, 0, paint);
        else if(stage/12==6&&variant==2)
        	canvas.drawBitmap(BitmapCache.get(context, R.drawable.bg_2131), 0, 0, paint);
        else if(stage/12==7&&variant==2)
        	canvas.drawBitmap(BitmapCache.get(context, R.drawable.bg_3141), 0, 0, paint);
		}
	}
}
