/*
 * Checks the app that PluginTestCase starts: the web view with id 100 has last loaded the bundled
 * www/index.html, and Cordova's plugin manager holds a UMSDK plugin.
 */
package cn.sysalia.cloudranch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import org.apache.cordova.engine.SystemWebView;
import org.junit.Test;

public class MainActivityTest extends PluginTestCase {

	@Test
	public void startLoadsTheLaunchPageWithTheUmsdkPlugin() {
		SystemWebView view = (SystemWebView) activity.findViewById(100);
		assertEquals("file:///android_asset/www/index.html", shadowOf(view).getLastLoadedUrl());
		assertNotNull(plugin);
	}
}
