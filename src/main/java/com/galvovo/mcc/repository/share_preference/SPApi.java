/*
 * Builds the four stores in init and hands them out through static getters. Each getter returns
 * null until init has run, so init must come before any store is used, and calling it again
 * replaces all four.
 */
package com.galvovo.mcc.repository.share_preference;

import android.content.Context;

/**
 * The app's stored values, one SharedPreferences file per store.
 */
public class SPApi {
    private static AppSP app;
    private static ConfigSP config;
    private static UserSP user;
    private static MoreSP more;

    public static void init(Context context) {
        app = new AppSP(context);
        config = new ConfigSP(context);
        user = new UserSP(context);
        more = new MoreSP(context);
    }

    public static AppSP app() {
        return app;
    }

    public static ConfigSP config() {
        return config;
    }

    public static UserSP user() {
        return user;
    }

    public static MoreSP more() {
        return more;
    }
}
