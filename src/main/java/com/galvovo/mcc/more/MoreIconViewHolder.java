/*
 * Controls a row of two icon entries, coupon and xjhb, inside the given LinearLayout. Clicking an
 * entry routes by a numeric command through CommandRequest. setData switches the whole row, each
 * entry's visibility and each entry's badge count. The row stays hidden from construction until
 * setData receives a non-null group.
 */
package com.galvovo.mcc.more;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.common.BuriedPointCount;
import com.galvovo.mcc.common.router.CommandRequest;
import com.galvovo.mcc.repository.http.entity.user.MoreIconBean;
import com.galvovo.mcc.repository.http.entity.user.MoreIconGroupBean;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.xybt.framework.Page;

public class MoreIconViewHolder {

    private View myCouponRoot;
    private TextView myCouponPointer;

    private View xjhbRoot;
    private TextView xjhbPointer;

    private LinearLayout moreIconRootView;
    private Page page;

    public MoreIconViewHolder(final Page page, LinearLayout rootView) {
        this.page = page;
        this.moreIconRootView = rootView;
        // init must run before addListener, because the listeners attach to the views that init
        // looks up.
        init();
        addListener();
    }

    private void init() {
        myCouponRoot = moreIconRootView.findViewById(R.id.more_mycoupon);
        myCouponPointer = (TextView) moreIconRootView.findViewById(R.id.more_mycoupon_pointer_txt);
        xjhbRoot = moreIconRootView.findViewById(R.id.more_xjhb);
        xjhbPointer = (TextView) moreIconRootView.findViewById(R.id.more_xjhb_pointer_txt);
        this.moreIconRootView.setVisibility(View.GONE);
    }

    private void addListener() {
        myCouponRoot.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                BuriedPointCount.sendEvent(R.array.bpc_My_my_discount);
                // The coupon entry sends a tracking event before routing to command 2005. The xjhb
                // entry routes to 2010 without one.
                new CommandRequest<>(2005)
                        .setPage(page).router();
            }
        });

        xjhbRoot.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                new CommandRequest<>(2010)
                        .setPage(page).router();
            }
        });
    }

    public void setData(MoreIconGroupBean bean) {
        // A null group hides the whole row, and the entries keep their previous state underneath.
        if (bean == null)
            moreIconRootView.setVisibility(View.GONE);
        else {
            moreIconRootView.setVisibility(View.VISIBLE);
            refreshTextView(myCouponRoot, myCouponPointer, bean.getMyCoupon());
            refreshTextView(xjhbRoot, xjhbPointer, bean.getXjhb());
        }
    }

    private void refreshTextView(View root, TextView pointer, MoreIconBean bean) {
        // An entry is visible only when its bean is non-null and isShow is true. A hidden entry's
        // badge is left untouched.
        boolean show = bean != null && bean.isShow();
        root.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            // A count of zero or less hides the badge. A count of 3, for example, shows the text
            // "3".
            if (bean.getPointerCount() <= 0)
                pointer.setVisibility(View.GONE);
            else {
                pointer.setVisibility(View.VISIBLE);
                pointer.setText(String.valueOf(bean.getPointerCount()));
            }
        }
    }
}
