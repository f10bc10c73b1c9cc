/*
 * Help-center entry: a click sends the help event and routes a type 2004 URL command. Its address
 * is read from saved config at click time, so a changed config URL is picked up without rebuilding
 * the item.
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
 * 帮助中心
 */
public class HelpCenterMoreItemFun extends MoreItemFun {

    public HelpCenterMoreItemFun(Page page, LinearLayout moreItemRootView, MoreContentBean mMoreContentBean, MoreContentBean.MoreItem item) {
        super(page, moreItemRootView, mMoreContentBean, item);
    }

    @Override
    protected void addListener() {
        super.addListener();
        root.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                BuriedPointCount.sendEvent(R.array.bpc_My_my_help);
                UrlCommandEntity bean = new UrlCommandEntity();
                bean.setType(2004);
                // This handler never consults the content bean, unlike the bank-card and settings
                // entries, so a null bean does not stop it.
                bean.setUrl(SPApi.config().getUrlHelp());
                bean.request().setPage(page).router();
            }
        });
    }


}
