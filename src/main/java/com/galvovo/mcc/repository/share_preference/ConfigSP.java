/*
 * Keeps the server config in the sp_config file. save writes the fields of a ConfigItemBean in one
 * apply, then stores its update message as JSON in a second, separate edit. The getters return
 * null, false or 0 until the first save. The clicked flag for the red dot is set only through
 * setClickMyhotDot, and save leaves it as it is.
 */
package com.galvovo.mcc.repository.share_preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvovo.mcc.repository.http.entity.app.ConfigItemBean;
import com.galvovo.mcc.repository.http.entity.app.UpdateBean;
import com.galvovo.utils.ConvertUtil;

/**
 * The config values the screens read: links, icons, the mine tab's red dot, the pending update and
 * which mine page to show.
 */
public class ConfigSP {
    private final SharedPreferences sp;

    ConfigSP(Context context) {
        sp = context.getSharedPreferences("sp_config", Context.MODE_PRIVATE);
    }

    public void save(ConfigItemBean item) {
        // The red dot is stored as shown only when getIs_show_hotdot() is exactly 1; any other
        // value, such as 0 or 2, stores false.
        sp.edit().putString("url_help", item.getHelp_url())
                .putString("url_invite", item.getInvite_url())
                .putString("url_message_center", item.getCreditUserMsgCenter())
                .putString("logo_url", item.getAppLogoUrl())
                .putString("keyboard_icon_url", item.getKeyBoardIconUrl())
                .putBoolean("show_my_hot_dot", item.getIs_show_hotdot() == 1)
                .putInt("show_type", item.getShow_type())
                .apply();
        setUpdateBean(item.getUpdate_msg());
    }

    public String getLogoUrl() {
        return sp.getString("logo_url", null);
    }

    public String getKeyBoardIconUrl() {
        return sp.getString("keyboard_icon_url", null);
    }

    public String getUrlHelp() {
        return sp.getString("url_help", null);
    }

    public String getUrlInvite() {
        return sp.getString("url_invite", null);
    }

    public String getUrlMessageCenter() {
        return sp.getString("url_message_center", null);
    }

    public boolean getShowMyhotDot() {
        return sp.getBoolean("show_my_hot_dot", false);
    }

    public boolean getClickMyhotDot() {
        return sp.getBoolean("click_my_hot_dot", false);
    }

    public void setClickMyhotDot(boolean click) {
        sp.edit().putBoolean("click_my_hot_dot", click).apply();
    }

    public int getShowType() {
        return sp.getInt("show_type", 0);
    }

    /**
     * When nothing has been stored, the default string "null" goes to ConvertUtil.toObject;
     * setUpdateBean stores whatever ConvertUtil.toJsonString gives for the bean.
     */
    public UpdateBean getUpdateBean() {
        return ConvertUtil.toObject(sp.getString("update_bean", "null"), UpdateBean.class);
    }

    public void setUpdateBean(UpdateBean bean) {
        sp.edit().putString("update_bean", ConvertUtil.toJsonString(bean)).apply();
    }
}
