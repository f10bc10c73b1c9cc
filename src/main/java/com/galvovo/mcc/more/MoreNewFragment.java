/*
 * Shows a pull-to-refresh list with a header, filled from one user-info request. Resuming the
 * screen or receiving a FragmentRefreshEvent posts refreshRunnable, while the request itself
 * starts only from the pull-down callback, through getDataRunnable 500 ms later. A successful
 * response updates the header, the adapter's login flag and its rows; failure shows the error as a
 * toast. initView sets up the adapter, header and EventBus registration that the other methods
 * rely on.
 */
package com.galvovo.mcc.more;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.galvovo.framework.http.bean.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.common.base.BaseFragment;
import com.galvovo.mcc.events.FragmentRefreshEvent;
import com.galvovo.mcc.repository.http.HttpApi;
import com.galvovo.mcc.repository.http.HttpCallback;
import com.galvovo.mcc.repository.http.entity.user.MoreNewBean;
import com.galvovo.mcc.repository.http.param.user.MoreRequestBean;
import com.galvovo.sdk.component.ui.pulltorefresh.PullToRefreshListView;
import com.galvovo.sdk.component.ui.pulltorefresh.interfaces.OnPullToRefreshEvent;

import de.greenrobot.event.EventBus;

public class MoreNewFragment extends BaseFragment {
    @BindView(R.id.more_main_sv)
    PullToRefreshListView refreshView;
    private MoreItemAdapter moreItemAdapter;
    private MoreHeaderViewHolder moreHeaderViewHolder;

    /**
     * Sends an empty MoreRequestBean; success and failure both call onFinishRefresh so the pull
     * indicator stops either way.
     */
    private Runnable getDataRunnable = new Runnable() {
        @Override
        public void run() {
            refreshView.setVisibility(View.VISIBLE);
            MoreRequestBean moreRequestBean = new MoreRequestBean();
            HttpApi.user().getUserInfo2(MoreNewFragment.this, moreRequestBean, new HttpCallback<MoreNewBean>() {
                @Override
                public void onSuccess(int code, String message, MoreNewBean data) {
                    refreshView.onFinishRefresh();
                    setViewData(data);
                }

                @Override
                public void onFailed(HttpError error) {
                    refreshView.onFinishRefresh();
                    showToast(error.getErrMessage());
                }
            });
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.more_main_new_fragment;
    }

    @Override
    protected void initView(Bundle bundle) {
        EventBus.getDefault().register(this);
        moreItemAdapter = new MoreItemAdapter(this);
        moreHeaderViewHolder = new MoreHeaderViewHolder(this);
        refreshView.setPullLoadEnable(false);//设置上拉刷新不可
        refreshView.setDividerHeight(0);
        refreshView.setAdapter(moreItemAdapter);
        refreshView.addHeaderView(moreHeaderViewHolder.getRoot());
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshView.setOnPullToRefreshListener(new OnPullToRefreshEvent() {
            @Override
            public void onPullDownRefresh() {
                // The fetch is delayed 500 ms and posted on the list, so onDestroyView can cancel
                // it with removeCallbacks.
                refreshView.postDelayed(getDataRunnable, 500);
            }

            @Override
            public void onPullUpLoad() {
            }
        });
    }

    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshView.setIsNeedAutoRefresh(true, false, 0);
        }
    };

    private void setViewData(MoreNewBean moreNewBean) {
        // A null body is ignored, which keeps the rows and header already shown.
        if (moreNewBean != null) {
            moreHeaderViewHolder.setLoginState(moreNewBean.isLogin_state());
            moreHeaderViewHolder.setData(moreNewBean);
            moreItemAdapter.setLogin_state(moreNewBean.isLogin_state());
            moreItemAdapter.refresh(moreNewBean.getItem());
        }
    }

    @Override
    protected void loadData() {
    }

    /**
     * EventBus delivers the event to this method by its onEvent name; it ends any refresh in
     * progress before posting a new one.
     */
    public void onEvent(FragmentRefreshEvent event) {
        refreshView.onFinishRefresh();
        refreshView.post(refreshRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshView.post(refreshRunnable);
        moreHeaderViewHolder.startWheelView();
    }

    @Override
    public void onPause() {
        // The header's wheel runs only between onResume and onPause.
        moreHeaderViewHolder.stopWheelView();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Pending posts of both runnables are dropped so neither touches the list after its view
        // is destroyed.
        refreshView.removeCallbacks(refreshRunnable);
        refreshView.removeCallbacks(getDataRunnable);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
