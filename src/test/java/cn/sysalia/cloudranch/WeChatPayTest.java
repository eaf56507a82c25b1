/*
 * Checks WxCj_Pay. With WeChat installed, the plugin sends a pay request built from the JSON
 * object and leaves the call pending. WXPayEntryActivity later receives WeChat's answer as errCode
 * and type extras, settles the pending callback from it, and finishes. The tests also cover the
 * error codes for a missing WeChat app, missing arguments and a missing key. They check that the
 * entry screen opens the main screen when no call is pending or no WeChat API is set.
 */
package cn.sysalia.cloudranch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import cn.sysalia.cloudranch.wxapi.WXPayEntryActivity;
import cn.sysalia.cordova.UMSDK.UMSDK;

public class WeChatPayTest extends PluginTestCase {

	/**
	 * The plugin reads these key names. openID ends up as the request's appId, and package ends up
	 * as packageValue.
	 */
	private static final String PAY = "[{openID:'wx-app', partnerId:'p1', prepayId:'pp1', package:'Sign=WXPay',"
			+ " nonceStr:'n1', timeStamp:'1700000000', sign:'s1'}]";

	/**
	 * The WeChat API starts WeChat from the application context, so the sent intent is found on
	 * the application's shadow.
	 */
	private final ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());

	/**
	 * Imitates WeChat calling back. With an errCode, both errCode and type go in the extras, and
	 * handleIntent reports a response. With null the intent stays empty, and handleIntent reports
	 * a request instead.
	 */
	private WXPayEntryActivity answer(Integer errCode, int type) {
		Intent intent = new Intent();
		if (errCode != null) {
			intent.putExtra("errCode", errCode).putExtra("type", type);
		}
		return Robolectric.buildActivity(WXPayEntryActivity.class, intent).create().get();
	}

	@Test
	public void payRequestReachesWeChat() throws Exception {
		installWeChat();
		Callback callback = execute("WxCj_Pay", PAY);

		Intent sent = application.getNextStartedActivity();
		assertEquals("com.tencent.mm", sent.getPackage());
		// The request is started from the application context, which is why it carries
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((sent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		Bundle extras = sent.getExtras();
		assertEquals("wx-app", extras.getString("appId"));
		assertEquals("p1", extras.getString("partnerId"));
		assertEquals("pp1", extras.getString("prepayId"));
		assertEquals("Sign=WXPay", extras.getString("packageValue"));
		assertEquals("n1", extras.getString("nonceStr"));
		assertEquals("1700000000", extras.getString("timeStamp"));
		assertEquals("s1", extras.getString("sign"));
		assertTrue(callback.handled);
		// No result is sent yet; the call stays pending until WeChat's answer arrives.
		assertNull(callback.result);
	}

	@Test
	public void payErrors() throws Exception {
		// WeChat is not installed yet, so the plugin answers -6.
		assertEquals("ERROR -6", execute("WxCj_Pay", PAY).result);
		installWeChat();
		assertEquals("ERROR -8", execute("WxCj_Pay", "[]").result);
		try {
			execute("WxCj_Pay", "[{openID:'wx-app', partnerId:'p1'}]");
			fail("a missing key must reach Cordova as a JSON error");
		} catch (JSONException expected) {
			// The JSONException leaves execute before any request is sent.
			assertNull(application.getNextStartedActivity());
		}
	}

	@Test
	public void payAnswerReachesThePayCallbackAndCloses() throws Exception {
		installWeChat();
		// Each pair is a WeChat errCode and the number expected in the result. Codes 0 to -5 pass
		// through unchanged, and any other code, such as 9, becomes UMSDK.ERROR_UNKNOWN. Only 0
		// gives OK. Type 5 marks the answer as a pay response.
		int[][] answers = { { 0, 0 }, { -1, -1 }, { -2, -2 }, { -3, -3 }, { -4, -4 }, { -5, -5 }, { 9, UMSDK.ERROR_UNKNOWN } };
		for (int[] answer : answers) {
			Callback callback = execute("WxCj_Pay", PAY);
			WXPayEntryActivity entry = answer(answer[0], 5);
			assertEquals((answer[0] == 0 ? "OK " : "ERROR ") + answer[1], callback.result);
			assertTrue(entry.isFinishing());
			// The screen also sets a LinearLayout as its content before finishing.
			assertTrue(((ViewGroup) entry.findViewById(android.R.id.content)).getChildAt(0) instanceof LinearLayout);
		}

		Callback callback = execute("WxCj_Pay", PAY);
		// An answer of type 1 is not a pay response, and an intent without errCode arrives as a
		// request. Both only close the screen and leave the pending call without a result.
		assertTrue(answer(0, 1).isFinishing());
		assertNull(callback.result);
		assertTrue(answer(null, 0).isFinishing());
		assertNull(callback.result);
	}

	@Test
	public void withNoPendingCallOrNoApiItOpensTheMainScreen() {
		// With checkActivities on, starting an intent that no declared activity resolves throws,
		// so the main-screen intent must really resolve.
		application.checkActivities(true);
		// No WxCj_Pay has run, so no call is pending, while wxAPI keeps whatever the app set at
		// start.
		answer(0, 5);
		assertMainScreenStarted();
		UMSDK.wxAPI = null;
		answer(0, 5);
		assertMainScreenStarted();
	}

	private void assertMainScreenStarted() {
		Intent intent = application.getNextStartedActivity();
		// Clearing makes the next check see only the next start.
		application.clearNextStartedActivities();
		// The intent is resolved rather than compared, so the check holds whether it names
		// MainActivity directly or matches it by filter.
		assertEquals(MainActivity.class.getName(), activity.getPackageManager()
				.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
	}
}
