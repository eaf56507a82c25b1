/*
 * Drives UnionCj_Pay end to end. The plugin starts EntryActivity for a result, and EntryActivity
 * starts UnionPay's PayActivity with the tn and mode it was given. EntryActivity's
 * onActivityResult then turns the pay_result extra into the pending call's result and finishes.
 * The tests cover the cancel that PayActivity answers here, the success, fail and unknown answers,
 * a recreated EntryActivity that waits for startPay, and a call without arguments.
 */
package cn.sysalia.cloudranch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import cn.sysalia.cloudranch.wxapi.EntryActivity;
import cn.sysalia.cordova.UMSDK.UMSDK;

import com.unionpay.uppay.PayActivity;

public class UnionPayTest extends PluginTestCase {

	private Callback callback;

	/** Calls UnionCj_Pay and starts the EntryActivity it asks for. */
	private EntryActivity pay(Bundle savedState) throws Exception {
		// The arguments are JSON text, so 'tn-42' and '01' become the first two array items;
		// assertStartsControl later finds them as the tn and mode extras.
		callback = execute("UnionCj_Pay", "['tn-42', '01']");
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(EntryActivity.class.getName(), started.intent.getComponent().getClassName());
		// Building from the intent the plugin started gives onCreate the same extras. A non-null
		// savedState imitates the screen being recreated.
		return Robolectric.buildActivity(EntryActivity.class, started.intent).create(savedState).get();
	}

	private static void assertStartsControl(Activity from) {
		// getNextStartedActivityForResult removes the intent it returns, so each started activity
		// can be checked only once.
		Intent control = shadowOf(from).getNextStartedActivityForResult().intent;
		assertEquals(PayActivity.class.getName(), control.getComponent().getClassName());
		assertEquals("tn-42", control.getStringExtra("tn"));
		assertEquals("01", control.getStringExtra("mode"));
	}

	@Test
	public void payReachesTheControlAndItsCancelReachesTheCallback() throws Exception {
		EntryActivity entry = pay(null);
		assertTrue(callback.handled);
		// peek leaves the intent queued so that assertStartsControl can still take it.
		Intent control = shadowOf(entry).peekNextStartedActivityForResult().intent;
		assertStartsControl(entry);

		PayActivity payActivity = Robolectric.buildActivity(PayActivity.class, control).create().get();
		// Request code 10 is the one UPPayAssistEx starts the control with. PayActivity's result
		// intent carries pay_result "cancel", which must arrive as an error.
		entry.onActivityResult(10, Activity.RESULT_OK, shadowOf(payActivity).getResultIntent());
		assertEquals("ERROR \"cancel\"", callback.result);
		assertTrue(entry.isFinishing());
	}

	@Test
	public void controlAnswersReachTheCallback() throws Exception {
		// Each pair is an answer and its expected result. "FAIL" expects the message "fail". An
		// answer that is neither success nor fail sends no result at all, yet still finishes the
		// screen.
		String[][] answers = { { "success", "OK \"success\"" }, { "FAIL", "ERROR \"fail\"" },
				{ "other", null } };
		for (String[] answer : answers) {
			// Every round calls the plugin again, so callback always refers to this round's call.
			EntryActivity entry = pay(null);
			entry.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("pay_result", answer[0]));
			assertEquals(answer[1], callback.result);
			assertTrue(entry.isFinishing());
		}
	}

	@Test
	public void recreatedEntryDoesNotRestartButStartPayDoes() throws Exception {
		EntryActivity entry = pay(new Bundle());
		// A recreated EntryActivity starts nothing on its own.
		assertNull(shadowOf(entry).getNextStartedActivityForResult());
		// startPay is called without an instance, and the control still shows up as started from
		// this entry.
		EntryActivity.startPay();
		assertStartsControl(entry);

		// Restarted with the process, no call is pending: the answer only closes the screen.
		UMSDK.currentCallbackContext = null;
		entry.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
		assertTrue(entry.isFinishing());
	}

	@Test
	public void missingArgumentsAreRefused() throws Exception {
		// With an empty argument array the plugin answers error -8 at once.
		assertEquals("ERROR -8", execute("UnionCj_Pay", "[]").result);
	}
}
