// Stand-in for China Unicom's billing SDK (not served by any registry). It takes no payment: pay
// answers payResult (3, not paid) through the caller's listener; only a test's own call sets it
// otherwise (9 or 15 is paid).
package com.unicom.dcLoader;

import android.content.Context;

public class Utils {
	public static int payResult = 3;
	private static final Utils instance = new Utils();

	public interface UnipayPayResultListener {
		void PayResult(String payCode, int flag, String desc);
	}

	public static Utils getInstances() {
		return instance;
	}

	public void initSDK(Context context, int mode) {
	}

	public void pay(Context context, String payCode, UnipayPayResultListener listener) {
		listener.PayResult(payCode, payResult, "");
	}
}
