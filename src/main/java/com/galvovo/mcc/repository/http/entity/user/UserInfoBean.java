/*
 * Holds a user's id and name as strings plus two int codes. Unset codes read 0, which matches none
 * of the listed values.
 */
package com.galvovo.mcc.repository.http.entity.user;

/**
 * A user; sex 1 man, 2 woman; special 1 asks for the emergency contact first.
 */
public class UserInfoBean {
    /**
     * The id is a string, so compare it with equals, not as a number.
     */
    private String uid;
    private String username;
    private int sex;
    private int special;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSpecial() {
        return special;
    }

    public void setSpecial(int special) {
        this.special = special;
    }
}
