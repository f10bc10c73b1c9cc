package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Umeng share SDK's platform keys: it keeps each platform's key and secret.
 */
public class PlatformConfig {
    public static final Map<String, String[]> PLATFORMS = new HashMap<>();

    public static void setWeixin(String id, String secret) {
        PLATFORMS.put("weixin", new String[]{id, secret});
    }

    public static void setQQZone(String id, String key) {
        PLATFORMS.put("qzone", new String[]{id, key});
    }

    public static void setSinaWeibo(String key, String secret) {
        PLATFORMS.put("sina", new String[]{key, secret});
    }
}
