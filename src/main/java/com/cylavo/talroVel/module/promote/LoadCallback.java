package com.cylavo.talroVel.module.promote;

/*
 * Told each time an entry of the list has been parsed into infos.
 */
interface LoadCallback {
	void onLoaded(AppInfo[] infos);
}
