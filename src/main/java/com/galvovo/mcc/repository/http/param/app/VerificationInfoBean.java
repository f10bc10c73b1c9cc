/*
 * Sends the typed code as the sign field; it is null until set and nothing here checks it.
 */
package com.galvovo.mcc.repository.http.param.app;

import com.galvovo.mcc.repository.http.param.BaseRequestBean;

/**
 * The image code the user typed.
 */
public class VerificationInfoBean extends BaseRequestBean {
    private String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
