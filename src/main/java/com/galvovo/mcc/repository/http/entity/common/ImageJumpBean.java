package com.galvovo.mcc.repository.http.entity.common;

/**
 * An image and the jump a tap on it routes.
 */
public class ImageJumpBean {
    private String jump;
    private String img;

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
