/*
 * Static wrappers that log each call and forward game analytics to MobclickAgent and UMGameAgent:
 * custom events, level start, failure and finish, payments, and buying and using items. setContext
 * must be called before clickAgentOnEvent or getConfigParams, because both pass the stored PopBear
 * context.
 */
package com.selreDex.org;

import android.util.Log;

import com.pfu.popbear.haoyou.PopBear;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

public class UMGame {
	
	/**
	 * Static and shared by all methods. It is null until setContext runs.
	 */
	private static PopBear context;	
	
	
	public static void setContext(PopBear _context) {
		context = _context;
	}
	
	//统计自定义事件
	public static  void clickAgentOnEvent(String event_id,String label )
	{
		Log.d("cocos2d-x debug info", "event_id="+event_id+", label="+label);
		// Records a custom event with a single label under the stored context.
		MobclickAgent.onEvent(context, event_id, label);
	}
	//统计关卡开始事件
	public static void clickAgentStartLevel(String _level)
	{		
		Log.d("UMGameAgent.startLevel", ",level="+_level);
		UMGameAgent.startLevel(_level);		
	}
	//统计关卡失败事件
	public static void clickAgentFailLevel(String _level)
	{		
		Log.d("UMGameAgent.failLevel", ",level="+_level);
		UMGameAgent.failLevel(_level);		
	}
	//统计关卡完成事件
	public static void clickAgentFinishLevel(String _level)
	{		
		Log.d("UMGameAgent.finishLevel", ",level="+_level);
		UMGameAgent.finishLevel(_level);		
	}
	
	
	//统计游戏消费行为
	public static void clickAgentGamePay(double money , double coin ,int source)	
	{
		Log.d("UMGameAgent.GamePay="+money, ",coin=="+coin+",source=="+source);
		// Records a payment of money for an amount of coin, tagged with the source value.
		UMGameAgent.pay(money, coin, source);
		
	}
	//统计充值购买道具
	public static void clickAgentGamePay2(
			double money, 
			int item, 
			int number,
			double price,
			int source )
	{
		Log.d("UMGameAgent.GamePay="+money, ",item=="+item+",number=="+number+",source=="+source);
		// The item number is turned into a string by concatenation, so item 5 is sent as "5".
		UMGameAgent.pay(money, item+"", number, price, source );
		
	}
	
	//统计购买道具
	public static void clickAgentGameBuy(String itemname ,int itemnum ,double itemprice)
	{
		Log.d("UMGameAgent.GameBuy="+itemname, ",bnum=="+itemnum+",price=="+itemprice);
		UMGameAgent.buy(itemname, itemnum, itemprice);		
	}
	
	
	//统计消耗道具
	public static void clickAgentGameUse(String itemname ,int itemnum ,double itemprice)
	{
		Log.d("UMGameAgent.GameBuy="+itemname, ",bnum=="+itemnum+",price=="+itemprice);
		UMGameAgent.use(itemname, itemnum, itemprice);		
	}
	
	
	public static String getConfigParams(String key ) {
		// Returns the value that MobclickAgent holds for the key, read through the stored context.
		return MobclickAgent.getConfigParams(context,key);		
	}
	
	
	
}
