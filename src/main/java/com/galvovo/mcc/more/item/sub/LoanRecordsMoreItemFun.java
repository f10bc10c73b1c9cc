/*
 * Loan-records entry: a click sends the record event and routes a plain type 8 command with no
 * URL. It then stores a touched flag under the lend-record key and hides this item's red-dot view.
 */
package com.galvovo.mcc.more.item.sub;

import android.view.View;
import android.widget.LinearLayout;

import com.galvovo.mcc.R;
import com.galvovo.mcc.common.BuriedPointCount;
import com.galvovo.mcc.common.router.CommandEntity;
import com.galvovo.mcc.more.item.MoreItemFun;
import com.galvovo.mcc.repository.http.entity.user.MoreContentBean;
import com.galvovo.mcc.repository.share_preference.SPApi;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.xybt.framework.Page;

/**
 * 借款记录
 */
public class LoanRecordsMoreItemFun extends MoreItemFun {

    public LoanRecordsMoreItemFun(Page page, LinearLayout moreItemRootView, MoreContentBean mMoreContentBean, MoreContentBean.MoreItem item) {
        super(page, moreItemRootView, mMoreContentBean, item);
    }

    @Override
    protected void addListener() {
        super.addListener();
        root.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                BuriedPointCount.sendEvent(R.array.bpc_My_my_record);
                CommandEntity bean = new CommandEntity();
                // Only the type is set on this bare CommandEntity; it carries no URL, unlike the
                // help and message entries.
                bean.setType(8);
                bean.request().setPage(page).router();
                // The key string belongs to this entry; the message and discount entries call the
                // same setter with their own keys.
                SPApi.more().setTouchedShowRecordRedDot("is_touched_show_red_round_lend_record", true);
                getIv_redround_dot().setVisibility(View.GONE);
            }
        });
    }
}
