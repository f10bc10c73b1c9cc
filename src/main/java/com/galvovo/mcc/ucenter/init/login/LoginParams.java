package com.galvovo.mcc.ucenter.init.login;

/**
 * What the login screen was opened with: the masked phone shown as the user name, the phone and the
 * server's message.
 */
public class LoginParams {
    private String tag;
    private String phone;
    private String message;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
