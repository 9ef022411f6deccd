/*
 * Holds the PopBear context and the IAPListener used for purchases; setContext must run first,
 * since sendOrder, GameJni.order and CallDefaultBrowser all read the fields it fills.
 */
package com.selreDex.org;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.pfu.popbear.haoyou.PopBear;

public class GamePay {
	
	private static PopBear context;
	public static IAPListener mListener;
	public static void setContext(PopBear context) {
		GamePay.context = context;
		IAPHandler handler = new IAPHandler(context);
		Log.d("", "GamePay ============setContext ======ok ");
		mListener = new IAPListener(context, handler);
		Log.d("", "GamePay ============setContext ======ok ");
	};
	
	public static void sendOrder(String payCode) {
		Log.d("", "GamePay sendOrder payCode = " + payCode);
		mListener.sendOrder(payCode);
	};
	public static void CallDefaultBrowser(String url) {
        Log.d(TAG, "call browser ... ");
        Intent it = new Intent();
        it.setAction(Intent.ACTION_VIEW);
        // Uri.parse does not validate the string, and if no installed app handles the ACTION_VIEW
        // intent, startActivity throws ActivityNotFoundException.
        it.setData(Uri.parse(url));
        
        context.startActivity(it);
    }
	public final static String TAG = "cocos2d-x debug info";
	
}
