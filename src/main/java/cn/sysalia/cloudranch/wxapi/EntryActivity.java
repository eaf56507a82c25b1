package cn.sysalia.cloudranch.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.sysalia.cordova.UMSDK.UMSDK;

import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

/**
 * 银联支付
 */
public class EntryActivity extends Activity{
	
	/**
	 * Static so that startPay can restart the control with the tn and mode from the last onCreate
	 * without holding an instance.
	 */
	private static String mTn;
	
	private static String mMode;
	
	private static Context mContext;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        //获取银联交易号
        mTn = this.getIntent().getStringExtra("tn");
        mMode = this.getIntent().getStringExtra("mode");
        mContext = this;
        // A recreated instance gets a saved state back and does not start the payment control a
        // second time.
        if (null == savedInstanceState) {
            //调用统一接口启动控件
            UPPayAssistEx.startPayByJAR((Activity) mContext,
                    PayActivity.class, null, null, mTn, mMode);
        }
	}
    
    /**
     * Only "success", "fail" and "cancel" (any case) reach the stored JS callback. Other values
     * send nothing, as does every value when no callback is stored (the process was restarted
     * while the control was open), and the activity always finishes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
        if(data!=null && UMSDK.currentCallbackContext!=null)
        {
            String result = data.getExtras().getString("pay_result");
            if( result.equalsIgnoreCase(UMSDK.UNPAY_SUCCESS) )
            {
            	UMSDK.currentCallbackContext.success(UMSDK.UNPAY_SUCCESS);
            }
            else if( result.equalsIgnoreCase(UMSDK.UNPAY_FAIL) )
            {
            	UMSDK.currentCallbackContext.error(UMSDK.UNPAY_FAIL);
            }
            else if( result.equalsIgnoreCase("cancel") )
            	UMSDK.currentCallbackContext.error(UMSDK.UNPAY_CANCEL);
        }
        finish();
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) 
    {
          // Ensures the recreated instance receives saved state, so onCreate skips the restart.
          outState.putInt("sta", 1);
        super.onSaveInstanceState(outState);
    }
    
    /**
     * Uses the static tn, mode and context from the most recent onCreate. These are all null
     * before the first one.
     */
    public static void startPay()
    {
    	UPPayAssistEx.startPayByJAR((Activity) mContext, PayActivity.class, null, null, mTn, mMode);
    }
}
