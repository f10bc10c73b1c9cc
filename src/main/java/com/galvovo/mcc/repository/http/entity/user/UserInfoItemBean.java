/*
 * Holds the user under item; RegisterPasswordActivity reads it after registering and hands it to
 * UserCenter.
 */
package com.galvovo.mcc.repository.http.entity.user;

/**
 * The signed-in user.
 */
public class UserInfoItemBean {
    private UserInfoBean item;

    public UserInfoBean getItem() {
        return item;
    }

    public void setItem(UserInfoBean item) {
        this.item = item;
    }
}
