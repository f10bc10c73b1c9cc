/*
 * ForgetPwdActivity fills phone and code from its form and sends this first; only after the server
 * accepts it does it send ResetPwdRequestBean with the same values.
 */
package com.galvovo.mcc.repository.http.param.user;

import com.galvovo.mcc.repository.http.param.BaseRequestBean;

/**
 * Checks the code sent to reset the login password.
 */
public class GetFindPwdVerifyRequestBean extends BaseRequestBean {
    private String phone;
    private String code;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
