/*
 * Binds one home-index item's button data to a TextView and handles its taps. setData copies
 * visibility, enabled state, background style and title from the item's ButtonBean. A debounced
 * click first sends a tracking event chosen by the item type and then routes the button's jump
 * through CommandRouter. The constructor binds a freshly made ItemBean so the holder starts with a
 * default item.
 */
package com.galvovo.mcc.home;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.galvovo.mcc.R;
import com.galvovo.mcc.common.BuriedPointCount;
import com.galvovo.mcc.common.base.EasyViewHolder;
import com.galvovo.mcc.common.router.CommandRouter;
import com.galvovo.mcc.repository.http.entity.app.HomeIndexResponseBean;
import com.xybt.framework.Page;

public class ButtonJumpViewHolder extends EasyViewHolder<TextView, HomeIndexResponseBean.ItemBean> {

    public ButtonJumpViewHolder(Page page, TextView root) {
        super(page, root);
        // default data
        setData(new HomeIndexResponseBean.ItemBean());
    }

    @Override
    protected void initView() {
        super.initView();
        // DebouncingOnClickListener drops clicks that arrive right after an earlier one, so a
        // double tap routes only once.
        root.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                // Without an item or a button object, a click neither tracks nor navigates.
                if (data != null && data.getButton() != null) {
                    buriedPoint();
                    CommandRouter.convert(data.getButton().getJump())
                            .request()
                            .setPage(page)
                            .router();
                }
            }
        });
    }

    @Override
    public void setData(HomeIndexResponseBean.ItemBean itemBean) {
        super.setData(itemBean);
        if (data != null) {
            // 处理button item data
            HomeIndexResponseBean.ItemBean.ButtonBean buttonData = data.getButton();
            if (buttonData != null) {
                // INVISIBLE hides the button but keeps its space in the layout, unlike GONE.
                root.setVisibility(buttonData.isIsShow() ? View.VISIBLE : View.INVISIBLE);
                root.setEnabled(buttonData.isIsEnable());
                // Alert buttons get the warning selector and all others the theme selector; both
                // are state selectors, so the enabled flag set above also shows in the background.
                root.setBackgroundResource(buttonData.isIsAlert() ? R.drawable.selector_bt_warn_shape : R.drawable.selector_bt_theme_shape);
                root.setText(buttonData.getTitle());
            }
        }
    }

    private void buriedPoint() {
        // Only these three item types send a tracking event; any other type goes to default and
        // sends nothing.
        switch (data.getType()) {
            case HomeIndexResponseBean.ItemBean.TYPE_UNCERTIFIED:
                /* 回收按钮 -身份认证 */
                BuriedPointCount.sendEvent(R.array.bpc_recycle_recycle_authentication);
                break;
            case HomeIndexResponseBean.ItemBean.TYPE_UNSELECTED_PHONE:
                /*回收 - 更换回收类型 */
                BuriedPointCount.sendEvent(R.array.bpc_recycle_recycle_select_type);
                break;
            case HomeIndexResponseBean.ItemBean.TYPE_GET_QUOTA:
                /* 回收按钮  -申请回收*/
                BuriedPointCount.sendEvent(R.array.bpc_recycle_recycle_aplly);
                break;
            default:

                break;
        }
    }
}
