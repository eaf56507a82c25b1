// Stand-in for Umeng's share SDK (not served by any registry here): the screen WeChat answers
// to; it hands its intent to the WeChat API of the WeChat handler added, if any.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UMSsoHandler handler = SocializeConfig.getSocializeConfig().getSsoHandler(SHARE_MEDIA.WEIXIN);
		if (handler instanceof UMWXHandler) {
			((UMWXHandler) handler).getWXApi().handleIntent(getIntent(), this);
		}
	}

	@Override
	public void onReq(BaseReq req) {
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		finish();
	}
}
