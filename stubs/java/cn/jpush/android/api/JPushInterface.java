package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the JPush push SDK: there is no push service here, so the device never gets a
 * registration id.
 */
public class JPushInterface {
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        Log.i("JPush", "init, debug " + debug);
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
