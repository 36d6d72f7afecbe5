/*
 * A vertically scrolling help area five screens tall that holds a light-row layer and an
 * achievement layer. The constructor also recomputes achievement unlocks and the rank from the
 * saved totals, then saves them. Drags move scrollOffset within a content span of 1130. After the
 * finger lifts, update springs any overshoot back by 54 per call.
 */
package com.cylavo.fireBallDeluxe;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.cylavo.dartNinja.screen.HelpScreen;
import com.cylavo.talroVel.BaseScene;
import com.cylavo.talroVel.Updatable;

public class ScrollScreen extends BaseScene implements Updatable, FixtureDefs{
	HelpScreen owner;
	/**
	 * Divides every limit below. At 1, the lowest allowed offset is screenHeight-1130, e.g. -330
	 * on an 800-high screen, and the highest is 0.
	 */
	int scrollDirection = 1;
	PointF touchStart = new PointF();
	PointF touchCurrent = new PointF();
	float scrollOffset;
	float scrollFriction = 0.5f;
	/**
	 * Set on finger lift so update may spring back; it clears only once an overshoot has been
	 * clamped.
	 */
	boolean inertia;
	int scrollState;
	// 0 - settled
	// 1 - springing back from above the top
	// 2 - springing back from below the bottom
	
	private int achievementBonus;
	
	public ScrollScreen(HelpScreen owner) {
		super(owner, Layer.MEDIUM_SHOT, 0, 0, BaseScene.screenWidth,
				5 * BaseScene.screenHeight);
		this.owner = owner;
		
		owner.registerHandler( this, Layer.AREA );
		this.add( new LightRowLayer( this, owner ) );
		this.add( new AchievementScreen( this, owner ) );
		scrollOffset = 0;
		inertia = false;
		scrollState = 0;
		achievementBonus = 0;
		checkAchievements();
	}
	
	// Slots 1-8 of the unlock queue flag the achievements, slot 9 holds the rank.
	private void checkAchievements() {
		// Uses the same thresholds and bonuses as MainActivity.updateAchievements but fills no
		// progress table. achievementBonus starts from 0 because this runs once from the
		// constructor.
		if( owner.activity.replayData.totalTime > 100 ) {
			achievementBonus += 5;
			owner.activity.replayData.unlockQueue.set( 1, 1 );
			if( owner.activity.replayData.totalTime > 2000 ) {
				achievementBonus += 10;
				owner.activity.replayData.unlockQueue.set( 2, 1 );
				if( owner.activity.replayData.totalTime > 30000 ) {
					owner.activity.replayData.unlockQueue.set( 3, 1 );
					achievementBonus += 25;
				}
			}
		}

        if( owner.activity.replayData.totalMoves > 3600 ) {
        	achievementBonus += 15;
        	owner.activity.replayData.unlockQueue.set( 4, 1 );
        	if( owner.activity.replayData.totalMoves > 86400 ) {
        		achievementBonus += 30;
        		owner.activity.replayData.unlockQueue.set( 5, 1 );
        	}
        }
        
        if( ((Integer) owner.activity.replayData.bestScores.get(0)).intValue() >= 20000 ) { 
			achievementBonus += 25;
			owner.activity.replayData.unlockQueue.set( 6, 1 );
		}

		if( owner.activity.replayData.points >= 450000 ) { 
			achievementBonus += 30;
			owner.activity.replayData.unlockQueue.set( 7, 1 );
			if( owner.activity.replayData.points >= 600000 ) {
				achievementBonus+=60;			    
				owner.activity.replayData.unlockQueue.set( 8, 1 );
			}
		}
		
		// Integer division makes each test true only from its threshold up to just below twice it,
		// e.g. 45/5 = 9 fails and 45/30 = 1 sets rank 2.
		if( achievementBonus/5 == 1 ) {
			owner.activity.replayData.unlockQueue.set(9, 1);
		} else if( achievementBonus/30 == 1 ) {
			owner.activity.replayData.unlockQueue.set(9, 2);
		} else if( achievementBonus/60 == 1 ) {
			owner.activity.replayData.unlockQueue.set(9, 3);
		} else if( achievementBonus/90 == 1 ) {
			owner.activity.replayData.unlockQueue.set(9, 4);
		} else if( achievementBonus/140 == 1 ) {
			owner.activity.replayData.unlockQueue.set(9, 5);
		} else if( achievementBonus/200 == 1 ) {
			owner.activity.replayData.unlockQueue.set(9, 6);
		}
		
		// The unlock flags and rank are written to storage each time the screen is built.
		owner.activity.saveReplay();
	}
	
	@Override
	public void update() {
		if ( inertia ) {
			scrollState = 0;
			if ( scrollOffset > 0 ) {
				// Above the top, each update reduces the offset by 54 until it passes 0; the clamp
				// below then pins it to 0.
				scrollOffset -= 50 + 4;
				scrollState = 1;
			} else if ( scrollOffset * scrollDirection + 1030 + 100 < screenHeight) {
				scrollOffset += 50 + 4;
				scrollState = 2;
			}
			
			if( scrollOffset < 0 && scrollState == 1 ) {
				scrollOffset = 0;
				inertia = false;
			} else if( scrollOffset > (screenHeight-1030-100)/scrollDirection && scrollState == 2 ) {
				scrollOffset = (screenHeight-1030-100)/scrollDirection;
				inertia = false;
			}
		}

		super.update();
	}

	@Override
	public boolean onTouch(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchStart.x = viewport.toGameX(event.getX(), event.getY());
			touchStart.y = viewport.toGameY(event.getX(), event.getY());
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			touchCurrent.x = viewport.toGameX(event.getX(), event.getY());
			touchCurrent.y = viewport.toGameY(event.getX(), event.getY());
			
			// Drags follow the finger freely up to 40 past either limit, from -370 to 40 on an
			// 800-high screen. Beyond that, only movement back toward the range is applied.
			if( scrollOffset <= 40 && scrollOffset >= (screenHeight-1030-100)/scrollDirection-40 )
				scrollOffset += (touchCurrent.y - touchStart.y);
			else if ( scrollOffset < (screenHeight-1030-100)/scrollDirection-40 && (touchCurrent.y-touchStart.y) > 0 ) {
				scrollOffset += (touchCurrent.y - touchStart.y);
			}
			else if ( scrollOffset > 40 && (touchCurrent.y-touchStart.y) < 0 )
				scrollOffset += (touchCurrent.y - touchStart.y);
			
			// The reference point moves with every event, so each move adds only the distance
			// since the previous one.
			touchStart.x = touchCurrent.x;
			touchStart.y = touchCurrent.y;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			inertia = true;
			touchStart.x = -1;
			touchStart.y = -1;
			touchCurrent.x = -1;
			touchCurrent.y = -1;
		}

		return false;
	}
	
}
