package com.cylavo.talroVel.module.promote;

import android.content.Context;

/*
 * The preload thread: loads the list off the main thread.
 */
class AppInfoLoader implements Runnable {
	private Context context;

	AppInfoLoader(Context context) {
		this.context = context;
	}

	public void run() {
		AppInfoManager.getInstance(context).getInfos();
	}
}
