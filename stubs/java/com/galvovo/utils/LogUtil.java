package com.galvovo.utils;

import android.util.Log;

/**
 * Replacement for the maker's log helper: logs only while isDebug is set.
 */
public class LogUtil {
    public static boolean isDebug = false;

    public static void Log(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
