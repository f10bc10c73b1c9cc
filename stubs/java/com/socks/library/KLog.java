package com.socks.library;

import android.util.Log;

/**
 * Small replacement for KLog: hands each message on to android.util.Log under the tag "KLog".
 */
public class KLog {
    private static final String TAG = "KLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
