/*
 * Response body for a user page, built on BaseResponseBean. It holds a HeaderInfo with the user's
 * phone, used and available quota with their label texts, and auth state. It also holds a
 * string-keyed map of MoreItemBean entries, each with jump, visibility, title, url and
 * redhot_timestamp. The rest is a list of message items typed as MoreContentBean.ItemBean, a login
 * flag and a list of MoreNewItemBean items. All members are plain fields with getters and setters
 * and no logic, so callers must handle null or empty values.
 */
package com.galvovo.mcc.repository.http.entity.user;

import com.galvovo.mcc.repository.http.param.BaseResponseBean;

import java.util.List;
import java.util.Map;

public class MoreNewBean extends BaseResponseBean {
    private HeaderInfo header_info;

    /**
     * Entries are looked up by string key. A missing key gives null from the map, and the map
     * itself is null until set.
     */
    private Map<String,MoreItemBean> group;

    /**
     * The element type is MoreContentBean's nested ItemBean, so changes to that type change what
     * this list carries.
     */
    private List<MoreContentBean.ItemBean> user_info_show_message;

    public HeaderInfo getHeader_info() {
        return header_info;
    }

    public void setHeader_info(HeaderInfo header_info) {
        this.header_info = header_info;
    }

    public Map<String, MoreItemBean> getGroup() {
        return group;
    }

    public void setGroup(Map<String, MoreItemBean> group) {
        this.group = group;
    }

    public List<MoreContentBean.ItemBean> getUser_info_show_message() {
        return user_info_show_message;
    }

    public void setUser_info_show_message(List<MoreContentBean.ItemBean> user_info_show_message) {
        this.user_info_show_message = user_info_show_message;
    }

    /**
     * login_state is a primitive boolean, so it reads false until set. Its field is declared below
     * these accessors.
     */
    public boolean isLogin_state() {
        return login_state;
    }

    public void setLogin_state(boolean login_state) {
        this.login_state = login_state;
    }

    private boolean login_state;

    private List<MoreNewItemBean> item;

    public List<MoreNewItemBean> getItem() {
        return item;
    }

    public void setItem(List<MoreNewItemBean> item) {
        this.item = item;
    }

    /**
     * One value of the group map. visible is a primitive boolean defaulting to false, so an entry
     * whose visibility was never set counts as hidden.
     */
    public static class MoreItemBean {
        private String jump;

        private boolean visible;

        private String title;
        private String url;

        /**
         * The timestamp is stored as a string and is never compared or parsed here.
         */
        private String redhot_timestamp;

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getRedhot_timestamp() {
            return redhot_timestamp;
        }

        public void setRedhot_timestamp(String redhot_timestamp) {
            this.redhot_timestamp = redhot_timestamp;
        }
    }

    /**
     * Each quota is a string stored next to its label string, so amounts are kept as given and
     * never computed from one another.
     */
    public static class HeaderInfo {
        private String userphone;
        private String have_quota;
        //已用额度文案
        private String have_quota_lable;
        private String available_quota;
        private String available_quota_lable;
        //认证状态
        private String auth_state;

        public String getUserphone() {
            return userphone;
        }

        public void setUserphone(String userphone) {
            this.userphone = userphone;
        }

        public String getAuth_state() {
            return auth_state;
        }

        public void setAuth_state(String auth_state) {
            this.auth_state = auth_state;
        }

        public String getHave_quota() {
            return have_quota;
        }

        public void setHave_quota(String have_quota) {
            this.have_quota = have_quota;
        }

        public String getHave_quota_lable() {
            return have_quota_lable;
        }

        public void setHave_quota_lable(String have_quota_lable) {
            this.have_quota_lable = have_quota_lable;
        }

        public String getAvailable_quota() {
            return available_quota;
        }

        public void setAvailable_quota(String available_quota) {
            this.available_quota = available_quota;
        }

        public String getAvailable_quota_lable() {
            return available_quota_lable;
        }

        public void setAvailable_quota_lable(String available_quota_lable) {
            this.available_quota_lable = available_quota_lable;
        }
    }

    /**
     * Public string constants; nothing in this class reads them.
     */
    public static final String KEY_LOAN_RECORD = "loan_records";
    public static final String KEY_AUTH_CC = "auth_cc";

}
