// Stand-in for Umeng's share SDK (not served by any registry here): the sign-in handler of one
// platform, with its app id and key; no sign-in takes place.
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

public class UMSsoHandler {

	protected SHARE_MEDIA platform;

	private final String appId;

	private final String appKey;

	protected UMSsoHandler(SHARE_MEDIA platform, String appId, String appKey) {
		this.platform = platform;
		this.appId = appId;
		this.appKey = appKey;
	}

	public SHARE_MEDIA getPlatform() {
		return platform;
	}

	public String getAppId() {
		return appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public void addToSocialSDK() {
		SocializeConfig.getSocializeConfig().setSsoHandler(this);
	}
}
