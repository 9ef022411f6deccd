// Stand-in for China Mobile's MM SMS billing SDK (not served by any registry): the listener that
// SMSPurchase answers through.
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {
	void onInitFinish(int statusCode);

	void onBillingFinish(int statusCode, HashMap params);
}
