// Stand-in for Umeng's share SDK (not served by any registry here): content for QZone.
package com.umeng.socialize.media;

public class QZoneShareContent extends BaseShareContent {
}
