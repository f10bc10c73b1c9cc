/*
 * Holds the settings rows as MoreNewItemBean entries plus one boolean; when the answer omits it,
 * pay_password_set stays false.
 */
package com.galvovo.mcc.repository.http.entity.user;

import java.util.List;

/**
 * The settings entries, and whether a trade password is set.
 */
public class MySettingBean {
    /**
     * Null when absent, not empty.
     */
    private List<MoreNewItemBean> item;
    private boolean pay_password_set;

    public List<MoreNewItemBean> getItem() {
        return item;
    }

    public void setItem(List<MoreNewItemBean> item) {
        this.item = item;
    }

    public boolean isPay_password_set() {
        return pay_password_set;
    }

    public void setPay_password_set(boolean pay_password_set) {
        this.pay_password_set = pay_password_set;
    }
}
