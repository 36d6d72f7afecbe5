/*
 * Scene that stacks a fixed backdrop and a ScrollScreen sprite. On entry it immediately calls
 * goTo(30), as DifficultyScreen and StageScreen also do.
 */
package com.cylavo.dartNinja.screen;

import com.cylavo.talroVel.Scene;
import com.cylavo.fireBallDeluxe.FixtureDefs;
import com.cylavo.fireBallDeluxe.MainActivity;
import com.cylavo.fireBallDeluxe.ScrollScreen;

public class HelpScreen extends Scene implements FixtureDefs
{
	public MainActivity activity;
	
	public HelpScreen(MainActivity myActivity)
	{
		super(myActivity, width, height);
		activity = myActivity;
	}

	@Override
	public void initSprites() 
	{
		add(new HelpBackground(this));
		add(new ScrollScreen(this));
	}

	@Override
	protected void onEnter() 
	{
		goTo(30);
	}
}
