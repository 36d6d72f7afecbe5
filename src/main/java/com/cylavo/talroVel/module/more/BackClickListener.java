/*
 * Click listener that finishes the activity it was given, whatever view was clicked.
 */
package com.cylavo.talroVel.module.more;

import android.app.Activity;
import android.view.View;

/*
 * Closes the screen.
 */
public class BackClickListener implements View.OnClickListener {
	private Activity activity;

	public BackClickListener(Activity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
