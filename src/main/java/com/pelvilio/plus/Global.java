/*
 * Holds the activity, view and game engine that every other helper reaches statically, and sets up
 * native services once they are known. init must run before any bridge call or helper, since those
 * read these fields.
 */
package com.pelvilio.plus;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import org.egret.egretframeworknative.engine.EgretGameEngine;

public class Global {
	public static Activity activity;
	public static Activity activityThis;
	public static View view;
	public static EgretGameEngine engine;

	public static void init(Activity act, Activity actThis, View vi, EgretGameEngine eg) {
		Global.activity = act;
		Global.activityThis = actThis;
		Global.view = vi;
		Global.engine = eg;

		FileManager.init();
        // This runs after the fields are assigned, because addCallBack reads Global.engine.
        ExternalInterfaceFunction.addInterface();
	}

	public static String getAppVersionName() {
		String versionName = "";

		try {
			PackageManager pm = Global.activity.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(Global.activity.getPackageName(), 0);
			versionName = pi.versionName;

			// A missing or empty version name is reported as "error". If the lookup throws, the
			// empty string is returned instead.
			if (versionName == null || versionName.length() <= 0) {
				return "error";
			}
		}
		catch (Exception e) {}

		return versionName;
	}
}
