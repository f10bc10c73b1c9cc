package com.galvovo.mcc.repository.share_preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Which red dots of the mine page the user has touched, by key.
 */
public class MoreSP {
    private final SharedPreferences sp;

    MoreSP(Context context) {
        sp = context.getSharedPreferences("sp_more", Context.MODE_PRIVATE);
    }

    public void setTouchedShowRecordRedDot(String key, boolean touched) {
        sp.edit().putBoolean(key, touched).apply();
    }

    public boolean isTouchedShowRecordRedDot(String key) {
        return sp.getBoolean(key, false);
    }
}
