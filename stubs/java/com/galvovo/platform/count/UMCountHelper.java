package com.galvovo.platform.count;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Replacement for the maker's analytics wrapper; hands on to the Umeng analytics SDK.
 */
public class UMCountHelper {
    public static void init(Context context) {
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    public static void onEvent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }
}
