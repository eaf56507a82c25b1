// Stand-in for Umeng's share SDK (not served by any registry here): WeChat's handler, for WeChat
// or, once set to the circle, WeChat circle; it holds the WeChat API for its app id.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

	private final IWXAPI wxApi;

	public UMWXHandler(Context context, String appId, String appSecret) {
		super(SHARE_MEDIA.WEIXIN, appId, appSecret);
		wxApi = WXAPIFactory.createWXAPI(context, appId, true);
	}

	public void setToCircle(boolean toCircle) {
		platform = toCircle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN;
	}

	public IWXAPI getWXApi() {
		return wxApi;
	}
}
