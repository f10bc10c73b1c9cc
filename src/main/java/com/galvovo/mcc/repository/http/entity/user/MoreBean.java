/*
 * Adds the old mine page's content and its icon group to the fields inherited from
 * BaseResponseBean.
 */
package com.galvovo.mcc.repository.http.entity.user;

import com.galvovo.mcc.repository.http.param.BaseResponseBean;

/**
 * The old mine page.
 */
public class MoreBean extends BaseResponseBean {
    private MoreContentBean item;
    /**
     * Holds the two icons and their badge state.
     */
    private MoreIconGroupBean icons;

    public MoreContentBean getItem() {
        return item;
    }

    public void setItem(MoreContentBean item) {
        this.item = item;
    }

    public MoreIconGroupBean getIcons() {
        return icons;
    }

    public void setIcons(MoreIconGroupBean icons) {
        this.icons = icons;
    }
}
