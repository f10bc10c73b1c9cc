/*
 * Fallback entry: each click routes a type 2009 URL command whose address comes from the item
 * itself, not from saved config or the content bean. Only items tagged 10 also send the news
 * event.
 */
package com.galvovo.mcc.more.item.sub;

import android.view.View;
import android.widget.LinearLayout;

import com.galvovo.mcc.R;
import com.galvovo.mcc.common.BuriedPointCount;
import com.galvovo.mcc.common.router.entity.UrlCommandEntity;
import com.galvovo.mcc.more.item.MoreItemFun;
import com.galvovo.mcc.repository.http.entity.user.MoreContentBean;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.xybt.framework.Page;

/**
 * 默认条目：打开条目自带的链接
 */
public class DefaultMoreItemFun extends MoreItemFun {

    public DefaultMoreItemFun(Page page, LinearLayout moreItemRootView, MoreContentBean mMoreContentBean, MoreContentBean.MoreItem item) {
        super(page, moreItemRootView, mMoreContentBean, item);
    }

    @Override
    protected void addListener() {
        super.addListener();
        root.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Tag 10 adds tracking only, and the navigation below runs for every tag; for
                // example, a tag 3 item routes with no event sent.
                if (item.getTag() == 10) {
                    BuriedPointCount.sendEvent(R.array.bpc_My_my_news);
                }
                UrlCommandEntity bean = new UrlCommandEntity();
                bean.setType(2009);
                bean.setUrl(item.getUrl());
                bean.request().setPage(page).router();
            }
        });
    }
}
