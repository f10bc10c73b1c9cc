package com.galvovo.mcc.repository.http.param.cc.main;

import com.galvovo.mcc.repository.http.param.BaseRequestBean;

/**
 * Asks for the certification info of one verify type.
 */
public class LiftQuotaRequestBean extends BaseRequestBean {
    private int verify_type;

    public int getVerify_type() {
        return verify_type;
    }

    public void setVerify_type(int verify_type) {
        this.verify_type = verify_type;
    }
}
