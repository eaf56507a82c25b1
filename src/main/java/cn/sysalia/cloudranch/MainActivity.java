/*
 * Starts the Cordova activity and loads its configured launch page.
 */
package cn.sysalia.cloudranch;

import android.os.Bundle;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity {

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// launchUrl is read from config during super.onCreate, so this must follow it.
		loadUrl(launchUrl);
	}
}
