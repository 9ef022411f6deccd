// Replacement for Umeng's UMGameAgent (see MobclickAgent): each call is recorded in the log under
// the tag "Analytics" with all its values.
package com.umeng.analytics.game;

import android.text.TextUtils;
import android.util.Log;

public class UMGameAgent {
	private static void record(String event, Object... values) {
		Log.i("Analytics", event + " " + TextUtils.join(" ", values));
	}

	public static void startLevel(String level) {
		record("startLevel", level);
	}

	public static void failLevel(String level) {
		record("failLevel", level);
	}

	public static void finishLevel(String level) {
		record("finishLevel", level);
	}

	public static void pay(double money, double coin, int source) {
		record("pay", money, coin, source);
	}

	public static void pay(double money, String item, int number, double price, int source) {
		record("pay", money, item, number, price, source);
	}

	public static void buy(String item, int number, double price) {
		record("buy", item, number, price);
	}

	public static void use(String item, int number, double price) {
		record("use", item, number, price);
	}
}
