/*
 * Robolectric tests of PopBear's launch. start resets the billing SDK classes' static outcomes to
 * unpaid, fakes a phone with the given SIM operator, ID and number, and runs the launcher activity
 * through setup. The other test classes reuse start, logged, nativeCalls and lastNative, and read
 * what reached the native game or analytics from ShadowLog rather than from return values. These
 * tests cover the fields onCreate fills, GameJni's getters over them, and the mapping from
 * operator to payType, including the fallback when MM fails to initialise.
 */
package com.pfu.popbear.haoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Build;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.selreDex.org.GameJni;
import com.selreDex.org.GamePay;
import com.selreDex.org.IAPListener;
import com.selreDex.org.UMGame;
import com.unicom.dcLoader.Utils;

import java.util.ArrayList;
import java.util.List;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class PopBearTest {
	/** Launches PopBear as the launcher does, on a phone with the given SIM operator; billing unpaid. */
	public static PopBear start(String operator) {
		// These statics persist from one start to the next (IAPListenerTest.buyThroughEachCarrier
		// starts five times in one test), so every start puts them back: MM order 1002, Unicom 3,
		// Egame unpaid, game base 3.
		SMSPurchase.orderStatus = 1002;
		Utils.payResult = 3;
		EgamePay.paid = false;
		GameInterface.result = 3;
		Application app = RuntimeEnvironment.getApplication();
		// Grants the permission that getDeviceId and getLine1Number need, so onCreate can read the
		// faked values.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
		phone.setSimOperator(operator);
		phone.setDeviceId("860000000000001");
		phone.setLine1Number("13800000000");
		// setup drives the activity through create, start, postCreate and resume. The launch
		// intent comes from the manifest's launcher entry.
		return Robolectric.buildActivity(PopBear.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
	}

	/** The messages logged under a tag, in order. */
	public static List<String> logged(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** What reached the native game's stand-in, in order. */
	public static List<String> nativeCalls() {
		return logged("NativeGame");
	}

	/** The last call that reached the native game's stand-in, or null. */
	public static String lastNative() {
		List<String> calls = nativeCalls();
		// Returns null when no call has been logged yet, rather than throwing on an empty list.
		return calls.isEmpty() ? null : calls.get(calls.size() - 1);
	}

	@Test
	public void startReadsThePhoneAndJoinsBillingAndAnalytics() {
		PopBear bear = start("46001");
		assertEquals("860000000000001", PopBear.DeviceID);
		assertEquals("13800000000", PopBear.phoneNum);
		assertEquals(Build.MODEL, PopBear.phoneMode);
		assertEquals("1.0", PopBear.VersionName);
		assertEquals(2, PopBear.payType);
		assertNotNull(PopBear.dm);
		assertNotNull(GamePay.mListener);
		assertSame(bear, IAPListener.context);
		// An absent key gives an empty string, because getConfigParams falls back to "" in the
		// preferences lookup.
		assertEquals("", UMGame.getConfigParams("none"));
	}

	@Test
	public void gameReadsDeviceAndAppInfo() {
		start("46003");
		assertEquals("860000000000001", GameJni.getDeviceID());
		assertEquals(3, GameJni.getPayType());
		assertEquals("1.0", GameJni.getVerName());
		assertEquals("13800000000", GameJni.getPhoneNum());
		assertEquals(Build.MODEL, GameJni.getPhoneMode());
		assertEquals(1, GameJni.getHeSound());
		// The expected channel is the UMENG_CHANNEL meta-data that GameConst reads.
		assertEquals("haoyou", GameJni.getCurChannel());
	}

	@Test
	public void payTypeFollowsTheSimOperator() {
		String[] operators = {"46000", "46002", "46007", "46001", "46006", "46003", "46005", "46011", "", "46099"};
		// The China Mobile codes expect 1, not the 4 that onCreate sets, because MM initialisation
		// succeeds by default (initStatus 1000). An empty code and an unknown code both give 0.
		int[] payTypes = {1, 1, 1, 2, 2, 3, 3, 3, 0, 0};
		for (int i = 0; i < operators.length; i++) {
			start(operators[i]);
			// The operator code is the failure message, so a failing run names the case.
			assertEquals(operators[i], payTypes[i], PopBear.payType);
		}
		// China Mobile falls back to the game base where MM does not initialise.
		SMSPurchase.initStatus = 1099;
		try {
			start("46000");
			assertEquals(4, PopBear.payType);
		} finally {
			SMSPurchase.initStatus = 1000;
		}
	}
}
