/*
 * Robolectric tests of GameJni's calls into the UI. Each request runs, then the main looper is
 * idled, and the outcome is read from the latest dialog, toast, started intent or NativeGame log.
 * show, press and toast wrap this run-then-idle order, and checkInputDialog checks the three
 * outcomes of a text-entry dialog. gameExit is checked by installing a SecurityManager that turns
 * System.exit into an exception.
 */
package com.selreDex.org;

import static com.pfu.popbear.haoyou.PopBearTest.lastNative;
import static com.pfu.popbear.haoyou.PopBearTest.nativeCalls;
import static com.pfu.popbear.haoyou.PopBearTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.pfu.popbear.haoyou.PopBear;

import java.security.Permission;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameJniTest {
	private static void idle() {
		// Runs what the request or click posted to the main looper, so that its dialog or toast
		// exists before it is read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static AlertDialog show(Runnable request) {
		request.run();
		idle();
		// getLatestDialog gives the most recent dialog of the whole run, so a request that shows
		// none would return an earlier one.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private static void press(AlertDialog dialog, int button) {
		// performClick runs the button's listener, and the idle then runs anything that listener
		// posted.
		dialog.getButton(button).performClick();
		idle();
	}

	private static String toast(Runnable request) {
		request.run();
		idle();
		return ShadowToast.getTextOfLatestToast();
	}

	/** OK with text lowercases it to the game, OK on empty text sends nothing, Cancel sends 0. */
	private static void checkInputDialog(Runnable request, String okNative, String cancelNative) {
		AlertDialog dialog = show(request);
		((EditText) shadowOf(dialog).getView()).setText("AbC12");
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(okNative + " abc12", lastNative());
		// The count is taken so the next step can show that OK on a fresh, empty dialog adds no
		// native call at all.
		int calls = nativeCalls().size();
		press(show(request), DialogInterface.BUTTON_POSITIVE);
		assertEquals(calls, nativeCalls().size());
		press(show(request), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(cancelNative + " 0", lastNative());
	}

	@Test
	public void redeemCode() {
		start("");
		// The misspelt native names are used exactly as they stand, since they must match the
		// shadow's log.
		checkInputDialog(() -> GameJni.showCDKey(), "nativeDialogCDKeyCallBack",
				"nativeDialogCDKeyCanelCallBack");
		assertEquals("恭喜兑换成功", toast(() -> GameJni.cdKeyOK(100)));
		assertEquals("无效的兑换码", toast(() -> GameJni.cdKeyError()));
	}

	@Test
	public void playerName() {
		start("");
		checkInputDialog(() -> GameJni.showMyName(), "nativeDialogMyNameCallBack",
				"nativeDialogMyNameCanelCallBack");
		assertEquals("名字不符合要求", toast(() -> GameJni.myNmaeError()));
	}

	@Test
	public void exitConfirmation() {
		start("");
		AlertDialog dialog = show(() -> GameJni.willExit());
		assertEquals("是否退出游戏", shadowOf(dialog).getMessage());
		// The icon is handed to the dialog; with the empty title Android does not draw it.
		assertNotNull(ReflectionHelpers.getField(ReflectionHelpers.getField(dialog, "mAlert"), "mIcon"));
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("nativeExitCallBack 1", lastNative());
		press(show(() -> GameJni.willExit()), DialogInterface.BUTTON_NEGATIVE);
		assertEquals("nativeExitCallBack 0", lastNative());
	}

	@Test
	public void networkError() {
		start("");
		assertEquals("网络连接错误", toast(() -> GameJni.NetError()));
	}

	@Test
	public void resultsReachTheGame() {
		start("");
		GameJni.dialogCallBack(1);
		GameJni.buyGameCallBack(2);
		GameJni.buyChallengeCallBack(3);
		assertEquals(List.of("nativeDialogCallBack 1", "nativeBuyGameCallBack 2",
				"nativeBuyChallengeCallBack 3"), nativeCalls());
	}

	@Test
	public void gameExitEndsTheProcessWithStatusZero() {
		start("");
		// System.exit checks the RuntimePermission "exitVM." followed by the status, so exit(0)
		// throws "exitVM.0" here; every other permission passes. On newer JVMs setSecurityManager
		// throws unless the security manager was allowed at launch.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
				if (perm.getName().startsWith("exitVM")) {
					throw new SecurityException(perm.getName());
				}
			}
		});
		try {
			GameJni.gameExit();
			// Reached only if gameExit returned without trying to exit.
			throw new AssertionError("gameExit returned");
		} catch (SecurityException e) {
			assertEquals("exitVM.0", e.getMessage());
		} finally {
			// Removes the manager so that later tests and the runner can exit normally.
			System.setSecurityManager(null);
		}
	}

	@Test
	public void openWebPage() {
		PopBear bear = start("");
		GamePay.CallDefaultBrowser("http://localhost/more");
		// The shadow records the intent instead of opening a browser, and getNextStartedActivity
		// takes it from that record.
		Intent intent = shadowOf(bear).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://localhost/more", intent.getDataString());
	}
}
