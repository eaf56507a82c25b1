/*
 * Checks WxCj_Share against the Umeng share service and configuration. The plugin fills the
 * service's text and one content object per platform from the JSON. It registers WeChat, circle,
 * QQ, QZone and Tencent Weibo handlers with ids from Cordova preferences, and sets the board's
 * platforms. It opens the board on the UI thread and keeps the call pending in
 * UMSDK.currentCallbackContext. WXEntryActivity later settles that call from WeChat's errCode. The
 * tests also cover an empty shareContent, the error codes, an unknown action and isInstalled.
 */
package cn.sysalia.cloudranch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.sysalia.cloudranch.wxapi.WXEntryActivity;
import cn.sysalia.cordova.UMSDK.UMSDK;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class WeChatShareTest extends PluginTestCase {

	private static final String SHARE = "[{shareTitle:'Cows', shareContent:'Spring herd',"
			+ " shareImageURL:'http://img/cow.png', shareURL:'http://ranch/herd'}]";

	/**
	 * These content types must each get the same title, image and link; only the Sina text
	 * differs.
	 */
	private static final List<Class<? extends BaseShareContent>> PLATFORM_CONTENTS = Arrays.asList(
			WeiXinShareContent.class, CircleShareContent.class, QZoneShareContent.class, QQShareContent.class,
			SinaShareContent.class);

	/**
	 * The factory keeps one service per descriptor, so this is the instance the plugin fills, as
	 * long as the plugin asks for com.umeng.share.
	 */
	private final UMSocialService service = UMServiceFactory.getUMSocialService("com.umeng.share");

	@Test
	public void shareFillsEveryPlatformAndOpensTheBoardOnTheUiThread() throws Exception {
		installWeChat();
		// The plugin reads these preferences at share time for the handlers' ids and keys.
		webView.getPreferences().set("wechatappid", "wx-id");
		webView.getPreferences().set("wechatsecret", "wx-secret");
		webView.getPreferences().set("qqappid", "qq-id");
		webView.getPreferences().set("qqkey", "qq-key");

		final Callback[] callback = new Callback[1];
		// Runs execute on another thread, as Cordova's bridge calls plugins. The board is then
		// opened only when the main looper runs what was posted to it.
		Thread bridge = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					callback[0] = execute("WxCj_Share", SHARE);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		bridge.start();
		bridge.join();
		// Before the looper runs, the board has not been opened on this activity, which shows that
		// the opening was posted rather than done on the calling thread.
		assertNotSame(activity, service.getShareActivity());
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(activity, service.getShareActivity());

		assertTrue(callback[0].handled);
		assertNull(callback[0].result);
		assertSame(callback[0], UMSDK.currentCallbackContext);
		assertEquals("Cowshttp://ranch/herd", service.getShareContent());
		for (Class<? extends BaseShareContent> type : PLATFORM_CONTENTS) {
			BaseShareContent content = service.getShareMedia(type);
			assertEquals("Cows", content.getTitle());
			// Only Sina gets the URL appended to its text; the other platforms get shareContent
			// alone.
			assertEquals(type == SinaShareContent.class ? "Spring herdhttp://ranch/herd" : "Spring herd",
					content.getShareContent());
			assertEquals("http://img/cow.png", content.getShareMedia().toUrl());
			assertEquals("http://ranch/herd", content.getTargetUrl());
		}
		// Sina also carries the image as its share image, apart from its share media.
		assertEquals("http://img/cow.png", service.getShareMedia(SinaShareContent.class).getShareImage().toUrl());

		SocializeConfig config = service.getConfig();
		// List equality makes the order of the platforms on the board part of the check.
		assertEquals(Arrays.asList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
				SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA), config.getPlatforms());
		for (SHARE_MEDIA platform : Arrays.asList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)) {
			assertEquals("wx-id", config.getSsoHandler(platform).getAppId());
			assertEquals("wx-secret", config.getSsoHandler(platform).getAppKey());
		}
		for (SHARE_MEDIA platform : Arrays.asList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)) {
			UMSsoHandler handler = config.getSsoHandler(platform);
			assertEquals("qq-id", handler.getAppId());
			assertEquals("qq-key", handler.getAppKey());
		}
		// The Tencent Weibo handler has no id or key; only its presence is checked.
		assertNotNull(config.getSsoHandler(SHARE_MEDIA.TENCENT));
	}

	@Test
	public void emptyContentTakesTheTitleAndStopsBeforeImageAndUrl() throws Exception {
		installWeChat();
		execute("WxCj_Share", "[{shareTitle:'A', shareContent:''}]");
		// Runs the board opening that the plugin posted, so the share state is complete before it
		// is read.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("A", service.getShareContent());
		for (Class<? extends BaseShareContent> type : PLATFORM_CONTENTS) {
			BaseShareContent content = service.getShareMedia(type);
			assertEquals("A", content.getTitle());
			assertEquals("A", content.getShareContent());
			assertNull(content.getShareMedia());
			assertNull(content.getTargetUrl());
		}
	}

	@Test
	public void errorsAndUnknownAction() throws Exception {
		// -6 without WeChat, -8 with no arguments, and an unknown action is left unhandled so that
		// Cordova reports it.
		assertEquals("ERROR -6", execute("WxCj_Share", SHARE).result);
		installWeChat();
		assertEquals("ERROR -8", execute("WxCj_Share", "[]").result);
		assertFalse(execute("Wx_Unknown", "[]").handled);
	}

	@Test
	public void weChatAnswerReachesTheShareCallback() throws Exception {
		installWeChat();
		// Each pair is a WeChat errCode and the expected number: 0 and -2 pass through, and 9
		// becomes UMSDK.ERROR_UNKNOWN.
		int[][] answers = { { 0, 0 }, { -2, -2 }, { 9, UMSDK.ERROR_UNKNOWN } };
		for (int[] answer : answers) {
			Callback callback = execute("WxCj_Share", SHARE);
			// Only errCode is put in the extras; its presence is what makes the WeChat API report
			// a response.
			Intent intent = new Intent(activity, WXEntryActivity.class).putExtra("errCode", answer[0]);
			WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();
			assertEquals((answer[0] == 0 ? "OK " : "ERROR ") + answer[1], callback.result);
			assertTrue(entry.isFinishing());
		}

		// After a restart no share call is pending: the answer only closes the screen.
		UMSDK.currentCallbackContext = null;
		Intent intent = new Intent(activity, WXEntryActivity.class).putExtra("errCode", 0);
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).create().get().isFinishing());
	}

	@Test
	public void isInstalledAnswersOneOrZero() throws Exception {
		// isInstalled answers with a number rather than a boolean: 0 without WeChat, 1 with it.
		assertEquals("OK 0", execute("isInstalled", "[]").result);
		installWeChat();
		assertEquals("OK 1", execute("isInstalled", "[]").result);
	}
}
