/*
 * Returns the channel string that the manifest meta-data declares, looked up through the context
 * IAPListener holds; a failed package lookup is printed and gives an empty string.
 */
package com.selreDex.org;

import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

public class GameConst {
	/**
	 * The channel that the manifest's meta-data UMENG_CHANNEL names; GamePay.setContext must have
	 * run first.
	 */
	public static String getCurChannel() {
		try {
			return IAPListener.context.getPackageManager().getApplicationInfo(
					IAPListener.context.getPackageName(), PackageManager.GET_META_DATA)
					.metaData.getString("UMENG_CHANNEL");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}
}
