/*
 * A full-screen container that first adds a HelpBackgroundLayer, then, for types 100 and 101, a
 * HelpScreen and a LevelNavButton whose number depends on the type and value. Each draw steps the
 * scale and offset through fixed tables until they settle at full size and offset 0.
 */
package com.cylavo.fireBallDeluxe;

import android.graphics.Canvas;

import com.cylavo.talroVel.Container;
import com.cylavo.talroVel.Scene;

public class ScoreBonus extends Container implements FixtureDefs {

	public int variant;
	int bonusLevel;
	
	int tick = 0;
	float pulseSize = 8 * AchievementData.unit;
	float pulseOffset = 6 * AchievementData.unit;
	LevelNavButton endAnim;
	LevelNavButton bonusAnim;
	final static float[] scaleSteps = new float[]{0.1f, 0.25f, 0.4f, 0.55f, 0.7f, 0.85f, 1};
	int scaleIndex = 0;
	final static float[] offsetSteps = new float[]{150, 125, 100, 75, 50, 25, 0};
	int offsetIndex = 0;
	int scaleCount = scaleSteps.length;
	int offsetCount = offsetSteps.length;
	
	public ScoreBonus (
		  Scene scene
		, int value
		, int type
	) {
		
		super(
				  scene
				, Layer.MEDIUM_SHOT
				, 0
				, 0
				, SCREEN_WIDTH
				, SCREEN_HEIGHT
		);
		
		this.variant = 0;
		bonusLevel = 0;
		
		add(new HelpBackgroundLayer(this, scene));
		
		// bonusLevel counts how many of the thresholds 4, 5, 6, 7, 20 and 48 value reaches, so 20
		// gives 5, and anything under 4 gives 0 and no LevelNavButton.
		if(type == 100) {

			// Each threshold reached raises the bonus level by one.
			if(value >= 4) {
				bonusLevel += 1;
			}
			if(value >= 5) {
				bonusLevel += 1;
			}
			if(value >= 6) {
				bonusLevel += 1;
			}
			if(value >= 7) {
				bonusLevel += 1;
			}
			if(value >= 20) {
				bonusLevel += 1;
			}
			if(value >= 48) {
				bonusLevel += 1;
			}
			
			add(new HelpScreen(this, scene));
			
			if(bonusLevel > 0) {
				bonusAnim = new LevelNavButton(this, scene, 1);
				add(bonusAnim);
			}
		
		}
		
		else if(type == 101) {

			// Only these exact values change variant; any other value, such as 10, leaves it at 0,
			// and the LevelNavButton is added either way.
			if(value == 0) {
				variant = 0;
			} else if(value == 4) {
				variant = 1;
			} else if(value == 5) {
				variant = 2;
			} else if(value == 6) {
				variant = 3;
			} else if(value == 7) {
				variant = 4;
			} else if(value == 20) {
				variant = 5;
			} else if(value == 48) {
				variant = 6;
			}

			add(new HelpScreen(this, scene));
						
			bonusAnim = new LevelNavButton(this, scene, 3);
			add(bonusAnim);
		
		}
		
	}

	@Override
	public void draw(Canvas canvas) {
		
		// Each draw advances both tables by one entry until the last, so after seven draws the
		// scale stays 1 and the offset 0.
		if(scaleIndex < scaleSteps.length) {
			super.setScale(scaleSteps[scaleIndex], scaleSteps[scaleIndex]);
			scaleIndex += 1;
		}
		if(offsetIndex < offsetSteps.length) {
			super.setOffset(offsetSteps[offsetIndex]);
			offsetIndex += 1;
		}
		
		super.draw(canvas);
		
	}

	public void addBonusEffect() {
		// Overwrites bonusAnim; a button added earlier stays in the container.
		bonusAnim = new LevelNavButton(this, scene, 1);
		add(bonusAnim);
	}
	
	public void addEndEffect() {
		endAnim = new LevelNavButton(this, scene, 2);
		add(endAnim);
	}
	
}
