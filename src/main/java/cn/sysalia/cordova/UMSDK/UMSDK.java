/*
 * Cordova plugin that gives JavaScript WeChat sharing and payment, UnionPay payment and a check
 * for whether WeChat is installed. execute routes each action name to a handler. The share and pay
 * handlers store the caller's CallbackContext in the static currentCallbackContext, which the
 * wxapi activities read later to report the outcome. The WeChat API object is a static field
 * shared with WXPayEntryActivity; pluginInitialize or getWXAPI creates it lazily and registers it
 * with the app id from the Cordova preferences. Share content is built from the first argument
 * object and applied to the social service before the share panel opens on the UI thread.
 */
package cn.sysalia.cordova.UMSDK;

import android.content.Intent;
import android.text.TextUtils;

import cn.sysalia.cloudranch.wxapi.EntryActivity;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UMSDK extends CordovaPlugin {

	/**
	 * Social service shared by setShareContent, addPlatform and Wx_Share; setShareContent must
	 * fill it before openShare runs.
	 */
	private UMSocialService mController = UMServiceFactory.getUMSocialService( "com.umeng.share" );
	public static IWXAPI wxAPI = null;// 微信接口类
	public static final String WXAPPID_PROPERTY_KEY = "wechatappid";   //微信参数
	public static final String WXSER_PROPERTY_KEY = "wechatsecret";
	public static final String QQAPPID_PROPERTY_KEY = "qqappid";       //qq参数
	public static final String QQKEY_PROPERTY_KEY = "qqkey";

	protected String appId;
	/**
	 * Holds only the latest handler's context; a second call before the first result arrives
	 * replaces it, and the wxapi activities then answer only the newer caller.
	 */
	public static CallbackContext currentCallbackContext = null;   //当前sdk回调
    /**
     * One PayReq reused for every pay call; each field is overwritten before it is sent.
     */
    private PayReq req;   //微信支付req
    
	
	//支付回调信息
    public static final int ERROR_COMMON = -1;
    public static final int ERROR_USER_CANCEL = -2;
    public static final int ERROR_SENT_FAILED = -3;
    public static final int ERROR_AUTH_DENIED = -4;
    public static final int ERROR_UNSUPPORT = -5;
    public static final int SUCCESS_WECHAT = 0;
    /**
     * The plugin reports these codes itself. Wx_Share and Wx_Pay send not installed, the wxapi
     * activities send unknown for unlisted response codes, and the handlers send invalid
     * parameters for an empty args array.
     */
    public static final int ERROR_WECHAT_NOT_INSTALLED = -6;
    public static final int ERROR_UNKNOWN = -7;
    public static final int ERROR_INVALID_PARAMETERS = -8;
    
    
    //UNPAY信息
    public static final String UNPAY_SUCCESS = "success";
    public static final String UNPAY_FAIL = "fail";
    public static final String UNPAY_CANCEL = "cancel";
    //UNPAY参数
    private String mTn;    //交易流水号
    private String mMode = "";  //付款模式

	
	@Override
	protected void pluginInitialize() {
		super.pluginInitialize();
		// Creates the shared API only once per process, so a new plugin instance reuses the object
		// WXPayEntryActivity may already hold; a missing app id preference yields an empty string.
		if( wxAPI == null )
	        wxAPI = WXAPIFactory.createWXAPI(webView.getContext(), preferences.getString( WXAPPID_PROPERTY_KEY, "" ), true);
		wxAPI.registerApp( webView.getPreferences().getString(WXAPPID_PROPERTY_KEY, "") );  //注册微信
		req = new PayReq();  //微信支付
	}     

	
	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		LogUtil.d( "UMCORDOVA", action+" is called." );
		// Handlers return true even when they report an error through the callback; unknown
		// actions are left to CordovaPlugin.execute.
		if ( action.equals("WxCj_Share")) {
            return Wx_Share(args, callbackContext);
        }
		else if( action.equals("WxCj_Pay") )
		{
			return Wx_Pay(args, callbackContext);
		}
		else if( action.equals( "UnionCj_Pay"))
		{
			return Un_Pay(args, callbackContext);
		}
		else if( action.equals( "isInstalled"))
		{
			return isInstalled(callbackContext);
		}

		else
			return super.execute(action, args, callbackContext);
	}
	
	
	protected boolean Wx_Share( JSONArray args, CallbackContext callbackContext )throws JSONException
	{
		// getWXAPI registers the app id on every call and returns the static object, so this local
		// refers to the same instance as the field.
		IWXAPI wxAPI = getWXAPI();
        if (!wxAPI.isWXAppInstalled()) 
        {
            callbackContext.error(ERROR_WECHAT_NOT_INSTALLED);
            return true;
        }
		
		if( args==null || args.length() < 1 )
		{
			callbackContext.error( ERROR_INVALID_PARAMETERS );
			return true;
		}
		
		// Only the first array element is read; getJSONObject throws JSONException to execute's
		// caller if that element is not an object.
		JSONObject options = args.getJSONObject(0);
		this.setShareContent(options);
		// setting platform
        addPlatform();

        mController.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA );
        
        // openShare shows UI, so it is posted to the UI thread rather than run on the thread that
        // called execute.
        cordova.getActivity().runOnUiThread(new Runnable()
        {
			@Override
			public void run() {
				mController.openShare(cordova.getActivity(), false);   //打开分享
			}
        });
        
        // WXEntryActivity reports the WeChat share result through this context.
        currentCallbackContext = callbackContext;

		return true;
	}
	
	protected boolean Wx_Pay( JSONArray args, CallbackContext callbackContext )throws JSONException
	{
		IWXAPI api = getWXAPI();
		if (!api.isWXAppInstalled()) {
			callbackContext.error(ERROR_WECHAT_NOT_INSTALLED);
			return true;
		}
		
		if( args==null || args.length() < 1 )
		{
			callbackContext.error( ERROR_INVALID_PARAMETERS );
			return true;
		}
		
		// Stored before the request is sent so WXPayEntryActivity can report the pay response;
		// each getString below throws JSONException when its key is missing, ending the call
		// before sendReq.
		currentCallbackContext = callbackContext;
			
		JSONObject options = args.getJSONObject(0);
		// The app id sent with the request comes from the caller's openID field, not from the
		// preference used for registration below.
		req.appId = options.getString("openID");
		req.partnerId = options.getString("partnerId");
		req.prepayId = options.getString("prepayId");
		req.packageValue = options.getString("package");
		req.nonceStr = options.getString("nonceStr");
		req.timeStamp = options.getString("timeStamp");
		req.sign = options.getString("sign");
	    wxAPI.registerApp(preferences.getString(WXAPPID_PROPERTY_KEY, ""));
	    wxAPI.sendReq(req);
	    
	    return true;
	}
	
	
    /**
     * Registers SSO handlers for Tencent Weibo, WeChat, WeChat moments, QQ and QZone, all
     * configured from Cordova preferences; it runs on every share call and creates new handlers
     * each time.
     */
    private void addPlatform() {

    	// 配置SSO
    	mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
        UMWXHandler wxHandler = new UMWXHandler(cordova.getActivity(),
        		preferences.getString(WXAPPID_PROPERTY_KEY, ""),
        		preferences.getString(WXSER_PROPERTY_KEY, "") );

        wxHandler.addToSocialSDK();

        UMWXHandler wxCircleHandler = new UMWXHandler(cordova.getActivity(), 
        		preferences.getString(WXAPPID_PROPERTY_KEY, ""),
        		preferences.getString(WXSER_PROPERTY_KEY, "") );

        // The second WeChat handler differs from the first only by setToCircle, which makes it the
        // moments target.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(cordova.getActivity(),
        		preferences.getString(QQAPPID_PROPERTY_KEY, ""), 
        		preferences.getString(QQKEY_PROPERTY_KEY, "") );

        qqSsoHandler.setTargetUrl("http://www.umeng.com/social");
        qqSsoHandler.addToSocialSDK();

        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(
        		cordova.getActivity(), 
        		preferences.getString(QQAPPID_PROPERTY_KEY, ""), 
        		preferences.getString(QQKEY_PROPERTY_KEY, "") );

        qZoneSsoHandler.addToSocialSDK();

    }
	
    //设置分享内容
	private void setShareContent(JSONObject shares) {
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		CircleShareContent circleMedia = new CircleShareContent();
		QZoneShareContent qzone = new QZoneShareContent();
		QQShareContent qqShareContent = new QQShareContent();
		SinaShareContent sinaContent = new SinaShareContent();
		String title = "";
		String content = "";
		UMImage umImage = null;
		String targeUrl = "";
		
		try {
			// Each field is read only if the one before it exists: content needs a title, the
			// image needs content, and the URL needs an image. For example, {shareTitle:"A",
			// shareContent:"", shareImageURL:"i", shareURL:"u"} gives title "A", content "A", an
			// image, target URL "u" and controller text "Au". The empty content is replaced by the
			// title inside the caller's own object.
			if (shares.has("shareTitle")) {
				title = shares.getString("shareTitle");

				if (shares.has("shareContent")) {
					if(TextUtils.isEmpty(shares.getString("shareContent"))){
						shares.put("shareContent", shares.getString("shareTitle"));
					}
					mController.setShareContent(shares
							.getString("shareContent"));
					content = shares.getString("shareContent");
					if (shares.has("shareImageURL")) {
						umImage = new UMImage(cordova.getActivity(),
								shares.getString("shareImageURL"));

						if (shares.has("shareURL")) {
							targeUrl = shares.getString("shareURL");

							mController.setShareContent(shares
									.getString("shareTitle")
									+ shares.getString("shareURL"));
						}
					}
				}
			}
		
		} catch (JSONException e) {
			// A JSONException keeps whatever was read before it; unread fields stay empty strings
			// or a null image, and the checks below skip those.
			e.printStackTrace();
		}

		if(!"".equals(title)){
			weixinContent.setTitle(title);
			circleMedia.setTitle(title);
			qzone.setTitle(title);
			qqShareContent.setTitle(title);
			sinaContent.setTitle(title);
		}
		
		if(!"".equals(content)){
			weixinContent.setShareContent(content);
			circleMedia.setShareContent(content);
			qzone.setShareContent(content);
			qqShareContent.setShareContent(content);
			if(!"".equals(targeUrl)){
				// Sina gets the URL appended to its text, e.g. content "A" and URL "u" give "Au";
				// the other platforms take the URL through setTargetUrl.
				sinaContent.setShareContent(content + targeUrl);
			}else{
				sinaContent.setShareContent(content); 
			}
			
		}

		if(umImage!= null){
			weixinContent.setShareMedia(umImage);
			circleMedia.setShareMedia(umImage);
			qzone.setShareMedia(umImage);
			qqShareContent.setShareMedia(umImage);
			sinaContent.setShareImage(umImage);
			sinaContent.setShareMedia(umImage);
		}
		
		if(!"".equals(targeUrl)){
			weixinContent.setTargetUrl(targeUrl);
			circleMedia.setTargetUrl(targeUrl);
			qzone.setTargetUrl(targeUrl);
			qqShareContent.setTargetUrl(targeUrl);
			sinaContent.setTargetUrl(targeUrl);
		}
		
		// 分享内容
		mController.setShareMedia(weixinContent);
		// Each platform's content object is set in turn on the same controller.
		mController.setShareMedia(circleMedia);
		mController.setShareMedia(qzone);
		mController.setShareMedia(qqShareContent);
		mController.setShareMedia(sinaContent);
	
	}	
	
	/**
	 * Reads the transaction number from index 0 and the mode from index 1 of args; with a
	 * one-element array, getString(1) throws JSONException to execute's caller after the callback
	 * has been stored.
	 */
	protected boolean Un_Pay( JSONArray args, CallbackContext callbackContext )throws JSONException
	{
		getWXAPI();
		if( args==null || args.length() < 1 )
		{
			callbackContext.error( ERROR_INVALID_PARAMETERS );
			return true;
		}
		
		currentCallbackContext = callbackContext;
		
		mTn = args.getString(0);
		mMode = args.getString(1);
		// EntryActivity reads the tn and mode extras, starts the UnionPay control and reports its
		// result through currentCallbackContext; 101 is the request code passed to Cordova.
		Intent intent = new Intent( cordova.getActivity(), EntryActivity.class );
		intent.putExtra("tn", mTn);
		intent.putExtra("mode", mMode);
		cordova.startActivityForResult( this, intent, 101);
		
		return true;
	}
	
	protected boolean isInstalled( CallbackContext callbackContext )
	{
		// Answers through success in both cases: 1 when WeChat is installed, 0 when it is not.
		IWXAPI api = getWXAPI();
		if (!api.isWXAppInstalled()) 
			callbackContext.success(0);
		else
			callbackContext.success(1);
		return true;
	}
	
	protected IWXAPI getWXAPI()
	{
		return getWXAPI( true );
	}
	
	
	/**
	 * Creates the shared API on first use with the app id preference (an empty string if unset)
	 * and, when register is true, registers that id again on every call.
	 */
	protected IWXAPI getWXAPI(boolean register) {
		String appId = preferences.getString(WXAPPID_PROPERTY_KEY, "");
		if (wxAPI == null) {
			wxAPI = WXAPIFactory.createWXAPI(webView.getContext(), appId, true);
		}

		if (register) {
			wxAPI.registerApp(appId);
		}
		
		return wxAPI;
	}
	
}
