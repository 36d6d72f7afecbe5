/*
 * Draws the level-select frame bitmaps side by side, one per page at k*layerWidth plus the current
 * scroll. The plain set is used when the selector's stageIndex is 1 and the h set otherwise. Each
 * draw recomputes selector.scrollOffset from the world's drag and current page, so the selector's
 * other sprites read the value written here. Only the one or two frames overlapping the view are
 * drawn, followed by level_begin on the fourth page and level_end at the first page's left edge.
 */
package com.cylavo.dartNinja.effects;

import android.graphics.Canvas;

import com.cylavo.dartNinja.screen.GameState;
import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.Layer;
import com.cylavo.fireBallDeluxe.R;
import com.cylavo.talroVel.Sprite;

class LevelBarFrame extends Sprite{
	final LevelSelector selector;
	private int index;

	public LevelBarFrame(LevelSelector selector, GameState world , int t) {
		super(world, Layer.MEDIUM_SHOT);
		this.selector=selector;
		index=t;
	}

	@Override
	public void draw(Canvas c) {
		// For example, page 2 with a drag of +30 and layerWidth 480 gives 30-960 = -930. That lies
		// between -2 and -1 widths, so frames 2 and 3 are drawn.
		selector.scrollOffset=selector.world.dragOffset-selector.world.activity.currentPage*layerWidth;
		// At or right of zero only the first frame can be in view.
		if(selector.scrollOffset>=0){
			if(selector.stageIndex==1)
				c.drawBitmap(BitmapCache.get(gameScene, R.drawable.level_kuang_1), selector.scrollOffset, 0, paint);
			else c.drawBitmap(BitmapCache.get(gameScene, R.drawable.level_kuang_h1), selector.scrollOffset, 0, paint);	
		}
		else if(selector.scrollOffset<0 && selector.scrollOffset>-layerWidth){
			if(selector.stageIndex==1){
				c.drawBitmap(BitmapCache.get(gameScene, R.drawable.level_kuang_1), selector.scrollOffset, 0, paint);
				c.drawBitmap(BitmapCache.get(gameScene, R.drawable.level_kuang_2), layerWidth+selector.scrollOffset, 0, paint);
			}
			else {
				c.drawBitmap(BitmapCache.get(gameScene, R.drawable.level_kuang_h1),  selector.scrollOffset, 0, paint);
				c.drawBitmap(BitmapCache.get(gameScene, R.drawable.level_kuang_h2), layerWidth+selector.scrollOffset, 0, paint);
			}
		}
		else if(selector.scrollOffset== -layerWidth){
			if(selector.stageIndex==1){
				c.drawBitmap(BitmapCache.get(gameScene, R.drawable.level_kuang_2), layerWidth+selector.scrollOffset, 0, paint);}
			else {
				c.drawBitmap(BitmapCache.get(gameScene, R.drawable.level_kuang_h2), layerWidth+selector.scrollOffset, 0, paint);
			}
	}
	else if(selector.scrollOffset<-layerWidth && selector.scrollOffset>layerWidth*-2){
		if(selector.stageIndex==1){
			c.drawBitmap(BitmapCache.get(gameScene, R.drawable.level_kuang_2), layerWidth+selector.scrollOffset, 0, paint);
			c.drawBitmap(BitmapCache.get(gameScene, R.drawable.level_kuang_3), layerWidth*2+selector.scrollOffset, 0, paint);
			}
			else {
				c.drawBitmap(BitmapCache.get(gameScene, R.drawable.level_kuang_h2), layerWidth+selector.scrollOffset, 0, paint);
				c.drawBitmap(BitmapCache.get(gameScene, R.drawable.level_kuang_h3), layerWidth*2+selector.scrollOffset, 0, paint);
			}
		}
	else if(selector.scrollOffset== layerWidth*-2){
			if(selector.stageIndex==1){
				c.drawBitmap(BitmapCache.get(gameScene, R.drawable.level_kuang_3), layerWidth*2+selector.scrollOffset, 0, paint);
			}
			else {
				c.drawBitmap(BitmapCache.get(gameScene, R.drawable.level_kuang_h3), layerWidth*2+selector.scrollOffset, 0, paint);
			}
	}
	else if(selector.scrollOffset<layerWidth*-2&& selector.scrollOffset>layerWidth*-3){
		if(selector.stageIndex==1){
			c.drawBitmap(BitmapCache.get(gameScene, R.drawable.level_kuang_3), layerWidth*2+selector.scrollOffset, 0, paint);
			c.drawBitmap(BitmapCache.get(gameScene, R.drawable.level_kuang_4), layerWidth*3+selector.scrollOffset, 0, paint);
			}
			else {
				c.drawBitmap(BitmapCache.get(gameScene, R.drawable.level_kuang_h3), layerWidth*2+selector.scrollOffset, 0, paint);
				c.drawBitmap(BitmapCache.get(gameScene, R.drawable.level_kuang_h4), layerWidth*3+selector.scrollOffset, 0, paint);
			}
	}
	else if(selector.scrollOffset<= layerWidth*-3){
			if(selector.stageIndex==1){
				c.drawBitmap(BitmapCache.get(gameScene, R.drawable.level_kuang_4), layerWidth*3+selector.scrollOffset, 0, paint);}
			else {
				c.drawBitmap(BitmapCache.get(gameScene, R.drawable.level_kuang_h4), layerWidth*3+selector.scrollOffset, 0, paint);
			}
	}
		// Positions are scaled from a 480x800 layout. level_begin sits 400/480 of the width into
		// the fourth page and 15/800 of the height down; level_end is 6/800 down.
		c.drawBitmap(BitmapCache.get(gameScene, R.drawable.level_begin), selector.scrollOffset+layerWidth*3+(layerWidth*400)/480 ,(layerHeight*15)/800, paint);
		c.drawBitmap(BitmapCache.get(gameScene, R.drawable.level_end), selector.scrollOffset, (layerHeight*6)/800, paint);
		
	}
}
