/*
 * Checks that UMGame passes each event and its values to the analytics classes, which log them
 * under "Analytics", and that online parameters are read from the SharedPreferences file named by
 * MobclickAgent.PREFS.
 */
package com.selreDex.org;

import static com.pfu.popbear.haoyou.PopBearTest.logged;
import static com.pfu.popbear.haoyou.PopBearTest.start;
import static org.junit.Assert.assertEquals;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UMGameTest {
	@Test
	public void eventsAreRecordedWithTheirValues() {
		start("");
		UMGame.clickAgentOnEvent("share", "weibo");
		UMGame.clickAgentStartLevel("3");
		UMGame.clickAgentFailLevel("3");
		UMGame.clickAgentFinishLevel("4");
		UMGame.clickAgentGamePay(6, 60, 1);
		UMGame.clickAgentGamePay2(6, 2, 1, 6, 1);
		UMGame.clickAgentGameBuy("bomb", 2, 5);
		UMGame.clickAgentGameUse("bomb", 1, 5);
		// Money, coin and price arrive as doubles, so clickAgentGamePay(6, 60, 1) logs "pay 6.0
		// 60.0 1", while counts and source stay ints.
		assertEquals(List.of("onEvent share weibo", "startLevel 3", "failLevel 3", "finishLevel 4",
				"pay 6.0 60.0 1", "pay 6.0 2 1 6.0 1", "buy bomb 2 5.0", "use bomb 1 5.0"), logged("Analytics"));
	}

	@Test
	public void onlineParametersComeFromTheStoredValues() {
		// commit writes synchronously, so the value is stored before getConfigParams reads it; a
		// key that is not stored gives "".
		start("").getSharedPreferences(MobclickAgent.PREFS, 0).edit().putString("gift", "on").commit();
		assertEquals("on", UMGame.getConfigParams("gift"));
		assertEquals("", UMGame.getConfigParams("missing"));
	}
}
