/*
 * Offers two buttons that choose between two 48-level halves and keeps a star sum for each half,
 * which DifficultyBackground draws. The sums read the activity's bestStars list by index, so that
 * list must hold at least 96 Integer entries.
 */
package com.cylavo.dartNinja.screen;

import com.cylavo.talroVel.Button;
import com.cylavo.talroVel.ButtonListener;
import com.cylavo.talroVel.Layer;
import com.cylavo.talroVel.Scene;
import com.cylavo.fireBallDeluxe.FixtureDefs;
import com.cylavo.fireBallDeluxe.MainActivity;
import com.cylavo.fireBallDeluxe.R;

public class DifficultyScreen extends Scene implements FixtureDefs
{
	int firstHalfTotal = 0;
	int secondHalfTotal = 0;
	ButtonListener listener = new DifficultyListener(this);
	MainActivity activity;
	
	public DifficultyScreen(MainActivity myActivity) 
	{
		super(myActivity, width, height);
		
		activity = myActivity;
		
		// Depends on activity being assigned on the line above; otherwise sumFirstHalf would
		// dereference null.
		firstHalfTotal = sumFirstHalf();
		secondHalfTotal = sumSecondHalf();
	}
	
	final int sumFirstHalf()
	{
		int sum = 0;
		// Indices 0–47 form the first half and 48–95 the second. Each entry is cast to Integer, so
		// a non-Integer element throws ClassCastException.
		for(int i=0; i<48; i++)
			sum += ((Integer) activity.replayData.bestStars.get(i)).intValue();
		
		return sum;
	}
	
	final int sumSecondHalf()
	{
		int sum = 0;
		for(int i=48; i<96; i++)
			sum += ((Integer) activity.replayData.bestStars.get(i)).intValue();
		
		return sum;
	}

	@Override
	public void initSprites() 
	{
		// add sprites
		add(new DifficultyBackground(this, this));
		
		Button buttonEasy = new Button(this, Layer.MEDIUM_SHOT, Layer.BUTTON,
						         R.drawable.easy_a, R.drawable.easy_b);		
		buttonEasy.setPosition( width * 1.4F / 4.8F, height * 2.8F / 9.5F );
		// Ids 11 and 12 are the values DifficultyListener switches on.
		buttonEasy.setId(11);
		buttonEasy.setListener(listener);
		
		Button buttonHard = new Button(this, Layer.MEDIUM_SHOT, Layer.BUTTON,
				                 R.drawable.hard_a, R.drawable.hard_b);		
	    buttonHard.setPosition( width * 3.4F / 4.8F, height * 6.2F / 9.5F );
        buttonHard.setId(12);
        buttonHard.setListener(listener);
		
		add(buttonEasy);
		add(buttonHard);
	}

	@Override
	protected void onEnter() 
	{
		goTo(30);
	}
}
