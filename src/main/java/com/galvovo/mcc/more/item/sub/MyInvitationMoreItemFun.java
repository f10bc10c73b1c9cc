/*
 * Invitation entry: a click routes a type 2007 URL command through the owning page. Its address is
 * the invite URL, read from saved config at that moment.
 */
package com.galvovo.mcc.more.item.sub;

import android.view.View;
import android.widget.LinearLayout;

import com.galvovo.mcc.common.router.entity.UrlCommandEntity;
import com.galvovo.mcc.more.item.MoreItemFun;
import com.galvovo.mcc.repository.http.entity.user.MoreContentBean;
import com.galvovo.mcc.repository.share_preference.SPApi;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.xybt.framework.Page;

/**
 * 我的邀请
 */
public class MyInvitationMoreItemFun extends MoreItemFun {

    public MyInvitationMoreItemFun(Page page, LinearLayout moreItemRootView, MoreContentBean mMoreContentBean, MoreContentBean.MoreItem item) {
        super(page, moreItemRootView, mMoreContentBean, item);
    }

    @Override
    protected void addListener() {
        super.addListener();
        root.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Unlike the other entries here, this one sends no event before routing and clears
                // no red dot.
                UrlCommandEntity bean = new UrlCommandEntity();
                bean.setType(2007);
                bean.setUrl(SPApi.config().getUrlInvite());
                bean.request().setPage(page).router();
            }
        });
    }
}
