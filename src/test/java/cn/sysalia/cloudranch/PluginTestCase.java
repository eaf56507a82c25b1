/*
 * Gives each Robolectric test a freshly started app. Before every test it clears UMSDK's static
 * fields, builds MainActivity, and lets the main looper run. It then fetches the Cordova web view
 * (view id 100) and the UMSDK plugin into the protected fields that subclasses use. execute runs
 * one plugin action through a Callback, which records the first result the plugin sends so that
 * tests can compare it as plain text.
 */
package cn.sysalia.cloudranch;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.apache.cordova.engine.SystemWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.sysalia.cordova.UMSDK.UMSDK;

/**
 * Starts the app as a device does and takes the UMSDK plugin from its plugin manager.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PluginTestCase {

	protected MainActivity activity;
	protected CordovaWebView webView;
	protected UMSDK plugin;

	@Before
	public void startApp() {
		// A new process starts with none of the plugin's static state.
		UMSDK.wxAPI = null;
		UMSDK.currentCallbackContext = null;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs the work posted to the main thread while the activity was set up, so that work is
		// finished before the web view and plugin are read.
		shadowOf(Looper.getMainLooper()).idle();
		webView = ((SystemWebView) activity.findViewById(100)).getCordovaWebView();
		plugin = (UMSDK) webView.getPluginManager().getPlugin("UMSDK");
	}

	/**
	 * Registers a package named com.tencent.mm, which is the package the WeChat API's
	 * isWXAppInstalled looks up. Tests that expect error -6 call the plugin before this.
	 */
	protected void installWeChat() {
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		shadowOf(activity.getPackageManager()).installPackage(weChat);
	}

	/** Calls the plugin as Cordova's bridge does, with the arguments as JSON text. */
	protected Callback execute(String action, String args) throws JSONException {
		Callback callback = new Callback();
		// handled is execute's return value; false means the plugin did not take the action, so
		// Cordova would report it as unknown.
		callback.handled = plugin.execute(action, new JSONArray(args), callback);
		return callback;
	}

	protected class Callback extends CallbackContext {

		boolean handled;
		/** The first result sent, as "OK 0" or "ERROR -6"; null while none. */
		String result;

		Callback() {
			// Adding System.nanoTime gives each Callback its own callback id.
			super("UMSDK" + System.nanoTime(), webView);
		}

		@Override
		public void sendPluginResult(PluginResult pluginResult) {
			if (result == null) {
				// Only the first result is kept. The status is looked up by ordinal and followed
				// by the message's JSON text, so error number -6 reads "ERROR -6" and the string
				// cancel reads "ERROR \"cancel\"", quotes included.
				result = PluginResult.Status.values()[pluginResult.getStatus()] + " " + pluginResult.getMessage();
			}
			// Passes the result on so CallbackContext still handles it as usual.
			super.sendPluginResult(pluginResult);
		}
	}
}
