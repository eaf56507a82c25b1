package cn.sysalia.cloudranch.wxapi;

import cn.sysalia.cordova.UMSDK.LogUtil;
import cn.sysalia.cordova.UMSDK.UMSDK;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * Receives WeChat responses for share and auth, and reports them on the callback stored by UMSDK.
 */
public class WXEntryActivity extends WXCallbackActivity {


    @Override
    public void onResp(BaseResp resp) {
        LogUtil.e("UMCORDOVA", "onPayFinish, errCode = " + resp.errCode);
    	// Each listed code is reported as itself; any other as ERROR_UNKNOWN (-7). With no stored
    	// callback (no share call since the process started) nothing is reported, and the activity
    	// still finishes.
    	if( UMSDK.currentCallbackContext != null )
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
        finish();	
    }
}
