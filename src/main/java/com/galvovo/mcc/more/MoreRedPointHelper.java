package com.galvovo.mcc.more;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.galvovo.mcc.repository.share_preference.SPApi;

/**
 * Red dots of the mine page: a dot shows while its red-dot time (seconds) is later than the last
 * time the user touched it.
 */
public class MoreRedPointHelper {
    public static void setTouchedShowRecordRedDot(Context context, String key, boolean touched) {
        SPApi.more().setTouchedShowRecordRedDot(key, touched);
    }

    public static void showRedRound(Context context, String key, ImageView redDot, String redhotTimestamp) {
        long time;
        try {
            time = Long.parseLong(redhotTimestamp);
        } catch (NumberFormatException e) {
            time = 0;
        }
        redDot.setVisibility(time > SPApi.more().getTouchedTime(key) ? View.VISIBLE : View.INVISIBLE);
    }
}
