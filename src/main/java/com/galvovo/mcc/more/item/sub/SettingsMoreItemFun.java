/*
 * Settings entry: a click sends the settings event and, if the shared content bean is present,
 * routes a bare type 2008 command. Otherwise it shows a toast and stops.
 */
package com.galvovo.mcc.more.item.sub;

import android.view.View;
import android.widget.LinearLayout;

import com.galvovo.mcc.R;
import com.galvovo.mcc.common.BuriedPointCount;
import com.galvovo.mcc.common.router.CommandEntity;
import com.galvovo.mcc.more.item.MoreItemFun;
import com.galvovo.mcc.repository.http.entity.user.MoreContentBean;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.xybt.framework.Page;

public class SettingsMoreItemFun extends MoreItemFun{

    public SettingsMoreItemFun(Page page, LinearLayout moreItemRootView, MoreContentBean mMoreContentBean, MoreContentBean.MoreItem item) {
        super(page, moreItemRootView, mMoreContentBean, item);
    }

    @Override
    protected void addListener() {
        super.addListener();
        root.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                BuriedPointCount.sendEvent(R.array.bpc_My_my_set);
                // The bean is not read below; this check only blocks routing while the bean is
                // null, and the event has already been sent by then.
                if (mMoreContentBean == null) {
                    page.showToast("数据异常，请下拉刷新");
                    return;
                }
                CommandEntity bean = new CommandEntity();
                bean.setType(2008);
                bean.request().setPage(page).router();
            }
        });
    }
}
