/*
 * Receives the WeChat pay response and passes its error code to the JavaScript callback stored in
 * UMSDK. onCreate shows the pay_result layout and then takes one of two paths. If the shared
 * UMSDK.wxAPI exists, it hands the launching intent to that object, which calls back onReq or
 * onResp. If that static API object is absent, it opens MainActivity instead. onResp depends on
 * UMSDK.Wx_Pay having stored currentCallbackContext before the pay request was sent; without it
 * the app's main screen is opened and nothing is reported.
 */
package cn.sysalia.cloudranch.wxapi;

import android.content.Intent;
import android.os.Bundle;

import cn.sysalia.cloudranch.MainActivity;
import cn.sysalia.cloudranch.R;
import cn.sysalia.cordova.UMSDK.LogUtil;
import cn.sysalia.cordova.UMSDK.UMSDK;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXPayEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler{
	
	@SuppressWarnings("unused")
	private String className = "WXPayEntryActivity";
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.pay_result);
        
        // UMSDK.wxAPI is set only by the plugin's pluginInitialize or getWXAPI, so null means the
        // plugin has not run in this process and the intent cannot be handled here.
        if( UMSDK.wxAPI == null )
        	startMainActivity();
        else
        	UMSDK.wxAPI.handleIntent(getIntent(), this);
    }   
    
    protected void startMainActivity()
    {
        // The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed to start
        // an activity from it; setPackage keeps the intent inside this app.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);  
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
        intent.setPackage(getApplicationContext().getPackageName());  
        getApplicationContext().startActivity(intent);  
    }

	@Override
	public void onReq(BaseReq req) {
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
        LogUtil.e("UMCORDOVA", "onPayFinish, errCode = " + resp.errCode);
        if( UMSDK.currentCallbackContext == null )
        	startMainActivity();
        else
        {
	        // 5: 微信支付响应
	        if( resp.getType() == 5)
	        {
	        	// As in WXEntryActivity, unlisted codes are reported as ERROR_UNKNOWN (-7).
	        	switch( resp.errCode )
	            {
	            case UMSDK.SUCCESS_WECHAT:
	            	UMSDK.currentCallbackContext.success( UMSDK.SUCCESS_WECHAT );
	            	break;
	            case UMSDK.ERROR_COMMON:
	            	UMSDK.currentCallbackContext.error( UMSDK.ERROR_COMMON );
	            	break;
	            case UMSDK.ERROR_USER_CANCEL:
	            	UMSDK.currentCallbackContext.error( UMSDK.ERROR_USER_CANCEL );
	            	break;
	            case UMSDK.ERROR_SENT_FAILED:
	            	UMSDK.currentCallbackContext.error( UMSDK.ERROR_SENT_FAILED );
	            	break;
	            case UMSDK.ERROR_AUTH_DENIED:
	            	UMSDK.currentCallbackContext.error( UMSDK.ERROR_AUTH_DENIED );
	            	break;
	            case UMSDK.ERROR_UNSUPPORT:
	            	UMSDK.currentCallbackContext.error( UMSDK.ERROR_UNSUPPORT );
	            	break;
	        	default:
	        		UMSDK.currentCallbackContext.error( UMSDK.ERROR_UNKNOWN );
	        		break;
	            }
	        }
	        // Reached for every response type once a callback is stored; responses whose type is
	        // not 5 finish without sending anything to the callback.
	        finish();
        }
	}
	

}
