/*
 * Handler for billing-related events, created in GamePay.setContext and given to the IAPListener.
 * Each Message carries a code in what and, for most codes, a String in obj; purchase outcomes
 * become fixed-text toasts, BUY_ORDER is passed on to GamePay.sendOrder, and the numeric codes are
 * only parsed and logged. Codes without a case, such as BILL_FINISH, fall through the switch and
 * are dropped.
 */
package com.selreDex.org;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.pfu.popbear.haoyou.PopBear;
import com.pfu.popbear.haoyou.R;

public class IAPHandler extends Handler {
	// 初始化计费完毕
	public static final int INIT_FINISH = 10000;
	// 发送计费结束
	public static final int BILL_FINISH = 10001;
	// 扣费查询结束
	public static final int QUERY_FINISH = 10002;
	// 退订查询结束
	public static final int UNSUB_FINISH = 10003;
	// 订购请求中
	public static final int BUY_ORDER = 10004;
	
	public static final int UP_LOAD = 10007;
	
	public static final int ZBS_AWARD = 10009;
	
	public static final int NONE_NET = 10008;
	
	//购买道具成功
	public static final int BUY_OK = 10010;
	//购买道具失败
	public static final int BUY_FAIL = 10005;
	//支付失败
	public static final int PAY_FAIL = 10006;
	
	private PopBear context;

	/**
	 * The cast requires a PopBear, and the looper is taken from the constructing thread.
	 */
	public IAPHandler(Activity context) {
		super();
		this.context = (PopBear) context;
	}

	public void handleMessage(Message msg)
	  {
	    super.handleMessage(msg);
	    switch (msg.what)
	    {
	    case INIT_FINISH:
	    	initShow((String) msg.obj);
	      break;

	    // obj is the pay code string that GamePay.sendOrder forwards to the listener.
	    case BUY_ORDER:
	    	GamePay.sendOrder((String) msg.obj);
	      break;

	    case BUY_FAIL:
	      buyFail((String) msg.obj);
	      break;
	      
	    case PAY_FAIL:
		      payFail((String) msg.obj);
		      break;
	      
	    case UP_LOAD:
	    	// obj must be a decimal integer string: "120" logs 120, while null or "12a" throws
	    	// NumberFormatException on this handler's thread.
	    	int score=Integer.parseInt((String) msg.obj);
	    	Log.d("cocos2d-x debug info", "int score....................." + score);
	      break;
	      
	   case NONE_NET:
		      noneNet();
		      break;
		      
	   case ZBS_AWARD:
		   int award=Integer.parseInt((String) msg.obj);
		    	Log.d("cocos2d-x debug info", "int award....................." + award);
	       break;
	      
	   case BUY_OK:
	       buyOk((String) msg.obj);
	       break;
	    }
	 }

	private void initShow(String msg) {
	}

	private void buyOk(String msg) {
		// The text is fixed; msg is not shown.
		Toast.makeText(this.context, "购买成功", Toast.LENGTH_LONG).show();
	}
	private void buyFail(String msg){
		Toast.makeText(this.context, "购买失败", Toast.LENGTH_LONG).show();
	}
	private void payFail(String msg){
		Toast.makeText(this.context, "付费失败", Toast.LENGTH_LONG).show();
	}

	
	private void noneNet()
	  {
	  }

	/**
	 * Shows a one-button dialog with the app icon; a null message is shown as "Undefined error",
	 * and OK only dismisses the dialog.
	 */
	public void showDialog(String title, String msg) {

		AlertDialog.Builder builder = new AlertDialog.Builder(
				this.context);
		builder.setTitle(title);
		builder.setIcon(this.context.getResources().getDrawable(
				R.drawable.icon));

		builder.setMessage(msg == null ? "Undefined error" : msg);

		builder.setPositiveButton("OK", new OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		builder.create().show();

	}

}
