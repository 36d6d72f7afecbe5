/*
 * Turns main-menu button ids into actions. Ids 1, 3 and 4 move to another scene, while 2, 5 and 6
 * launch separate activities. Every handled case plays the click and switch sounds, and unknown
 * ids fall to the empty default.
 */
package com.cylavo.dartNinja.screen;

import android.content.Intent;

import com.cylavo.dartNinja.achievement.AchievementActivity;
import com.cylavo.talroVel.ButtonListener;
import talroVel.module.Redirect;
import com.cylavo.fireBallDeluxe.R;
import com.cylavo.talroVel.module.more.MoreActivity;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

class MainMenuListener extends ButtonListener 
{
	final MainMenu menu;
	
	MainMenuListener(MainMenu menu) 
	{
		this.menu = menu;
	}

	@Override
	public void onButtonPressed(int id) 
	{
		switch(id) 
		{
			case 1:
		    	menu.getSound().play(R.raw.click);
				menu.getSound().play(R.raw.switchpane);
				menu.goTo(17);
				break;
				
			case 2:
				menu.getSound().play(R.raw.click);
				menu.getSound().play(R.raw.switchpane);
				com.scoreloop.client.android.ui.e.a().a((double)menu.activity.replayData.points, 0);
				// Unlike cases 5 and 6, this case builds its Intent directly so that it can carry
				// a "mode" extra of 0.
				Intent intent = new Intent(menu.getContext(), LeaderboardsScreenActivity.class);
				intent.putExtra("mode", 0);
				menu.getContext().startActivity(intent);
				break;

			case 3:
		    	menu.getSound().play(R.raw.click);
				menu.getSound().play(R.raw.switchpane);
				menu.goTo(28);
				break;
				
			case 4:
				// introLevel is cleared to -1 before the help scene opens.
				menu.activity.introLevel = -1;
				menu.getSound().play(R.raw.click);
				menu.getSound().play(R.raw.switchpane);
				menu.goTo(26);
			    break;	
			    
			case 5:
		    	menu.getSound().play(R.raw.click);
				menu.getSound().play(R.raw.switchpane);
				Redirect.goToActivity(menu.getContext(), MoreActivity.class);
				break;
				
			case 6:
		    	menu.getSound().play(R.raw.click);
				menu.getSound().play(R.raw.switchpane);
				// Achievement data is updated before the achievement activity opens, because that
				// activity builds its list and count when it is created.
				menu.activity.updateAchievements();
				Redirect.goToActivity(menu.getContext(), AchievementActivity.class);
				break;
				
			default:
		}
	}
}
