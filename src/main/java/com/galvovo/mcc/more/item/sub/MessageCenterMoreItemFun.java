/*
 * Message-center entry: a click sends the notice event and routes a type 2006 URL command using
 * the message-center URL from saved config. It then marks the message red dot as touched under its
 * own key and hides the dot view on this item.
 */
package com.galvovo.mcc.more.item.sub;

import android.view.View;
import android.widget.LinearLayout;

import com.galvovo.mcc.R;
import com.galvovo.mcc.common.BuriedPointCount;
import com.galvovo.mcc.common.router.entity.UrlCommandEntity;
import com.galvovo.mcc.more.item.MoreItemFun;
import com.galvovo.mcc.repository.http.entity.user.MoreContentBean;
import com.galvovo.mcc.repository.share_preference.SPApi;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.xybt.framework.Page;

/**
 * 消息中心
 */
public class MessageCenterMoreItemFun extends MoreItemFun {


    public MessageCenterMoreItemFun(Page page, LinearLayout moreItemRootView, MoreContentBean mMoreContentBean, MoreContentBean.MoreItem item) {
        super(page, moreItemRootView, mMoreContentBean, item);
    }

    @Override
    protected void addListener() {
        super.addListener();
        root.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                BuriedPointCount.sendEvent(R.array.bpc_My_my_notice);
                UrlCommandEntity bean = new UrlCommandEntity();
                bean.setType(2006);
                // The URL is read from config on each click, and the content bean is not used
                // here.
                bean.setUrl(SPApi.config().getUrlMessageCenter());
                bean.request().setPage(page).router();
                // The flag is saved before the dot is hidden. Its key differs from the loan-record
                // and benefit keys, so touching this entry leaves the other dots' flags unchanged.
                SPApi.more().setTouchedShowRecordRedDot("is_touched_show_red_round_message", true);
                getIv_redround_dot().setVisibility(View.GONE);
            }
        });
    }
}
