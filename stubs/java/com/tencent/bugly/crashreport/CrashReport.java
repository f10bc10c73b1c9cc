package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Bugly crash-report SDK, which sends reports to Tencent's service: it writes every
 * caught exception to the log under the tag "CrashReport".
 */
public class CrashReport {
    private static final String TAG = "CrashReport";

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy userStrategy) {
        Log.i(TAG, "init " + appId);
    }

    public static void postCatchedException(Throwable throwable) {
        Log.w(TAG, "caught exception: " + throwable.getMessage());
    }

    public static class UserStrategy {
        public UserStrategy(Context context) {
        }

        public void setCrashHandleCallback(CrashHandleCallback callback) {
        }
    }

    public abstract static class CrashHandleCallback {
        public abstract java.util.Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack);

        public abstract byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack);
    }
}
