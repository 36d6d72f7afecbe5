package com.cylavo.fireBallDeluxe;

import android.app.Application;

public class MainApp extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		// Runs once per process after base setup; onTerminate calls e.b.
		com.scoreloop.client.android.ui.e.a(this);
		// The more-games list loads in the background before its screen needs it.
		com.cylavo.talroVel.module.promote.AppInfoManager.preload(this);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		com.scoreloop.client.android.ui.e.b();
	}
}
