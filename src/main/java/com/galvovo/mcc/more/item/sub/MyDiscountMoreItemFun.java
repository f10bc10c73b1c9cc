/*
 * Discount entry: a click sends the discount event and routes a bare type 2005 command with no
 * URL. It then sets the touched flag under the benefit key and hides this item's red-dot view.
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
 * 我的优惠券
 */
public class MyDiscountMoreItemFun extends MoreItemFun {

    public MyDiscountMoreItemFun(Page page, LinearLayout moreItemRootView, MoreContentBean mMoreContentBean, MoreContentBean.MoreItem item) {
        super(page, moreItemRootView, mMoreContentBean, item);
    }


    @Override
    protected void addListener() {
        super.addListener();
        root.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                BuriedPointCount.sendEvent(R.array.bpc_My_my_discount);
                CommandEntity bean = new CommandEntity();
                // Only the type is attached, so no URL, item data or content-bean data travels
                // with this route.
                bean.setType(2005);
                bean.request().setPage(page).router();
                // This uses the same setter as loan records and messages but with the benefit key,
                // so each entry's dot state is stored separately.
                SPApi.more().setTouchedShowRecordRedDot("is_touched_show_red_round_benefit", true);
                getIv_redround_dot().setVisibility(View.GONE);
            }
        });
    }
}
