/*
 * Handles the bank-card entry: a click sends the card event and, if the shared content bean is
 * present, routes a type 1004 certification URL command through the owning page. The command is
 * built from that bean's card URL and verify info.
 */
package com.galvovo.mcc.more.item.sub;

import android.view.View;
import android.widget.LinearLayout;

import com.galvovo.mcc.R;
import com.galvovo.mcc.common.BuriedPointCount;
import com.galvovo.mcc.common.router.entity.cc.CertificationUrlCommandEntity;
import com.galvovo.mcc.more.item.MoreItemFun;
import com.galvovo.mcc.repository.http.entity.user.MoreContentBean;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.xybt.framework.Page;

/**
 *银行卡
 */

public class BankCardMoreItemFun extends MoreItemFun {

    public BankCardMoreItemFun(Page page, LinearLayout moreItemRootView, MoreContentBean mMoreContentBean, MoreContentBean.MoreItem item) {
        super(page, moreItemRootView, mMoreContentBean, item);
    }

    @Override
    protected void addListener() {
        super.addListener();
        // Setting a click listener on root replaces any one the base class may have set, since a
        // view keeps only one click listener.
        root.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                BuriedPointCount.sendEvent(R.array.bpc_My_my_card);
                // The event has already been sent, so a click with no content bean is counted but
                // routes nowhere.
                if (mMoreContentBean == null) {
                    return;
                }
                CertificationUrlCommandEntity bean = new CertificationUrlCommandEntity();
                bean.setType(1004);
                bean.setUrl(mMoreContentBean.getCard_url());
                bean.setVerify_info(mMoreContentBean.getVerify_info());
                bean.request().setPage(page).router();
            }
        });
    }
}
