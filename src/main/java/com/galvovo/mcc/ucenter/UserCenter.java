package com.galvovo.mcc.ucenter;

import android.content.Context;
import android.content.Intent;

import com.galvovo.mcc.events.FragmentRefreshEvent;
import com.galvovo.mcc.repository.http.entity.user.UserInfoBean;
import com.galvovo.mcc.repository.share_preference.SPApi;
import com.galvovo.mcc.ucenter.init.RegisterPhoneActivity;
import com.xybt.framework.Page;

import de.greenrobot.event.EventBus;

/**
 * The signed-in user. Logging in stores the user in SPApi; the session itself is the server's
 * cookie, which the HTTP client keeps.
 */
public class UserCenter {
    private static final UserCenter INSTANCE = new UserCenter();

    public static UserCenter instance() {
        return INSTANCE;
    }

    /** Stores the user; the screens showing server data reload for them. */
    public void login(Context appContext, UserInfoBean user) {
        SPApi.user().login(user);
        EventBus.getDefault().post(new FragmentRefreshEvent());
    }

    public void logout() {
        SPApi.user().logout();
        EventBus.getDefault().post(new FragmentRefreshEvent());
    }

    public boolean getLoginStatus() {
        return SPApi.user().isLogin();
    }

    public String getUid() {
        return SPApi.user().getUid();
    }

    /** Opens the login flow, which starts at the phone number. */
    public void toLogin(Page page) {
        page.activity().startActivity(new Intent(page.activity(), RegisterPhoneActivity.class));
    }
}
