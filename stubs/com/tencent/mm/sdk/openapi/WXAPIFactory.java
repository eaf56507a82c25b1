// Stand-in for WeChat's SDK (not served by any registry here). It talks to the WeChat app
// (package com.tencent.mm) with plain intents: requests go out as extras, and an answer comes
// back as the extras "errCode" and "type".
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

	private static final String WECHAT_PACKAGE = "com.tencent.mm";

	/**
	 * checkSignature is ignored in this stub, so no signature of the WeChat app is checked, unlike
	 * WeChat's SDK, which verifies it when the flag is true.
	 */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new WXApi(context.getApplicationContext(), appId);
	}

	private static class WXApi implements IWXAPI {

		private final Context context;

		private String appId;

		WXApi(Context context, String appId) {
			this.context = context;
			this.appId = appId;
		}

		@Override
		public boolean isWXAppInstalled() {
			try {
				context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
				return true;
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
		}

		@Override
		public boolean registerApp(String appId) {
			this.appId = appId;
			return true;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			Intent intent = new Intent().setPackage(WECHAT_PACKAGE);
			Bundle extras = new Bundle();
			req.toBundle(extras);
			extras.putString("registeredAppId", appId);
			intent.putExtras(extras);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || handler == null) {
				return false;
			}
			if (intent.hasExtra("errCode")) {
				handler.onResp(new BaseResp(intent.getIntExtra("type", 0), intent.getIntExtra("errCode", 0)));
			} else {
				handler.onReq(new BaseReq());
			}
			return true;
		}
	}
}
