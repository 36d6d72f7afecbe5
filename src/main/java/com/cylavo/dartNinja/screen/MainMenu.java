/*
 * Main menu scene made of a background, five buttons and a corner button. All five buttons report
 * to one MainMenuListener, which dispatches on each button's id. Positions scale with the scene
 * size in units of width/4.8 and height/8.0, so the layout keeps its proportions on any screen
 * size.
 */
package com.cylavo.dartNinja.screen;

import com.cylavo.talroVel.Button;
import com.cylavo.talroVel.ButtonListener;
import com.cylavo.talroVel.Layer;
import com.cylavo.talroVel.Scene;
import com.cylavo.fireBallDeluxe.CornerButton;
import com.cylavo.fireBallDeluxe.FixtureDefs;
import com.cylavo.fireBallDeluxe.MainActivity;
import com.cylavo.fireBallDeluxe.R;

public class MainMenu extends Scene implements FixtureDefs
{
	ButtonListener listener = new MainMenuListener(this);
	
	MainActivity activity;
	
	public MainMenu(MainActivity myActivity) 
	{
		super(myActivity, width, height);
		
		activity = myActivity;
		// Calls goTo(30) during construction rather than from onEnter, so it runs once for each
		// MainMenu instance.
		goTo(30);
	}

	@Override
	public void initSprites() 
	{
		// add sprites
		Button play;
		
		add(new MenuBackground(this, this));
		
		play = new Button(this, Layer.MEDIUM_SHOT, Layer.BUTTON,
		                 R.drawable.play_button_a, R.drawable.play_button_b);		
		// For example, play sits at 2.83/4.8 ≈ 0.59 of the width and 5.54/8.0 ≈ 0.69 of the
		// height.
		play.setPosition( width * 2.83F / 4.8F, height * 5.54F / 8.0F );
		// Ids 1, 2, 4, 5 and 6 must match the cases in MainMenuListener. No button here is given
		// id 3.
		play.setId(1);
		play.setListener(listener);

		Button hisc = new Button(this, Layer.MEDIUM_SHOT, Layer.BUTTON,
                R.drawable.hiscore_button_a, R.drawable.hiscore_button_b);		
		hisc.setPosition( width * 0.98F / 4.8F, height * 4.86F / 8.0F ) ;
		hisc.setId(2);
		hisc.setListener(listener);
		
		Button help = new Button(this, Layer.MEDIUM_SHOT, Layer.BUTTON,
				                 R.drawable.help_a, R.drawable.help_b);		
		help.setPosition( width * 4.05F / 4.8F, height * 0.35F / 8.0F );
		help.setId(4);
		help.setListener(listener);
		
		Button more = new Button(this, Layer.MEDIUM_SHOT, Layer.BUTTON,
                R.drawable.blue_button_b, R.drawable.blue_button_a);		
		more.setPosition( width * 4.03F / 4.8F, height * 4.04F / 8.0F );
		more.setId(5);
		more.setListener(listener);
		
		Button acc = new Button(this, Layer.MEDIUM_SHOT, Layer.BUTTON,
				                 R.drawable.accbutton_a, R.drawable.accbutton_b);		
		acc.setPosition( width * 1.13F / 4.8F, height * 2.89F / 8.0F );
		acc.setId(6);
		acc.setListener(listener);
		
		add(play);
		add(hisc);
        add(help);
        add(more);
        add(acc);
        add(new CornerButton(this, width * 4.5F / 4.8F, height * 0.35F / 8.0F));
	}
}
