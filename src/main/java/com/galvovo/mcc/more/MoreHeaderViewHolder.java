/*
 * A view holder for the "more" header, inflated from its own layout. Its fields are filled by the
 * matching ButterKnife binding class. setData writes the header_info texts into the bound views
 * and passes the message list to an inner MoreWheelViewHolder. Clicking the header sends a
 * logged-out user to login, which depends on the caller keeping loginState current through
 * setLoginState.
 */
package com.galvovo.mcc.more;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovo.mcc.R;
import com.galvovo.mcc.common.base.EasyViewHolder;
import com.galvovo.mcc.repository.http.entity.user.MoreNewBean;
import com.galvovo.mcc.ucenter.UserCenter;
import com.xybt.framework.Page;

public class MoreHeaderViewHolder extends EasyViewHolder<View, MoreNewBean> {
    @BindView(R.id.more_main_new_header_view_phone_tv)
    TextView tvUserPhone;
    @BindView(R.id.more_main_new_header_view_auth_tv)
    TextView tvAuthState;
    @BindView(R.id.more_main_new_header_view_haveQuota_tv)
    TextView tvHaveQuota;
    @BindView(R.id.more_main_new_header_view_haveQuotaLable_tv)
    TextView tvHaveQuotaLable;
    @BindView(R.id.more_main_new_header_view_availableQuota_tv)
    TextView tvAvailableQuota;
    @BindView(R.id.more_main_new_header_view_availableQuotaLable_tv)
    TextView tvAvailableQuotaLable;
    @BindView(R.id.more_main_new_header_view_wheel_ll)
    LinearLayout wheelViewRoot;

    /**
     * Defaults to false, so the header opens login until setLoginState(true) is called.
     */
    private boolean loginState;
    private MoreWheelViewHolder wheelViewHolder;

    public MoreHeaderViewHolder(Page page) {
        super(page, LayoutInflater.from(page.activity()).inflate(R.layout.more_main_new_header_view, null));
        // wheelViewRoot is read right after super(...), so this line needs the bound fields to be
        // set by that point.
        wheelViewHolder = new MoreWheelViewHolder(page, wheelViewRoot);
    }

    @SuppressWarnings("all")
    @Override
    protected void initView() {
        super.initView();
    }

    @OnClick(R.id.more_main_new_header_view_header)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.more_main_new_header_view_header:
                // When the user is logged in, a header click does nothing.
                if (!loginState)
                    UserCenter.instance().toLogin(page);
                break;
        }
    }

    public void setLoginState(boolean loginState) {
        this.loginState = loginState;
    }

    @Override
    public void setData(MoreNewBean element) {
        super.setData(element);
        // element and its header_info are dereferenced without checks, so both must be non-null.
        MoreNewBean.HeaderInfo headerInfo = element.getHeader_info();
        tvUserPhone.setText(headerInfo.getUserphone());
        tvAuthState.setText(headerInfo.getAuth_state());
        tvHaveQuota.setText(headerInfo.getHave_quota());
        tvHaveQuotaLable.setText(headerInfo.getHave_quota_lable());
        tvAvailableQuota.setText(headerInfo.getAvailable_quota());
        tvAvailableQuotaLable.setText(headerInfo.getAvailable_quota_lable());
        wheelViewHolder.setData(element.getUser_info_show_message());
    }

    /**
     * These two methods only forward to the inner wheel holder, so its start and stop follow the
     * owner's lifecycle calls.
     */
    public void startWheelView(){
        wheelViewHolder.startWheelView();
    }

    public void stopWheelView(){
        wheelViewHolder.stopWheelView();
    }
}
