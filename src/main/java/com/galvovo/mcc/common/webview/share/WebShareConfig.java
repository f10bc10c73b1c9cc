package com.galvovo.mcc.common.webview.share;

import com.galvovo.mcc.BuildConfig;
import com.umeng.socialize.PlatformConfig;

/**
 * Gives the share SDK the build's keys for each platform web pages can share to.
 */
public class WebShareConfig {
    public static void init() {
        PlatformConfig.setWeixin(BuildConfig.SHARE_WEIXIN_KEY, BuildConfig.SHARE_WEIXIN_SECRET);
        PlatformConfig.setQQZone(BuildConfig.SHARE_QQ_ID, BuildConfig.SHARE_QQ_KEY);
        PlatformConfig.setSinaWeibo(BuildConfig.SHARE_SINA_KEY, BuildConfig.SHARE_SINA_SECRET);
    }
}
