/*
 * A level-select icon that draws its level's locked or unlocked icon, best-star bitmap and number,
 * and opens the level on a tap. index addresses the save lists as (stage-1)*48 plus the
 * stage-local segment; segment picks the icon, the screen page and the slot. draw works out the
 * icon centre that onTouch later hit-tests, so taps use the position from the last draw, which is
 * zero before the first draw.
 */
package com.cylavo.dartNinja.effects;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.cylavo.dartNinja.screen.GameState;
import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.Updatable;
import com.cylavo.fireBallDeluxe.AchievementData;
import com.cylavo.fireBallDeluxe.Layer;
import com.cylavo.fireBallDeluxe.R;

class TargetSegment extends Layer implements Updatable {

	final LevelSelector owner;

	public GameState game;

	private boolean pressed = false;

	private float centerX = 0;

	private float centerY = 0;

	private int segment = 0;
	
	private int index=0;

	private float width = 0;

	private float height;

	private PointF downPoint = new PointF();
	
	private PointF upPoint = new PointF();
	
	public TargetSegment(final LevelSelector owner,final GameState game,int index,int stage) {

		super(game, Layer.MEDIUM_SHOT);
		this.owner = owner;
		scene.registerHandler(this,
				Layer.BUTTON);

		this.game = game;
		// Stage 2 and segment 5 give index 53 in unlocked and bestStars.
		this.index=(stage-1)*48+index;
		this.segment = index;
		// The size comes from the locked icon and is used for placement and for the hit box
		// whatever the lock state.
		width=BitmapCache.getBitmap(scene, AchievementData.levelIcons[segment].lockedIcon)
				.getWidth();
		height=BitmapCache.getBitmap(scene, AchievementData.levelIcons[segment].lockedIcon)
				.getHeight();

	}

	@Override
	public void draw(Canvas canvas) {

		canvas.save();
		// Each run of 12 segments fills one screen width, placed at a fractional slot position.
		// Segment 14 sits one screen right of the scroll offset, at slot 2.
		centerX=owner.scrollOffset+this.segment / 12 * screenWidth + AchievementData.iconPositions[segment % 12][0]
				* screenWidth;
		centerY=AchievementData.iconPositions[segment % 12][1] * screenHeight;
		
		// A value of 1 in unlocked marks an open level; any other value draws the locked icon.
		if (((Integer)game.gameData.unlocked.get(index)).intValue()==1){
			if (this.segment/12==0){
		    canvas.drawBitmap(BitmapCache.getBitmap(scene,
				AchievementData.levelIcons[segment].unlockedIcon), centerX-width/2, centerY-height*6/10, paint);
				// Only star counts 0 to 5 draw a star bitmap; any other value draws no stars.
				if (((Integer)game.gameData.bestStars.get(index)).intValue()==5) {
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.star_5), centerX-width*15/20, centerY-height*12/20, paint);
				}else if(((Integer)game.gameData.bestStars.get(index)).intValue()==4) {
					canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.star_4), centerX-width*15/20, centerY-height*12/20, paint);
				}else if(((Integer)game.gameData.bestStars.get(index)).intValue()==3) {
					canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.star_3), centerX-width*15/20, centerY-height*12/20, paint);
				}else if(((Integer)game.gameData.bestStars.get(index)).intValue()==2) {
					canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.star_2), centerX-width*15/20, centerY-height*12/20, paint);
				}else if(((Integer)game.gameData.bestStars.get(index)).intValue()==1) {
					canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.star_1), centerX-width*15/20, centerY-height*12/20, paint);
				}else if(((Integer)game.gameData.bestStars.get(index)).intValue()==0) {
					canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.star_0), centerX-width*15/20, centerY-height*12/20, paint);
				}
		}
			else{
				    canvas.drawBitmap(BitmapCache.getBitmap(scene,
							AchievementData.levelIcons[segment].unlockedIcon), centerX-width/2, centerY-height*6/10, paint);
					if (((Integer)game.gameData.bestStars.get(index)).intValue()==5) {
					// Same as the first page, except that the stars are offset 16/20 of the icon
					// width instead of 15/20.
					canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.star_5), centerX-width*16/20, centerY-height*12/20, paint);
					}else if(((Integer)game.gameData.bestStars.get(index)).intValue()==4) {
						canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.star_4), centerX-width*16/20, centerY-height*12/20, paint);
					}else if(((Integer)game.gameData.bestStars.get(index)).intValue()==3) {
						canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.star_3), centerX-width*16/20, centerY-height*12/20, paint);
					}else if(((Integer)game.gameData.bestStars.get(index)).intValue()==2) {
						canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.star_2), centerX-width*16/20, centerY-height*12/20, paint);
					}else if(((Integer)game.gameData.bestStars.get(index)).intValue()==1) {
						canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.star_1), centerX-width*16/20, centerY-height*12/20, paint);
					}else if(((Integer)game.gameData.bestStars.get(index)).intValue()==0) {
						canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.star_0), centerX-width*16/20, centerY-height*12/20, paint);
					}
			}
		}
		else{
		canvas.drawBitmap(BitmapCache.getBitmap(scene,
				AchievementData.levelIcons[segment].lockedIcon), centerX-width/2, centerY-height*6/10, paint);
		}
		paint.setTextSize(AchievementData.scale*16f);
		// The label is drawn faint with alpha 80, and alpha is set back to 255 afterwards because
		// the paint is shared by all drawing in this layer.
		paint.setAlpha(80);
		// Segments 0 to 8 carry one-digit labels; two-digit labels shift left by 6/480 of the
		// screen width.
		if (segment >= 0 && segment < 9) {
			canvas.drawText("" + (segment + 1),  centerX+width/2-0*screenWidth/480f, centerY-height/2+8*screenHeight/800f,
					paint);
		} else {
			canvas.drawText("" + (segment + 1),  centerX+width/2-6*screenWidth/480f, centerY-height/2+8*screenHeight/800f,
					paint);
		}
		paint.setAlpha(255);
		canvas.restore();

	}

	@Override
	public boolean onTouch (MotionEvent motion) {
		if (motion.getAction()==motion.ACTION_DOWN){
			// The touch is mapped from view to game coordinates so it can be compared with centerX
			// and centerY from draw.
			downPoint.x = viewport.toGameX(motion.getX(), motion.getY());
			downPoint.y = viewport.toGameY(motion.getX(), motion.getY());

			if (downPoint.x>centerX-width/2
					&&downPoint.x<centerX+width/2
					&&downPoint.y>centerY-height/2
					&&downPoint.y<centerY+height/2
					) {
				pressed=true;
			}
			else{pressed=false;}
		} else if(motion.getAction()==motion.ACTION_UP){
			// A tap opens a level only if it is unlocked, was pressed inside the box, drifted less
			// than 15 local units sideways, ended inside the box, and the drag offset is below 15.
			if (((Integer)game.gameData.unlocked.get(index)).intValue()==1){
			if (pressed) {
				upPoint.x = viewport.toGameX(motion.getX(), motion.getY());
				upPoint.y = viewport.toGameY(motion.getX(), motion.getY());
				// The cast truncates, so a drift of 14.9 still counts as below 15.
				if ((int) Math.abs(downPoint.x - upPoint.x) < 15
						&&(game.dragOffset<15)) {
					if ((upPoint.x>centerX-width/2
							&&upPoint.x<centerX+width/2
							&&upPoint.y>centerY-height/2
							&&upPoint.y<centerY+height/2
							)){
						
						game.getSound().play(R.raw.click);
						// currentLevel gets the stage-local segment, not the save-data index.
						game.activity.currentLevel=segment;
						game.activity.currentWorld=owner.stageIndex;
						// these levels open screen 29 and remember their index; all others open screen 18
						if (this.index==48||this.index==0||this.index==4||this.index==5||this.index==20||this.index==7||this.index==6){
						game.activity.introLevel=this.index;
						scene.goTo(29);
						}else{
						// Setting -1 clears any index left by an earlier tap on one of the listed
						// levels.
						game.activity.introLevel=-1;
						scene.goTo(18);}
					}
				}
			}
			}

		}
		
		// false is returned in every case, whether or not the tap opened a level.
		return false;

	}
}
