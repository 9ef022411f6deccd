// Stand-in for the native game (C++, not in this repo): a Robolectric shadow of GameJni's native
// methods. Each logs its name and values under the tag "NativeGame", so a run reads what reached
// the game. The rest of GameJni runs as written.
package com.selreDex.org;

import android.text.TextUtils;
import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GameJni.class)
public class ShadowGameJni {
	private static void reach(String method, Object... values) {
		Log.i("NativeGame", method + " " + TextUtils.join(" ", values));
	}

	@Implementation
	protected static void nativeExitCallBack(int result) {
		reach("nativeExitCallBack", result);
	}

	@Implementation
	protected static void nativeOderFinish(int payIndex, int result) {
		reach("nativeOderFinish", payIndex, result);
	}

	@Implementation
	protected static void nativeDialogCallBack(int result) {
		reach("nativeDialogCallBack", result);
	}

	@Implementation
	protected static void nativeBuyChallengeCallBack(int result) {
		reach("nativeBuyChallengeCallBack", result);
	}

	@Implementation
	protected static void nativeBuyGameCallBack(int result) {
		reach("nativeBuyGameCallBack", result);
	}

	@Implementation
	protected static void nativeDialogCDKeyCallBack(String result) {
		reach("nativeDialogCDKeyCallBack", result);
	}

	@Implementation
	protected static void nativeDialogCDKeyCanelCallBack(int result) {
		reach("nativeDialogCDKeyCanelCallBack", result);
	}

	@Implementation
	protected static void nativeDialogMyNameCallBack(String result) {
		reach("nativeDialogMyNameCallBack", result);
	}

	@Implementation
	protected static void nativeDialogMyNameCanelCallBack(int result) {
		reach("nativeDialogMyNameCanelCallBack", result);
	}
}
