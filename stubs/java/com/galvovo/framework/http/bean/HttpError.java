package com.galvovo.framework.http.bean;

/**
 * A failed request: the server's non-zero code and message, and the detail (the server's data, or
 * what went wrong on the way).
 */
public class HttpError {
    private final int errCode;
    private final String errMessage;
    private final String detailMessage;

    public HttpError(int errCode, String errMessage, String detailMessage) {
        this.errCode = errCode;
        this.errMessage = errMessage;
        this.detailMessage = detailMessage;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public String getDetailMessage() {
        return detailMessage;
    }
}
