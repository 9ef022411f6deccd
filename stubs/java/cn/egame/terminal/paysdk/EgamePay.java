// Stand-in for China Telecom's Egame billing SDK (not served by any registry). It takes no
// payment: an order is cancelled unless a test's own call set paid.
package cn.egame.terminal.paysdk;

import android.content.Context;

import java.util.Map;

public class EgamePay {
	public static boolean paid;

	public static void init(Context context) {
	}

	public static void pay(Context context, Map<String, String> payInfo, EgamePayListener listener) {
		if (paid) {
			listener.paySuccess(payInfo);
		} else {
			listener.payCancel(payInfo);
		}
	}
}
