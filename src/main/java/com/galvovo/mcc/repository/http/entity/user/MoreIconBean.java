/*
 * Holds one icon's visibility flag and badge count; if the answer leaves them unset, show stays
 * false and the count stays 0.
 */
package com.galvovo.mcc.repository.http.entity.user;

/**
 * An icon and its badge count.
 */
public class MoreIconBean {
    private boolean show;
    private int pointerCount;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public int getPointerCount() {
        return pointerCount;
    }

    public void setPointerCount(int pointerCount) {
        this.pointerCount = pointerCount;
    }
}
