/*
 * Sends old_password and new_password side by side; UpdataPwdRequestBean has the same pair of
 * fields, and nothing here checks that the two differ.
 */
package com.galvovo.mcc.repository.http.param.user;

import com.galvovo.mcc.repository.http.param.BaseRequestBean;

/**
 * Changes the trade password, given the old one.
 */
public class TradeRequestBean extends BaseRequestBean {
    private String old_password;
    private String new_password;

    public String getOld_password() {
        return old_password;
    }

    public void setOld_password(String old_password) {
        this.old_password = old_password;
    }

    public String getNew_password() {
        return new_password;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }
}
