/*
 * On creation the activity stores the device ID, line number, model and version name in public
 * static fields that other classes read later, then sets payType from the SIM operator code. It
 * builds the shared DialogMessage and gives itself to GamePay and UMGame as their context. Only
 * after that, and only for payType 4, does it start MM initialisation through GamePay.mListener.
 */
package com.pfu.popbear.haoyou;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.selreDex.org.DialogMessage;
import com.selreDex.org.GamePay;
import com.selreDex.org.UMGame;

/**
 * The game's activity. It reads the device and SIM for GameJni's getters, picks the carrier's
 * billing by the SIM operator, and joins billing and analytics.
 */
public class PopBear extends Activity {
	public static String DeviceID;
	public static String phoneNum;
	public static String phoneMode;
	public static String VersionName;
	public static int payType;
	public static DialogMessage dm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getDeviceId and getLine1Number need READ_PHONE_STATE, which PopBearTest.start grants
		// before launching.
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		DeviceID = tm.getDeviceId();
		phoneNum = tm.getLine1Number();
		phoneMode = Build.MODEL;
		try {
			VersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			// On this failure VersionName stays as it was, which is null on a first launch.
			e.printStackTrace();
		}
		// 移动 4 (MM once it initialises, else 和游), 联通 2, 电信 3, none 0
		String operator = tm.getSimOperator();
		if ("46000".equals(operator) || "46002".equals(operator) || "46007".equals(operator)) {
			payType = 4;
		} else if ("46001".equals(operator) || "46006".equals(operator)) {
			payType = 2;
		} else if ("46003".equals(operator) || "46005".equals(operator) || "46011".equals(operator)) {
			payType = 3;
		} else {
			payType = 0;
		}
		dm = new DialogMessage(this);
		GamePay.setContext(this);
		UMGame.setContext(this);
		// This runs after setContext. PopBearTest expects payType 1 afterwards on a China Mobile
		// SIM when MM initialises, and 4 when it does not.
		if (payType == 4) {
			GamePay.mListener.mmInit();
		}
	}
}
