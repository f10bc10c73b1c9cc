package com.galvovo.mcc.repository.http.param.cc.main;

import com.galvovo.mcc.repository.http.param.BaseRequestBean;

/**
 * The outcome of a data collection: the collection id, the SDK's result code and its whole result.
 */
public class MoxieStatusRequestBean extends BaseRequestBean {
    private int id;
    private int code;
    private String result;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
