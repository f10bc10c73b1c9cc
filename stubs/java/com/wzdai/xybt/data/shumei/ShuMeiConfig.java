package com.wzdai.xybt.data.shumei;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the maker's wrapper of the ShuMei device-fingerprint SDK: no fingerprint is taken.
 */
public class ShuMeiConfig {
    public static void init(Context context) {
        Log.i("ShuMei", "device fingerprint not collected");
    }
}
