/*
 * Draws a stage background bitmap inside the buff effect's shape, with the launcher target's
 * outline cut out. It kills itself once the effect's timer drops below zero or its left edge has
 * moved past the right side of the layer. The bitmap is chosen by worldIndex/12 (0 to 3) and by
 * stage (1 or 2). Nothing is drawn while the effect still has steps left or while the progress
 * screen is showing.
 */
package com.cylavo.dartNinja.effects;

import android.graphics.Canvas;
import android.graphics.Region;

import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.Layer;
import com.cylavo.fireBallDeluxe.GameScene;
import com.cylavo.fireBallDeluxe.R;
import com.cylavo.talroVel.Sprite;

class BackgroundLayer extends Sprite{
	final BuffEffect effect;
	private GameScene game;
	
	public BackgroundLayer(BuffEffect effect, GameScene gameScene) {
		super(gameScene, Layer.BACKGROUND);
		this.effect=effect;
		this.game=gameScene;
	}
	@Override
	public void draw(Canvas c) {
		// Once the slow effect's timer has run out (below 0) the sprite dies. The extra-life
		// effect keeps its timer at 0 and goes by the edge test below.
		if(effect.timer<0)setAlive(false);
		// Left edge of the effect: posX less half its width, a 50-pixel margin and 15 pixels per
		// phase. For example posX 600, phase 1 and width 40 give 600-50-30-20=500, past a 480
		// layer, so the sprite dies. setAlive does not return, so this frame still draws.
		if(effect.posX-50-(effect.phase+1)*15-effect.spriteWidth/2f>layerWidth)setAlive(false);
			if(effect.stepsLeft<=0 && !game.showProgress){
				c.save();
				c.clipPath(effect.getShape().getPath());
				// DIFFERENCE takes the target's area out of the clip, so the background shows only
				// in the effect's shape around the target.
				c.clipPath(game.motion.launcher.target.getPath(), Region.Op.DIFFERENCE);
				if(game.worldIndex/12==0&&game.stage==1)
				c.drawBitmap(BitmapCache.get(game, R.drawable.bg_0111_a), 0, 0, paint);
				else if(game.worldIndex/12==1&&game.stage==1)
					c.drawBitmap(BitmapCache.get(game, R.drawable.bg_1121_a), 0, 0, paint);
				else if(game.worldIndex/12==2&&game.stage==1)
					c.drawBitmap(BitmapCache.get(game, R.drawable.bg_2131_a), 0, 0, paint);
				else if(game.worldIndex/12==3&&game.stage==1)
					c.drawBitmap(BitmapCache.get(game, R.drawable.bg_3141_a), 0, 0, paint);
				if(game.worldIndex/12==0&&game.stage==2)
					c.drawBitmap(BitmapCache.get(game, R.drawable.bg_0111), 0, 0, paint);
				else if(game.worldIndex/12==1&&game.stage==2)
					c.drawBitmap(BitmapCache.get(game, R.drawable.bg_1121), 0, 0, paint);
				else if(game.worldIndex/12==2&&game.stage==2)
					c.drawBitmap(BitmapCache.get(game, R.drawable.bg_2131), 0, 0, paint);
				else if(game.worldIndex/12==3&&game.stage==2)
					c.drawBitmap(BitmapCache.get(game, R.drawable.bg_3141), 0, 0, paint);
				c.restore();}
		
	}

}
