// Replacement for Umeng's MobclickAgent (the served 6.x lacks getConfigParams): events are
// recorded in the log under the tag "Analytics", as there is no server to upload to; online
// parameters are read from the app's SharedPreferences file "umeng_online_params".
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	public static final String PREFS = "umeng_online_params";

	public static void onEvent(Context context, String eventId, String label) {
		Log.i("Analytics", "onEvent " + eventId + " " + label);
	}

	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
	}
}
