package com.cylavo.talroVel.module.promote;

/*
 * Counts the parsed entries and saves the list once all are in.
 */
class AppInfoCallback implements LoadCallback {
	private AppInfoManager manager;

	AppInfoCallback(AppInfoManager manager) {
		this.manager = manager;
	}

	public void onLoaded(AppInfo[] infos) {
		synchronized (manager) {
			if (++manager.pendingLoads == infos.length) {
				manager.saveInfos(infos);
			}
		}
	}
}
