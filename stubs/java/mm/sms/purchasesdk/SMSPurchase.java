// Stand-in for China Mobile's MM SMS billing SDK (not served by any registry). It sends no SMS:
// init answers initStatus (1000, success) and an order answers orderStatus (1002, unpaid) through
// the caller's listener; only a test's own call sets them otherwise (1001 is paid).
package mm.sms.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class SMSPurchase {
	public static int initStatus = 1000;
	public static int orderStatus = 1002;
	private static final SMSPurchase instance = new SMSPurchase();

	public static SMSPurchase getInstance() {
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		listener.onInitFinish(initStatus);
	}

	public void smsOrder(Context context, String payCode, OnSMSPurchaseListener listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("Paycode", payCode);
		listener.onBillingFinish(orderStatus, params);
	}

	public static String getReason(int statusCode) {
		return statusCode == 1000 || statusCode == 1001 ? "" : "(" + statusCode + ")";
	}
}
