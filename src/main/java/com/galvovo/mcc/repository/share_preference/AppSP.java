package com.galvovo.mcc.repository.share_preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App state: whether a config was applied, and whether the future popup is to be shown.
 */
public class AppSP {
    private final SharedPreferences sp;

    AppSP(Context context) {
        sp = context.getSharedPreferences("sp_app", Context.MODE_PRIVATE);
    }

    public void setLoadConfig(boolean loaded) {
        sp.edit().putBoolean("load_config", loaded).apply();
    }

    public void setShowFuturePopup(boolean show) {
        sp.edit().putBoolean("show_future_popup", show).apply();
    }
}
