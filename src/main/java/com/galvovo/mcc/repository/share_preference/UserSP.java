/*
 * Stores the login flag, uid, user name and sex in sp_user; before any login or after logout, the
 * getters give false, null or 0.
 */
package com.galvovo.mcc.repository.share_preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvovo.mcc.repository.http.entity.user.UserInfoBean;

/**
 * The signed-in user; empty while logged out.
 */
public class UserSP {
    private final SharedPreferences sp;

    UserSP(Context context) {
        sp = context.getSharedPreferences("sp_user", Context.MODE_PRIVATE);
    }

    /**
     * The flag and the profile are written in one apply, so isLogin turns true together with the
     * uid; a null user throws on getUid.
     */
    public void login(UserInfoBean user) {
        sp.edit().putBoolean("login", true)
                .putString("uid", user.getUid())
                .putString("user_name", user.getUsername())
                .putInt("sex", user.getSex())
                .apply();
    }

    /**
     * clear removes every key in sp_user, not only the four that login writes.
     */
    public void logout() {
        sp.edit().clear().apply();
    }

    public boolean isLogin() {
        return sp.getBoolean("login", false);
    }

    public String getUid() {
        return sp.getString("uid", null);
    }

    public String getLoginUserName() {
        return sp.getString("user_name", null);
    }

    public int getUserSex() {
        return sp.getInt("sex", 0);
    }
}
