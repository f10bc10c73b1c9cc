/*
 * Request parameters extending BaseRequestBean with a single int, phones_id, read and written
 * through a plain getter and setter.
 */
package com.galvovo.mcc.repository.http.param.app;

import com.galvovo.mcc.repository.http.param.BaseRequestBean;

public class SelectPhoneRequestBean extends BaseRequestBean {
    private int phones_id;

    public int getPhones_id() {
        return phones_id;
    }

    public void setPhones_id(int phones_id) {
        this.phones_id = phones_id;
    }

}
