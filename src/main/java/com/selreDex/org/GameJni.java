/*
 * Static bridge between native game code and Android. Getters hand back values stored in PopBear's
 * static fields or in GameConst; the dialog requests build a Message for PopBear.dm, so the views
 * are created by DialogMessage on its handler's thread rather than on the caller's; the callbacks
 * pass user input and purchase results down to the private native methods. Purchase requests go
 * through GamePay.mListener, which exists only after GamePay.setContext has run.
 */
package com.selreDex.org;

import android.os.Message;
import android.util.Log;

import com.pfu.popbear.haoyou.PopBear;

public class GameJni {
	public static String getDeviceID() {
		return PopBear.DeviceID;
	}
	public static int getPayType() {
		return PopBear.payType;
	}
	public static String getVerName() {
		// 当前版本名
		return PopBear.VersionName;
	}
	public static String getPhoneNum(){
		return PopBear.phoneNum;
	}
	
	public static String getPhoneMode(){
		return PopBear.phoneMode;
	}
	
	/**
	 * Fixed at 1 regardless of device state.
	 */
	public static int getHeSound() {
		return 1;
	}

	public static void toMore() {
	}
	
	public static String getCurChannel() {
		return GameConst.getCurChannel();
	}
	
	/**
	 * Throws NullPointerException if GamePay.setContext has not yet created mListener.
	 */
	public static void order(int payIndex , int num) {
        // 请求支付
        Log.d(TAG, "GameJni order payCode = " + payIndex + "  num= " + num);
        GamePay.mListener.order(payIndex , num);
    }
	
	public static void OderFinish(int payIndex, int result) {
		Log.d(TAG, "orderFinish code = " + payIndex + "  result= " + result);
		nativeOderFinish(payIndex, result);
	};
	/*******************************************************************************************************
	     *显示对话框(Message,OK,Cancel)
	   ***********************************/
	
	public static void showCDKey() {
        // Message.obtain sets dm as the target with the code in what; sendMessage returns at once
        // and the dialog appears when dm's looper processes the message.
        PopBear.dm.sendMessage(Message.obtain(PopBear.dm, DialogMessage.CDKEY, ""));
    }
	public static void willExit() {
        PopBear.dm.sendMessage(Message.obtain(PopBear.dm, DialogMessage.EXITGAME,"是否退出游戏"));
    }
	public static void cdKeyError(){
		PopBear.dm.sendMessage(Message.obtain(PopBear.dm, DialogMessage.CDKEYERROR,"无效的兑换码"));
	}
	public static void cdKeyOK(final int money){
	    
            PopBear.dm.sendMessage(Message.obtain(PopBear.dm, DialogMessage.CDKEYOK,"恭喜兑换成功"));        

	}
	public static void NetError(){
		PopBear.dm.sendMessage(Message.obtain(PopBear.dm, DialogMessage.NETERROR,"网络连接错误"));
	}
	
	public static void showMyName() {
        PopBear.dm.sendMessage(Message.obtain(PopBear.dm, DialogMessage.MYNAME, ""));
    }
	public static void myNmaeError(){
		PopBear.dm.sendMessage(Message.obtain(PopBear.dm, DialogMessage.MYNAMEERROR,"名字不符合要求"));
	}
    
    /**
     * Forwards the user's choice from the exit dialog: 1 for the positive button, 0 for the
     * negative.
     */
    public static void exitCallBack(final int result) {
        Log.d(TAG, "GameJni   result= " + result);
        nativeExitCallBack(result);

    }
    public static void dialogCallBack(final int result) {
        nativeDialogCallBack(result);
    }
    
    public static void buyGameCallBack(int result){
    	nativeBuyGameCallBack(result);
    }
    
    public static void buyChallengeCallBack(int result){
    	nativeBuyChallengeCallBack(result);
    }
    
    public static void dialogCDKeyCallBack(final String result) {
      nativeDialogCDKeyCallBack(result);
  }
    /**
     * A cancel always reaches native code as the fixed value 0.
     */
    public static void dialogCDKeyCanelCallBack() {
      nativeDialogCDKeyCanelCallBack(0);
  }
    public static void dialogMyNameCallBack(final String result) {
      nativeDialogMyNameCallBack(result);
  }
    public static void dialogMyNameCanelCallBack() {
      nativeDialogMyNameCanelCallBack(0);
  }
	/**
	 * System.exit(0) ends the whole process at once, without going through activity callbacks such
	 * as onDestroy.
	 */
	public static void gameExit() {
		Log.d(TAG, "gameExit called...");
		System.exit(0);
	}
	private static native void nativeExitCallBack(final int result);
	private static native void nativeOderFinish(final int payIndex, final int result);
	private static native void nativeDialogCallBack(final int result);
	private static native void nativeBuyChallengeCallBack(int result);
	private static native void nativeBuyGameCallBack(int result);
	private static native void nativeDialogCDKeyCallBack(String result);
	private static native void nativeDialogCDKeyCanelCallBack(int result);
	private static native void nativeDialogMyNameCallBack(String result);
	private static native void nativeDialogMyNameCanelCallBack(int result);
	
    public static void ktnativeRequest(int isSuccess) {}
    public static void showKTPlay(){}
    private static native void nativeDialogKTShowRedCallBack(int result);
    /**
     * As a compile-time constant, TAG can be used by the logging calls above even though it is
     * declared last.
     */
    public final static String		TAG		= "cocos2d-x debug info";
}
