/*
 * Handles the two buttons of a dialog. Both set unlockQueue slot 11 to 100, tick the scene and
 * reset its taps. Button 1 first opens this app's own market page and also hides the progress
 * display. Other indices do nothing.
 */
package com.cylavo.fireBallDeluxe;

import android.content.Intent;
import android.net.Uri;

import com.cylavo.talroVel.ButtonListener;

class ResultMenuListener extends ButtonListener {
	final ExitDialog owner;

	ResultMenuListener( ExitDialog owner ) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void onButtonPressed(int index) {
		switch (index) {
		case 0:
		{
			owner.world.getSound().play(R.raw.click);
			owner.world.activity.replayData.unlockQueue.set( 11, 100 );
			owner.world.onTick();
			owner.world.resetTaps(); 
		}
		break;
		case 1:
		{
			owner.world.getSound().play(R.raw.click);
			Uri uri = Uri
					.parse("market://details?id="
							+ owner.world.getActivity().getPackageName());
			Intent i = new Intent(Intent.ACTION_VIEW, uri);
			owner.world.getActivity().startActivity(i);
			owner.world.activity.replayData.unlockQueue.set( 11, 100 );
			owner.world.onTick();
			owner.world.showProgress = false;
			owner.world.resetTaps();
		}
		break;
		}
	}
}
