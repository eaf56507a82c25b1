// Stand-in for Umeng's share SDK (not served by any registry here): content for Sina Weibo.
package com.umeng.socialize.media;

public class SinaShareContent extends BaseShareContent {

	private UMImage shareImage;

	public void setShareImage(UMImage shareImage) {
		this.shareImage = shareImage;
	}

	public UMImage getShareImage() {
		return shareImage;
	}
}
