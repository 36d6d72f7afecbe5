/*
 * Scene that adds a stage backdrop and a ScoreBonus sprite in its constructors rather than in
 * initSprites. One constructor reads the first entry of unlockQueue and passes 100; the other
 * takes a level and a world and passes 101.
 */
package com.cylavo.dartNinja.screen;

import com.cylavo.talroVel.Scene;
import com.cylavo.fireBallDeluxe.FixtureDefs;
import com.cylavo.fireBallDeluxe.MainActivity;
import com.cylavo.fireBallDeluxe.ScoreBonus;

public class StageScreen extends Scene implements FixtureDefs
{
	public StageScreen(MainActivity myActivity)
	{
		super(myActivity, width, height);
		// add sprites
		add(new StageBackground(this, this));
		// unlockQueue must hold at least one Integer entry, or get(0) throws.
		add(new ScoreBonus(this, ((Integer) myActivity.replayData.unlockQueue.get(0)).intValue(), 100));
	}
	
	public StageScreen(MainActivity myActivity, int level, int world)
	{
		super(myActivity, width, height);
		// add sprites
		add(new StageBackground(this, this, level, world));
		add(new ScoreBonus(this, level, 101));
	}

	@Override
	public void initSprites() 
	{
		
	}

	@Override
	protected void onEnter() 
	{
		goTo(30);
	}
	
	@Override
	public void onExit() 
	{
		goTo(31);
		super.onExit();
	}
}
