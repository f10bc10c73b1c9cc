/*
 * ForgetPwdActivity sends it with type set to "find_pwd" and the trimmed phone, after the form has
 * checked that phone with isMobileNO.
 */
package com.galvovo.mcc.repository.http.param.user;

import com.galvovo.mcc.repository.http.param.BaseRequestBean;

/**
 * Asks for a code to reset the login password.
 */
public class ResetPwdCodeRequestBean extends BaseRequestBean {
    private String phone;
    private String type;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
