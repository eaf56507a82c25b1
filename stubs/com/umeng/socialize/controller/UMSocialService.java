// Stand-in for Umeng's share SDK (not served by any registry here): keeps what is to be shared
// and the activity the share board was opened on; the real board is not drawn.
package com.umeng.socialize.controller;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.BaseShareContent;

public class UMSocialService {

	private String shareContent;

	private final Map<Class<?>, BaseShareContent> shareMedia = new HashMap<Class<?>, BaseShareContent>();

	private Activity shareActivity;

	public SocializeConfig getConfig() {
		return SocializeConfig.getSocializeConfig();
	}

	public synchronized void setShareContent(String content) {
		shareContent = content;
	}

	public synchronized String getShareContent() {
		return shareContent;
	}

	public synchronized void setShareMedia(BaseShareContent content) {
		shareMedia.put(content.getClass(), content);
	}

	public synchronized <T extends BaseShareContent> T getShareMedia(Class<T> type) {
		return type.cast(shareMedia.get(type));
	}

	public synchronized void openShare(Activity activity, boolean forceLogin) {
		shareActivity = activity;
	}

	public synchronized Activity getShareActivity() {
		return shareActivity;
	}
}
