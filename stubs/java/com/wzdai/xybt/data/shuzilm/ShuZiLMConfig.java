package com.wzdai.xybt.data.shuzilm;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the maker's wrapper of the ShuZiLM device-id SDK: no device id is taken.
 */
public class ShuZiLMConfig {
    public static void init(Context context, String channel) {
        Log.i("ShuZiLM", "device id not collected, channel " + channel);
    }

    public static void destroy() {
        Log.i("ShuZiLM", "destroy");
    }
}
