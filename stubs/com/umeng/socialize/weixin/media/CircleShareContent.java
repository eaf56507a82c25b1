// Stand-in for Umeng's share SDK (not served by any registry here): content for WeChat circle.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class CircleShareContent extends BaseShareContent {
}
