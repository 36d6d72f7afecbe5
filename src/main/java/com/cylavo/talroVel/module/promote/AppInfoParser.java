/*
 * Builds one AppInfo from one JSON entry through the manager's createInfo and stores it in a
 * result array that other parsers may share, each writing only its own index; the callback then
 * gets the whole array. A JSONException is printed and the callback is not told.
 */
package com.cylavo.talroVel.module.promote;

import org.json.JSONArray;
import org.json.JSONException;

/*
 * Parses entry index of the array into result[index].
 */
class AppInfoParser implements Runnable {
	private AppInfoManager manager;
	private JSONArray array;
	private int index;
	private ImageSrcType type;
	private AppInfo[] result;
	private LoadCallback callback;

	AppInfoParser(AppInfoManager manager, JSONArray array, int index, ImageSrcType type, AppInfo[] result, LoadCallback callback) {
		this.manager = manager;
		this.array = array;
		this.index = index;
		this.type = type;
		this.result = result;
		this.callback = callback;
	}

	public void run() {
		try {
			result[index] = manager.createInfo(array.getJSONObject(index), type);
			if (callback != null) {
				callback.onLoaded(result);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
