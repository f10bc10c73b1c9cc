/*
 * Inflates the more_item_fun row into the given list without attaching it, sets its title from the
 * item and appends it. It then calls the addListener hook, which subclasses override to set what a
 * tap does.
 */
package com.galvovo.mcc.more.item;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.repository.http.entity.user.MoreContentBean;
import com.xybt.framework.Page;

/**
 * One row of the old mine page's item list; each subclass sets what a tap on it does in
 * addListener().
 */
public class MoreItemFun {
    protected Page page;
    protected View root;
    protected MoreContentBean mMoreContentBean;
    protected MoreContentBean.MoreItem item;
    private final ImageView redRoundDot;

    public MoreItemFun(Page page, LinearLayout moreItemRootView, MoreContentBean mMoreContentBean, MoreContentBean.MoreItem item) {
        this.page = page;
        this.mMoreContentBean = mMoreContentBean;
        this.item = item;
        // The parent is passed only for layout params. The row is added to the end of the list, so
        // rows appear in the order they are created.
        root = LayoutInflater.from(page.context()).inflate(R.layout.more_item_fun, moreItemRootView, false);
        ((TextView) root.findViewById(R.id.more_item_fun_title_tv)).setText(item.getTitle());
        redRoundDot = (ImageView) root.findViewById(R.id.more_item_fun_redround_iv);
        moreItemRootView.addView(root);
        // Called from the constructor, so an override runs before the subclass's own field
        // initializers and constructor body; it can rely only on the fields set above.
        addListener();
    }

    protected void addListener() {
    }

    public ImageView getIv_redround_dot() {
        return redRoundDot;
    }
}
