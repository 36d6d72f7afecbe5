/*
 * Sets up the level-selection scene for one half. On construction it stores into the activity the
 * page to open, which it derives from how many of that half's levels are unlocked.
 */
package com.cylavo.dartNinja.screen;

import com.cylavo.dartNinja.effects.LevelSelector;
import com.cylavo.talroVel.Scene;
import com.cylavo.fireBallDeluxe.FixtureDefs;
import com.cylavo.fireBallDeluxe.GameProgress;
import com.cylavo.fireBallDeluxe.Header;
import com.cylavo.fireBallDeluxe.MainActivity;

public class GameState extends Scene implements FixtureDefs
{
	private int half;
	public MainActivity activity;
	public int dragOffset;
	public GameProgress gameData;
	
	public GameState(MainActivity myActivity, int pickedHalf) 
	{
		super(myActivity, width, height);
		
		half = pickedHalf;
		activity = myActivity;
		activity.currentPage = computeLevel();
		dragOffset = 0;
		gameData = activity.replayData;
	}
	
	private int computeLevel() 
	{
		int i,levelCount;
		// The count starts at -1, so the result is (unlocked − 1)/13. For example, 13 unlocked
		// levels give page 0 and 14 give page 1. With none unlocked, -1/13 is 0 in integer
		// division. Any half other than 1 counts indices 48–95.
		levelCount = -1;
		if(half == 1)
		{
			for(i=0; i<48; i++)
				if(((Integer) activity.replayData.unlocked.get(i)).intValue() == 1)
					levelCount++;
		}
		else 
		{
			for(i=48; i<96; i++)
				if(((Integer) activity.replayData.unlocked.get(i)).intValue() == 1)
					levelCount++;
		}
		return (levelCount/13);
	}

	@Override
	public void initSprites() 
	{
		add(new LevelBackground(this, this));
		add(new Header(this));
		add(new LevelSelector(this, half));
	}
}
