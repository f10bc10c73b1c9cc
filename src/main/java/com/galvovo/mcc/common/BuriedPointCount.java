package com.galvovo.mcc.common;

import com.galvovo.mcc.MyApplication;
import com.galvovo.platform.count.UMCountHelper;

/**
 * Tracking events. Each event is a string-array resource holding the event id and its label; for
 * an array whose name ends in $, item i is a format filled with the values of args[i].
 */
public class BuriedPointCount {
    public static void sendEvent(int arrayRes, Object[]... args) {
        String[] event = MyApplication.app.getResources().getStringArray(arrayRes);
        for (int i = 0; i < args.length && i < event.length; i++) {
            event[i] = String.format(event[i], args[i]);
        }
        UMCountHelper.onEvent(MyApplication.app, event[0], event[1]);
    }

    public static void buriedPoint(String key, String title) {
        UMCountHelper.onEvent(MyApplication.app, key, title);
    }
}
