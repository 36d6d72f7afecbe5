/*
 * Handles the two difficulty buttons. Id 11 sets currentWorld to 1 and id 12 sets it to 2; both
 * play two sounds and move to scene 25. Any other id does nothing.
 */
package com.cylavo.dartNinja.screen;

import com.cylavo.talroVel.ButtonListener;
import com.cylavo.fireBallDeluxe.R;

class DifficultyListener extends ButtonListener 
{
	final DifficultyScreen scene;
	
	DifficultyListener(DifficultyScreen scene) 
	{
		this.scene = scene;
	}
	
	@Override
	public void onButtonPressed(int id) 
	{
		switch(id) 
		{
			case 11:
				scene.activity.currentWorld = 1;
			    scene.getSound().play(R.raw.click);
				scene.getSound().play(R.raw.switchpane);
				scene.goTo(25);
			    break;	
				
			case 12:
				scene.activity.currentWorld = 2;
		    	scene.getSound().play(R.raw.click);
				scene.getSound().play(R.raw.switchpane);
				scene.goTo(25);
				break;
		}
	}
}
