// Stand-in for Umeng's share SDK (not served by any registry here): QQ's sign-in handler.
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMQQSsoHandler extends UMSsoHandler {

	public UMQQSsoHandler(Activity activity, String appId, String appKey) {
		super(SHARE_MEDIA.QQ, appId, appKey);
	}

	/** The link a QQ share opens; the stand-in shares nothing, so it is not kept. */
	public void setTargetUrl(String targetUrl) {
	}
}
