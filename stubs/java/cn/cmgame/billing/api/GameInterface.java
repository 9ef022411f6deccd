// Stand-in for China Mobile's game base (和游) billing SDK (not served by any registry). It takes
// no payment: doBilling answers result (3, cancelled) through the caller's callback; only a
// test's own call sets it otherwise (1 is paid, 2 failed).
package cn.cmgame.billing.api;

import android.content.Context;

public class GameInterface {
	public static int result = 3;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public static void initializeApp(Context context) {
	}

	public static void doBilling(Context context, boolean useSms, boolean repeated,
			String billingIndex, String cpParam, IPayCallback callback) {
		callback.onResult(result, billingIndex, null);
	}
}
