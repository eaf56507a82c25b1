// Stand-in for Umeng's share SDK (not served by any registry here): content for QQ.
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
