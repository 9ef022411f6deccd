/*
 * Robolectric tests of buying through each carrier. order sets an outcome on a billing class,
 * orders item 2 through GameJni.order, idles the main looper and returns the last NativeGame call
 * plus any new toast. Starting again with another SIM operator changes payType, so one test walks
 * MM, Unicom, Egame, the game-base fallback and no SIM in turn. The file also checks that each
 * pay-code table maps back to its index, and what IAPHandler does with each message.
 */
package com.selreDex.org;

import static com.pfu.popbear.haoyou.PopBearTest.lastNative;
import static com.pfu.popbear.haoyou.PopBearTest.logged;
import static com.pfu.popbear.haoyou.PopBearTest.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.unicom.dcLoader.Utils;

import java.util.List;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IAPListenerTest {
	/** Orders item 2 as the game does; returns what reached the game and the toast, if any. */
	private static String order(Runnable pay) {
		pay.run();
		// Counting toasts first means only a toast shown by this order is appended; otherwise an
		// earlier toast's text would leak into the result.
		int toasts = ShadowToast.shownToastCount();
		GameJni.order(2, 1);
		shadowOf(Looper.getMainLooper()).idle();
		// Example: an unpaid MM order returns "nativeOderFinish 2 0 购买失败"; with no SIM, where no
		// toast is shown, only "nativeOderFinish 2 0" is returned.
		String toast = ShadowToast.shownToastCount() > toasts ? " " + ShadowToast.getTextOfLatestToast() : "";
		return lastNative() + toast;
	}

	@Test
	public void buyThroughEachCarrier() {
		start("46000");
		assertEquals(1, GameJni.getPayType());
		// The empty Runnable leaves the outcomes that start reset, so every carrier's first order
		// fails.
		assertEquals("nativeOderFinish 2 0 购买失败", order(() -> {}));
		assertEquals("nativeOderFinish 2 1 购买成功", order(() -> SMSPurchase.orderStatus = 1001));
		start("46001");
		assertEquals("nativeOderFinish 2 0 购买失败", order(() -> {}));
		assertEquals("nativeOderFinish 2 1 购买成功", order(() -> Utils.payResult = 9));
		start("46003");
		assertEquals("nativeOderFinish 2 0 购买失败", order(() -> {}));
		assertEquals("nativeOderFinish 2 1 购买成功", order(() -> EgamePay.paid = true));
		// initStatus matters only while onCreate runs mmInit, so it is set just around start and
		// restored in the finally block.
		SMSPurchase.initStatus = 1099;
		try {
			start("46000");
		} finally {
			SMSPurchase.initStatus = 1000;
		}
		assertEquals(4, GameJni.getPayType());
		assertEquals("nativeOderFinish 2 0 购买失败", order(() -> {}));
		// The game base's failed result (2) reaches the game as 0, just like the cancelled result
		// (3); only 1 gives 1.
		assertEquals("nativeOderFinish 2 0 购买失败", order(() -> GameInterface.result = 2));
		assertEquals("nativeOderFinish 2 1 购买成功", order(() -> GameInterface.result = 1));
		start("");
		assertEquals("nativeOderFinish 2 0", order(() -> {}));
	}

	@Test
	public void unicomPaysOnNineAndFifteenOnly() {
		start("46006");
		// Only 9 and 15 count as paid; the first two indices expect result 1 and the success
		// toast.
		int[] codes = {9, 15, 2, 3, 6};
		String[] results = {"1", "1", "0", "0", "0"};
		for (int i = 0; i < codes.length; i++) {
			// Copied to a final local so that the lambda can capture it.
			final int code = codes[i];
			assertEquals("nativeOderFinish 2 " + results[i] + (i < 2 ? " 购买成功" : " 购买失败"),
					order(() -> Utils.payResult = code));
		}
	}

	@Test
	public void payCodesMapBackToTheirIndex() {
		// The loops start at 1 because 0 is what an unknown code maps to (checked below). The LT
		// table is read with the MM table's length, and HE with DX's, so each pair must be equally
		// long.
		for (int i = 1; i < IAPListener.MM_PAYCODES.length; i++) {
			assertEquals(i, IAPListener.getMMPayCodeIndex(IAPListener.MM_PAYCODES[i]));
			assertEquals(i, IAPListener.getLTPayCodeIndex(IAPListener.LT_PAYCODES[i]));
		}
		for (int i = 1; i < IAPListener.DX_PAYCODES.length; i++) {
			assertEquals(i, IAPListener.getDXPayCodeIndex(IAPListener.DX_PAYCODES[i]));
			assertEquals(i, IAPListener.getHEPayCodeIndex(IAPListener.HE_PAYCODES[i]));
		}
		assertEquals(0, IAPListener.getMMPayCodeIndex("unknown"));
		assertEquals(0, IAPListener.getLTPayCodeIndex("unknown"));
		assertEquals(0, IAPListener.getDXPayCodeIndex("unknown"));
		assertEquals(0, IAPListener.getHEPayCodeIndex("unknown"));
	}

	@Test
	public void billingMessages() {
		start("");
		IAPHandler handler = IAPListener.iapHandler;
		String[] toasts = {"购买成功", "购买失败", "付费失败"};
		int[] codes = {IAPHandler.BUY_OK, IAPHandler.BUY_FAIL, IAPHandler.PAY_FAIL};
		for (int i = 0; i < codes.length; i++) {
			// handleMessage is called directly rather than through the queue, so the toast is
			// recorded without idling.
			handler.handleMessage(Message.obtain(handler, codes[i], ""));
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
		}
		handler.handleMessage(Message.obtain(handler, IAPHandler.UP_LOAD, "250"));
		handler.handleMessage(Message.obtain(handler, IAPHandler.ZBS_AWARD, "7"));
		List<String> logs = logged(GameJni.TAG);
		// The two log lines are read from the end, because earlier entries under the same tag come
		// from the launch.
		assertEquals("int score.....................250", logs.get(logs.size() - 2));
		assertEquals("int award.....................7", logs.get(logs.size() - 1));
		handler.showDialog("标题", "内容");
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("标题", dialog.getTitle());
		assertEquals("内容", dialog.getMessage());
	}
}
