/*
 * Info-completion entry: a click sends the info event and routes a type 3 certification-center
 * command with verify type 0. It attaches no URL and reads nothing from the content bean or the
 * item.
 */
package com.galvovo.mcc.more.item.sub;

import android.view.View;
import android.widget.LinearLayout;

import com.galvovo.mcc.R;
import com.galvovo.mcc.common.BuriedPointCount;
import com.galvovo.mcc.common.router.entity.cc.CertificatCenterCommandEntity;
import com.galvovo.mcc.more.item.MoreItemFun;
import com.galvovo.mcc.repository.http.entity.user.MoreContentBean;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.xybt.framework.Page;

/**
 *完善信息
 */

public class PerfectInfoMoreItemFun extends MoreItemFun {

    public PerfectInfoMoreItemFun(Page page, LinearLayout moreItemRootView, MoreContentBean mMoreContentBean, MoreContentBean.MoreItem item) {
        super(page, moreItemRootView, mMoreContentBean, item);
    }

    @Override
    protected void addListener() {
        super.addListener();
        root.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                BuriedPointCount.sendEvent(R.array.bpc_My_my_infor);
                CertificatCenterCommandEntity bean = new CertificatCenterCommandEntity();
                bean.setType(3);
                // Both values are fixed, so every click routes the same command whatever the item
                // or content bean holds.
                bean.setVerify_type(0);
                bean.request().setPage(page).router();
            }
        });
    }
}
