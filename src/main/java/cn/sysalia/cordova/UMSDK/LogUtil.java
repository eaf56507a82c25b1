/*
 * Static helpers that pass a tag and a message unchanged to Android's debug and error log levels.
 */
package cn.sysalia.cordova.UMSDK;

import android.util.Log;

/**
 * Writes the plugin's messages to Android's log.
 */
public class LogUtil {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
