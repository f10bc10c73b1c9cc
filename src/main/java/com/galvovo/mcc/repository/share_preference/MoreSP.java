package com.galvovo.mcc.repository.share_preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * When the user last touched each red dot of the mine page, by key, in seconds; 0 when not touched.
 */
public class MoreSP {
    private final SharedPreferences sp;

    MoreSP(Context context) {
        sp = context.getSharedPreferences("sp_more", Context.MODE_PRIVATE);
    }

    public void setTouchedShowRecordRedDot(String key, boolean touched) {
        sp.edit().putLong(key, touched ? System.currentTimeMillis() / 1000 : 0).apply();
    }

    public boolean isTouchedShowRecordRedDot(String key) {
        return getTouchedTime(key) > 0;
    }

    public long getTouchedTime(String key) {
        return sp.getLong(key, 0);
    }
}
