/*
 * Reports whether a package is installed: the lookup succeeds when it is and throws
 * NameNotFoundException when not.
 */
package com.cylavo.talroVel.module;

import android.content.Context;
import android.content.pm.PackageManager;

public class InstallChecker {
	public static boolean isInstalled(Context context, String appPackage) {
		try {
			context.getPackageManager().getPackageInfo(appPackage, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
