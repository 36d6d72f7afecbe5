package com.cylavo.dartNinja.screen;

import com.cylavo.talroVel.Scene;
import com.cylavo.fireBallDeluxe.MainActivity;

/**
 * The first scene: as it enters, it opens the main menu.
 */
public class StartScreen extends Scene
{
	public StartScreen(MainActivity myActivity)
	{
		super(myActivity, width, height);
	}

	@Override
	protected void onEnter()
	{
		goTo(27);
	}
}
