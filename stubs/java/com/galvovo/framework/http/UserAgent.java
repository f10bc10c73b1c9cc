package com.galvovo.framework.http;

import android.os.Build;

/**
 * Replacement for the maker's User-Agent builder: names the device and its Android version.
 */
public class UserAgent {
    public static String get() {
        return "Android " + Build.VERSION.RELEASE + "; " + Build.MODEL;
    }
}
