/*
 * Routes in-game purchases to one of four billing SDKs, chosen by PopBear.payType: 1 is
 * SMSPurchase, 2 is the Utils unipay SDK, 3 is EgamePay and 4 is GameInterface. The constructor
 * must run first, because it sets the static context and iapHandler and starts the chosen SDK.
 * order turns an item index into that channel's pay code and posts it as a BUY_ORDER message.
 * sendOrder takes a code, maps it back to an index and starts the SDK payment. Each result
 * callback reports the item to GameJni.OderFinish with 1 for success or 0 for failure, and posts
 * BUY_OK or BUY_FAIL to iapHandler. The shared curPayIndex field carries the item from sendOrder
 * to the callbacks, so only one purchase can be in flight at a time.
 */
package com.selreDex.org;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.pfu.popbear.haoyou.PopBear;
import com.unicom.dcLoader.Utils;

import java.util.HashMap;
import java.util.Map;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class IAPListener implements OnSMSPurchaseListener, GameInterface.IPayCallback {
	private final String TAG = "cocos2d-x debug info";
	/**
	 * Set by the constructor through a cast, so the Context passed in must be a PopBear or
	 * construction throws a ClassCastException.
	 */
	public static PopBear context;
	public static IAPHandler iapHandler;
	private static final String APPID = "YOUR_MM_APP_ID";
	private static final String APPKEY = "YOUR_MM_APP_KEY";
	/**
	 * Set only by onInitFinish. It stays false until the SMSPurchase init callback reports status
	 * 1000, and while it is false every payType 1 order fails at once in sendOrder.
	 */
	boolean initResult;

	/**
	 * 短信的支付代码
	 */
	public static final String MM_PAYCODE_BUY20D_RMB200 = "30000882558401";
	public static final String MM_PAYCODE_BUY50D_RMB500 = "30000882558402";
	public static final String MM_PAYCODE_BUY100D_RMB1000 = "30000882558403";
	public static final String MM_PAYCODE_BUY150D_RMB1500 = "30000882558404";
	public static final String MM_PAYCODE_BUYGIFT_RMB001 = "30000882558405";
	public static final String MM_PAYCODE_BUY150000C_RMB1500 = "30000882558406";
	public static final String MM_PAYCODE_BUYROLE2_RMB400 = "30000882558407";
	public static final String MM_PAYCODE_BUYNEWGIFT_RMB600 = "30000882558408";
    public static final String MM_PAYCODE_GIFTONE_RMB1500 = "30000882558409";
    /**
     * Indexed by the game's item index. Slot 0 holds an empty string, so index 0 never names an
     * item, and the lookup methods return 0 when a code is not found. Items 1 to 8 sit at the same
     * positions in all four tables, so one index names the same item on every channel.
     */
    public static final String[] MM_PAYCODES = new String[] {
		"",
		MM_PAYCODE_BUY20D_RMB200,            // 1
		MM_PAYCODE_BUY50D_RMB500,            // 2
		MM_PAYCODE_BUY100D_RMB1000,      // 3
		MM_PAYCODE_BUY150D_RMB1500,      // 4
		MM_PAYCODE_BUYGIFT_RMB001,           // 5
		MM_PAYCODE_BUY150000C_RMB1500,   // 6
		MM_PAYCODE_BUYROLE2_RMB400,      // 7
		MM_PAYCODE_BUYNEWGIFT_RMB600,    // 8
		MM_PAYCODE_GIFTONE_RMB1500,      // 9
	};
    public static final String LT_PAYCODE_BUY20D_RMB200 = "001";// 20个钻石
    public static final String LT_PAYCODE_BUY50D_RMB500 = "002";// 50个钻石
    public static final String LT_PAYCODE_BUY100D_RMB1000 = "003";// 100个钻石
    public static final String LT_PAYCODE_BUY150D_RMB1500 = "004";// 150个钻石
    public static final String LT_PAYCODE_BUY300D_RMB3000 = "005";// 300个钻石
    public static final String LT_PAYCODE_BUYGIFT_RMB001 = "000";
    public static final String LT_PAYCODE_BUY150000C_RMB1500 = "006";// 150000金币
    public static final String LT_PAYCODE_BUYROLE2_RMB400 = "008";// 角色2
    public static final String LT_PAYCODE_BUYNEWGIFT_RMB600 = "007";// 新手礼包
    /**
     * Same positions as MM_PAYCODES for items 1 to 8. Slot 9 holds a different item here from the
     * one in MM_PAYCODES.
     */
    public static final String[] LT_PAYCODES = new String[] {
    	"",
    	LT_PAYCODE_BUY20D_RMB200,//1
    	LT_PAYCODE_BUY50D_RMB500,// 2
    	LT_PAYCODE_BUY100D_RMB1000,// 3
    	LT_PAYCODE_BUY150D_RMB1500,// 4
    	LT_PAYCODE_BUYGIFT_RMB001,// 5
    	LT_PAYCODE_BUY150000C_RMB1500,// 6
    	LT_PAYCODE_BUYROLE2_RMB400,// 7
    	LT_PAYCODE_BUYNEWGIFT_RMB600,// 8
    	LT_PAYCODE_BUY300D_RMB3000,//  9
    };
    
    public static final String DX_PAYCODE_BUY20D_RMB200 = "5114323";// 20个钻石
	public static final String DX_PAYCODE_BUY50D_RMB500 = "5114324";// 50个钻石
	public static final String DX_PAYCODE_BUY100D_RMB1000 = "5114325";// 100个钻石
	public static final String DX_PAYCODE_BUY150D_RMB1500 = "5114326";// 150个钻石
	public static final String DX_PAYCODE_BUYGIFT_RMB001 = "0";
	public static final String DX_PAYCODE_BUY150000C_RMB1500 = "5114327";// 150000金币
	public static final String DX_PAYCODE_BUYROLE2_RMB400 = "5114329";// 角色2
	public static final String DX_PAYCODE_BUYNEWGIFT_RMB600 = "5114328";// 新手礼包
	/**
	 * Holds items 1 to 8 only, so the valid indexes for payType 3 run from 0 to 8.
	 */
	public static final String[] DX_PAYCODES = new String[] {
		"",
		DX_PAYCODE_BUY20D_RMB200,     // 1
		DX_PAYCODE_BUY50D_RMB500,// 2
		DX_PAYCODE_BUY100D_RMB1000,// 3
		DX_PAYCODE_BUY150D_RMB1500,// 4
		DX_PAYCODE_BUYGIFT_RMB001,// 5
		DX_PAYCODE_BUY150000C_RMB1500,// 6
		DX_PAYCODE_BUYROLE2_RMB400,// 7
		DX_PAYCODE_BUYNEWGIFT_RMB600,//8
	};
    public static final String HE_PAYCODE_BUY20D_RMB200 = "001";// 20个钻石
    public static final String HE_PAYCODE_BUY50D_RMB500 = "002";// 50个钻石
    public static final String HE_PAYCODE_BUY100D_RMB1000 = "003";// 100个钻石
    public static final String HE_PAYCODE_BUY150D_RMB1500 = "004";// 150个钻石
    public static final String HE_PAYCODE_BUYGIFT_RMB001 = "000";
    public static final String HE_PAYCODE_BUY150000C_RMB1500 = "006";// 150000金币
    public static final String HE_PAYCODE_BUYROLE2_RMB400 = "008";// 角色2
    public static final String HE_PAYCODE_BUYNEWGIFT_RMB600 = "007";// 新手礼包
    /**
     * Holds items 1 to 8, with the same code strings as LT_PAYCODES. It is still searched on its
     * own by getHEPayCodeIndex.
     */
    public static final String[] HE_PAYCODES = new String[] {
    	"",
    	HE_PAYCODE_BUY20D_RMB200,//1
    	HE_PAYCODE_BUY50D_RMB500,// 2
    	HE_PAYCODE_BUY100D_RMB1000,// 3
    	HE_PAYCODE_BUY150D_RMB1500,// 4
    	HE_PAYCODE_BUYGIFT_RMB001,// 5
    	HE_PAYCODE_BUY150000C_RMB1500,// 6
    	HE_PAYCODE_BUYROLE2_RMB400,// 7
    	HE_PAYCODE_BUYNEWGIFT_RMB600,// 8
    };
	/**
	 * 当前购买物品索引
	 */
	int curPayIndex;

	/**
	 *移动的支付 SMSPurchase对象
	 */
	SMSPurchase purchase;

	/**
	 * Starts only the SDK that matches PopBear.payType. For a value outside 1 to 4 no SDK is
	 * started, and order and sendOrder then report failure right away.
	 */
	public IAPListener(Context ct, IAPHandler handler) {
		context = (PopBear) ct;
		IAPListener.iapHandler = handler;
		// 初始化  支付
		Log.d(TAG, "pay type is == " + PopBear.payType);
		if (PopBear.payType == 1) {
			
			mmInit();
		} else if (PopBear.payType == 3) {
			
			DXinit();
		} else if (PopBear.payType == 2) {
			UnicomInit();
		} else if (PopBear.payType == 4) {	
			JdInit();
		}
	}

	/**
	 * 游戏内 支付入口点
	 * 		
	 * @param payIndex		购买物品索引
	 * @param num		保留 备用接口
	 */
	public void order(int payIndex ,int num) {
		// payIndex must be a valid index into the active channel's table, or the array access
		// throws.
		if(PopBear.payType == 1){
			Log.d(TAG,	"order = "+ MM_PAYCODES[payIndex]);
			iapHandler.sendMessage(Message.obtain(iapHandler, IAPHandler.BUY_ORDER,MM_PAYCODES[payIndex]));
	
		}else if(PopBear.payType == 2){
			Log.d(TAG,	"order = "+ LT_PAYCODES[payIndex]);
			iapHandler.sendMessage(Message.obtain(iapHandler, IAPHandler.BUY_ORDER,LT_PAYCODES[payIndex]));
		}else if(PopBear.payType == 3){
			Log.d(TAG,	"order = "+ DX_PAYCODES[payIndex]);
			iapHandler.sendMessage(Message.obtain(iapHandler, IAPHandler.BUY_ORDER,DX_PAYCODES[payIndex]));
		}else if(PopBear.payType == 4){
			Log.d(TAG,	"order = "+ HE_PAYCODES[payIndex]);
			iapHandler.sendMessage(Message.obtain(iapHandler, IAPHandler.BUY_ORDER,HE_PAYCODES[payIndex]));
		}else{
			// No known channel, so the purchase is reported to the game as failed straight away
			// and nothing is sent.
			GameJni.OderFinish(payIndex,0);
		};
	}
	
	/**
	 * 按当前运营商发送计费请求
	 * 		
	 * @param code			物品的支付代码
	 */
	public void sendOrder(String code) {		
		// Every branch first stores the item index in curPayIndex, because the result callbacks
		// read it later to tell the game which item the result belongs to.
		Log.d(TAG,	"context.payType = "+ PopBear.payType);
		if(PopBear.payType == 1){
			// While MM init has not succeeded, the order is not sent. BUY_FAIL is posted with an
			// empty code and the item is reported as failed.
			if (initResult) {
				curPayIndex = getMMPayCodeIndex(code);		
				// The code is looked up again through the index, and GamePay.mListener is passed
				// as the order listener.
				purchase.smsOrder(context, MM_PAYCODES[curPayIndex], GamePay.mListener);
			}else{
				curPayIndex = getMMPayCodeIndex(code);
				iapHandler.sendMessage(Message.obtain(iapHandler, IAPHandler.BUY_FAIL,""));
				GameJni.OderFinish(curPayIndex,0);
			}
		}else if(PopBear.payType ==3){
			curPayIndex = getDXPayCodeIndex(code);
			DXSend(code);
		}
		else if(PopBear.payType ==2){
			curPayIndex = getLTPayCodeIndex(code);
			UnicomSend();
		}else if(PopBear.payType ==4){
			curPayIndex = getHEPayCodeIndex(code);
			JdSend();
		}else{
			// With no known channel, the MM table is used only to turn the code into an index for
			// the failure report.
			curPayIndex = getMMPayCodeIndex(code);		
			GameJni.OderFinish(curPayIndex,0);
		};
	}
	
	//-------------------------------------------------------------------移动----------------------------------
	
	/**
	 * 根据物品代码 获得 物品的索引
	 * 		
	 * @param code			移动物品的支付代码
	 */
	public static int getMMPayCodeIndex(String code) {
		// Scans the whole table with no early exit, so a duplicate code would give the last match.
		// An unknown or null code gives 0. For example, MM_PAYCODE_BUY100D_RMB1000 gives 3.
		int index = 0;
		for (int i = 0; i < MM_PAYCODES.length; i++) {
			if (MM_PAYCODES[i].equals(code)) {
				index = i;
			}
		}

		return index;
	}
	/**
	 * 初始化 移动支付  SMSPurchase对象
	 * 		
	 */
	public void mmInit() {
		purchase = SMSPurchase.getInstance();
		// Each step has its own try block, so if setAppInfo throws, smsInit is still tried.
		// Exceptions are only printed, and initResult stays false until the callback sets it.
		try {
			purchase.setAppInfo(APPID,APPKEY);
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		try {
			// Passing this routes onInitFinish and onBillingFinish to this object.
			purchase.smsInit(context, this);
		} catch (Exception e) {
			
			e.printStackTrace();
		}

	}

	/**
	 * 初始化结果 回调
	 * 		
	 */
	@Override
	public void onInitFinish(int statusCode) {
		Log.d(TAG, "MM Init finish, status code = " + statusCode);

		Message msg = iapHandler.obtainMessage(IAPHandler.INIT_FINISH);

		// The message always starts with the success text, even when the status code reports a
		// failure.
		msg.obj = "初始化成功" + SMSPurchase.getReason(statusCode);

		msg.sendToTarget();
		initResult=false;
		// Only status 1000 counts as success. On success payType is forced to 1, so later orders
		// go through SMSPurchase.
		if (statusCode == 1000){
			initResult = true;
		}

		if(initResult)
			PopBear.payType=1;
	}

	/**
	 *订购结果回调
	 * 		statusCode为 订购状态码
	 * 		params 	     为 订购返回的参数
	 */
	@Override
	public void onBillingFinish(int statusCode, HashMap params) {
		// Status 1001 means success. payCode and TradeID are read from params only to build the
		// result text and the message object, so payCode stays null when params is null.
		Log.d(TAG, "billing finish, status code = " + statusCode);

		String result = "订购结果：订购成功";
		String payCode = null;
		// 返回订购状态码

		if (statusCode == 1001) {
			if (null != params) {

				payCode = (String) params.get("Paycode");
				if (null != payCode && payCode.trim().length() != 0)
					result += ",Paycode:" + payCode;

				String tradeID = (String) params.get("TradeID");
				if (null != tradeID && tradeID.trim().length() != 0)
					result += ",tradeid:" + tradeID;
			}
			

			iapHandler.sendMessage(Message.obtain(iapHandler, IAPHandler.BUY_OK,payCode));
			// The item reported to the game comes from curPayIndex, which the last sendOrder set,
			// and not from the returned Paycode.
			GameJni.OderFinish(curPayIndex,1);

		} else {
			// payCode is never assigned on this branch, so the log and the BUY_FAIL message carry
			// null.
			Log.d(TAG, "paycode" + payCode);
			result = "订购结果：" + SMSPurchase.getReason(statusCode);

			iapHandler.sendMessage(Message.obtain(iapHandler,IAPHandler.BUY_FAIL, payCode));
			GameJni.OderFinish(curPayIndex,0);
		}
		// The result text is only printed. It is not sent to the handler or to the game.
		System.out.println("onBillingFinish" + result);
	}
	
	//-------------------------------------------------------------------联通----------------------------------
	
	/**
	 * 根据物品代码 获得 物品的索引
	 * 		
	 * @param code			联通物品的支付代码
	 */
	public static int getLTPayCodeIndex(String code) {
		// Works the same way as getMMPayCodeIndex, but on LT_PAYCODES: it returns 0 when the code
		// is not found.
		int index = 0;
		for (int i = 0; i < LT_PAYCODES.length; i++) {
			if (LT_PAYCODES[i].equals(code)) {
				index = i;
			}
		}

		return index;
	}
	
	/**
	 * 初始化 联通支付
	 * 		
	 */
	public void UnicomInit() {
		Utils.getInstances().initSDK(context, 1);
	}
	
	/**
	 *发送计费购买
	 * 		
	 */
	public void UnicomSend() {
		// The listener reads the curPayIndex field when the result arrives, not when the call is
		// made. A sendOrder made in between would change which item gets reported.
		Utils.getInstances().pay(context, LT_PAYCODES[curPayIndex],
				new Utils.UnipayPayResultListener() {

					@Override
					public void PayResult(String _payCode,
							int flag,
							String desc) {
						Log.d(TAG, "flag" + flag + "arg2==" + desc);
						// 9、15 视为支付成功；2、3、6 视为失败
						if(flag == 9){
							GameJni.OderFinish(curPayIndex,1);
							iapHandler.sendMessage(Message.obtain(iapHandler,
									IAPHandler.BUY_OK,
									LT_PAYCODES[curPayIndex]));
						}else if(flag == 15){
							GameJni.OderFinish(curPayIndex,1);
							iapHandler.sendMessage(Message.obtain(iapHandler,
									IAPHandler.BUY_OK,
									LT_PAYCODES[curPayIndex]));
						}else if(flag == 2){
							GameJni.OderFinish(curPayIndex,0);
							iapHandler.sendMessage(Message.obtain(iapHandler,
									IAPHandler.BUY_FAIL,
									LT_PAYCODES[curPayIndex]));
						}else if(flag == 3){
							GameJni.OderFinish(curPayIndex,0);
							iapHandler.sendMessage(Message.obtain(iapHandler,
									IAPHandler.BUY_FAIL,
									LT_PAYCODES[curPayIndex]));
						}else if(flag == 6){
							GameJni.OderFinish(curPayIndex,0);
							iapHandler.sendMessage(Message.obtain(iapHandler,
									IAPHandler.BUY_FAIL,
									LT_PAYCODES[curPayIndex]));
						}
					}
				});
	}
	
	//-------------------------------------------------------------------电信----------------------------------
	
	/**
	 * 根据物品代码 获得 物品的索引
	 * 		
	 * @param code			电信物品的支付代码
	 */
	public static int getDXPayCodeIndex(String code) {
		// Works the same way as getMMPayCodeIndex, but on DX_PAYCODES: it returns 0 when the code
		// is not found.
		int index = 0;
		for (int i = 0; i < DX_PAYCODES.length; i++) {
			if (DX_PAYCODES[i].equals(code)) {
				index = i;
			}
		}

		return index;
	}
	/**
	 * 初始化 电信支付
	 * 		
	 */
	public void DXinit() {
		EgamePay.init(context);
	}

	/**
	 *发送计费购买
	 * 		
	 */
	public void DXSend(String payCode) {
		// The alias sent to EgamePay is taken from DX_PAYCODES[curPayIndex]. It does not come from
		// the payCode argument.
		Log.d(TAG, "DX  payCode111  == " + DX_PAYCODES[curPayIndex]);
		
		HashMap<String, String> payInfo = new HashMap<String, String>();
		payInfo.put("toolsAlias", DX_PAYCODES[curPayIndex]);// 道具的usercode
		// The description depends on the index alone: 6 gets the gold text, 7 gets the role text,
		// and every other index, including 8, gets the diamond text.
		if (curPayIndex == 6) {
			payInfo.put("toolsDesc", "金币");// 道具的中文描述
		} else if (curPayIndex == 7) {
			payInfo.put("toolsDesc", "角色");// 道具的中文描述
			
		} else {
			payInfo.put("toolsDesc", "钻石");// 道具的中文描述
		}
		// A failure and a cancel are handled the same way: both report 0 to the game and post
		// BUY_FAIL.
		EgamePay.pay(context, payInfo,
				new EgamePayListener() {

				@Override
		        public void payFailed(Map<String, String> paramMap, int errorCode) {
					Log.d(TAG, "DX payFailed  == " + paramMap);
					Log.d(TAG, "DX arg1  == " + errorCode);
		            GameJni.OderFinish(curPayIndex,0);
					iapHandler.sendMessage(Message.obtain(iapHandler,
							IAPHandler.BUY_FAIL, DX_PAYCODES[curPayIndex]));
		        }

				@Override
		        public void paySuccess(Map<String, String> paramMap) {
					Log.d(TAG, "DX paySuccess  == " + paramMap);
					GameJni.OderFinish(curPayIndex,1);
					iapHandler.sendMessage(Message.obtain(iapHandler,
							IAPHandler.BUY_OK, DX_PAYCODES[curPayIndex]));
		        }

				@Override
				public void payCancel(Map<String, String> paramMap) {
					Log.d(TAG, "DX payCancel  == " + paramMap);
					GameJni.OderFinish(curPayIndex,0);
					iapHandler.sendMessage(Message.obtain(iapHandler,
							IAPHandler.BUY_FAIL, DX_PAYCODES[curPayIndex]));
					
				}
		    });
	}
	
	//-------------------------------------------------------------------和游----------------------------------
	/**
	 * 根据物品代码 获得 物品的索引
	 * 		
	 * @param code			和游物品的支付代码
	 */
	public static int getHEPayCodeIndex(String code) {
		// Works the same way as getMMPayCodeIndex, but on HE_PAYCODES: it returns 0 when the code
		// is not found.
		int index = 0;
		for (int i = 0; i < HE_PAYCODES.length; i++) {
			if (HE_PAYCODES[i].equals(code)) {
				index = i;
			}
		}
		return index;
	}
	/**
	 * 初始化 和游支付
	 * 		
	 */
	public void JdInit(){
		GameInterface.initializeApp(context);
	}
	/**
	 *发送计费购买
	 * 		
	 */
	public void JdSend(){	
		Log.d(TAG, "JdSend  curPayIndex is : " + curPayIndex);
			// Passing this as the callback sends the result to onResult.
			GameInterface.doBilling(context, true, false, HE_PAYCODES[curPayIndex], null, this);
	}

	/**
	 * 购买结果 回调
	 */
	public void onResult(int resultCode, String billingIndex, Object obj) {

		// billingIndex is ignored, and the item comes from curPayIndex. Result 1 is success, 2 is
		// failure and 3 is a cancel handled as failure. Any other code sends no report and posts
		// no message.
		if (resultCode == 1) {
			Log.d(TAG, "Success GA_payCode1112  == " + resultCode);
			GameJni.OderFinish(curPayIndex,1);
			iapHandler.sendMessage(Message.obtain(iapHandler,
					IAPHandler.BUY_OK, HE_PAYCODES[curPayIndex]));
		} else if (resultCode == 2) {
			Log.d(TAG, "Failed GA_payCode1112  == " + resultCode);
			GameJni.OderFinish(curPayIndex,0);
			iapHandler.sendMessage(Message.obtain(iapHandler,
					IAPHandler.BUY_FAIL, HE_PAYCODES[curPayIndex]));
		} else if (resultCode == 3) {
			Log.d(TAG, "Cancel GA_payCode1112  == " + resultCode);
			GameJni.OderFinish(curPayIndex,0);
			iapHandler.sendMessage(Message.obtain(iapHandler,
					IAPHandler.BUY_FAIL, HE_PAYCODES[curPayIndex]));
		}
		
		
	}
}
