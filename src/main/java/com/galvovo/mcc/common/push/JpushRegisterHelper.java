package com.galvovo.mcc.common.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.socks.library.KLog;

/**
 * Reads the device's push registration id once JPush is set up.
 */
public class JpushRegisterHelper {
    public static void init(Context context) {
        KLog.d("jpush registration id: " + JPushInterface.getRegistrationID(context));
    }
}
