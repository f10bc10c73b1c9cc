/*
 * Lists the user's red packages. loadData runs at start-up, on a pull down and from the failure
 * popup's retry; each time it asks the server through request and refreshes the adapter. A success
 * with no packages shows the no-record popup. A failure empties the list, shows the error as a
 * toast and shows a no-connection popup whose tap reloads.
 */
package com.galvovo.mcc.coupon;

import android.os.Bundle;
import android.view.View;

import com.galvovo.framework.http.bean.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.common.base.BaseActivity;
import com.galvovo.mcc.coupon.red_package.RedPackageAdapter;
import com.galvovo.mcc.repository.http.HttpApi;
import com.galvovo.mcc.repository.http.HttpCallback;
import com.galvovo.mcc.repository.http.entity.coupon.RedPackageFragmentBean;
import com.galvovo.mcc.repository.http.param.BaseRequestBean;
import com.galvovo.mcc.ui.title.ToolBarTitleView;
import com.galvovo.mcc.util.CommonPopupWindowUtil;
import com.galvovo.sdk.component.ui.pulltorefresh.PullToRefreshListView;
import com.galvovo.sdk.component.ui.pulltorefresh.interfaces.OnPullToRefreshEvent;

import java.util.List;

/**
 * The user's red packages; a pull reloads them.
 */
public class BenefitActivity extends BaseActivity {
    protected ToolBarTitleView titleView;
    private PullToRefreshListView listView;
    private RedPackageAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.benefit_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleView = (ToolBarTitleView) findViewById(R.id.benefit_title);
        listView = (PullToRefreshListView) findViewById(R.id.benefit_list);
        // Only pull down is used, since one request returns the whole list; the empty onPullUpLoad
        // matches this.
        listView.setPullLoadEnable(false);
        adapter = new RedPackageAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView.setOnPullToRefreshListener(new OnPullToRefreshEvent() {
            @Override
            public void onPullDownRefresh() {
                loadData();
            }

            @Override
            public void onPullUpLoad() {
            }
        });
    }

    @Override
    public void loadData() {
        request(new HttpCallback<List<RedPackageFragmentBean>>() {
            @Override
            public void onSuccess(int code, String message, List<RedPackageFragmentBean> data) {
                // The refresh indicator is stopped on both paths, so a pull never leaves it
                // spinning.
                listView.onFinishRefresh();
                adapter.refresh(data);
                // Checked after refresh, so a null data list also counts as empty.
                if (adapter.getCount() == 0) {
                    CommonPopupWindowUtil.showDefaultPopWin(BenefitActivity.this, null, null, CommonPopupWindowUtil.TAG_POP_STYLE_NORECORD);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                listView.onFinishRefresh();
                // Cleared so that packages from an earlier load do not remain under the error
                // popup.
                adapter.clear();
                showToast(error.getErrMessage());
                CommonPopupWindowUtil.showDefaultPopWin(BenefitActivity.this, error, new CommonPopupWindowUtil.IOnTouchRefresh() {
                    @Override
                    public void refresh() {
                        loadData();
                    }
                }, CommonPopupWindowUtil.TAG_POP_STYLE_NOCONNECT);
            }
        });
    }

    /**
     * Protected, so a subclass may swap the request and keep this screen's list, popups and retry
     * handling.
     */
    protected void request(HttpCallback<List<RedPackageFragmentBean>> callback) {
        HttpApi.app().getRedPackages(this, new BaseRequestBean(), callback);
    }
}
