/*
 * Carries an int flag and a device string as request fields, plus the clientType and appVersion
 * headers from the inherited getHeaders; flag is 0 until set and neither field is checked here.
 */
package com.galvovo.mcc.repository.http.param.app;

import com.galvovo.mcc.repository.http.param.BaseRequestBean;

/**
 * Risk-control information of the device at a step.
 */
public class BrInfoRequestBean extends BaseRequestBean {
    private int flag;
    private String device;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }
}
