/*
 * Shows the user's recycle records as a paged pull-to-refresh list. The initial load, both pull
 * gestures and the retry popup all go through requestData, which asks the loan API for one page of
 * pageSize rows. The shared callback hands those rows to RecycleRecordAdapter, turns pull-up
 * loading on or off, and keeps the page field in step with what is actually shown. The last
 * response is kept in mTransactionBean so the toolbar's right button can open its help link in
 * LoanWebViewActivity, and onResume asks for an automatic refresh each time the screen comes back.
 */
package com.galvovo.mcc.home.record;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.galvovo.framework.http.bean.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.common.BuriedPointCount;
import com.galvovo.mcc.common.base.BaseActivity;
import com.galvovo.mcc.common.webview.page.LoanWebViewActivity;
import com.galvovo.mcc.repository.http.HttpApi;
import com.galvovo.mcc.repository.http.HttpCallback;
import com.galvovo.mcc.repository.http.entity.loan.TransactionBean;
import com.galvovo.mcc.repository.http.param.loan.TransactionRequestBean;
import com.galvovo.mcc.ui.title.ToolBarTitleView;
import com.galvovo.mcc.util.CommonPopupWindowUtil;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.sdk.component.ui.pulltorefresh.PullToRefreshListView;
import com.galvovo.sdk.component.ui.pulltorefresh.interfaces.OnPullToRefreshEvent;
import com.galvovo.utils.StringUtil;

public class RecycleRecordActivity extends BaseActivity {

    @BindView(R.id.transaction_record_activity_title_toolBar)
    ToolBarTitleView titleView;
    @BindView(R.id.transaction_record_activity_refresh_listView)
    PullToRefreshListView refreshListView;

    //页码数
    private int page = 1;
    //每页最多请求数
    private int pageSize = 10;
    private RecycleRecordAdapter adapter;
    /**
     * Last response body, replaced on every onSuccess (even with null); the right toolbar button
     * reads its link_url.
     */
    private TransactionBean mTransactionBean;


    @Override
    protected int getContentViewId() {
        return R.layout.recycle_record_activity;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // The event is sent once per view setup; the adapter gets the activity as its Page, which
        // rows later use for toasts and routing.
        BuriedPointCount.sendEvent(R.array.bpc_recycle_apply_record);
        adapter = new RecycleRecordAdapter(this);
        refreshListView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        titleView.setLeftClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        // The tap does nothing unless the latest response carried a non-blank link_url, matching
        // the empty button text onSuccess sets in that case.
        titleView.setRightClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mTransactionBean == null || StringUtil.isBlank(mTransactionBean.getLink_url())) {
                    return;
                }
                Intent intent = new Intent(RecycleRecordActivity.this, LoanWebViewActivity.class);
                // An empty title is passed, so the web page is opened with only the url extra
                // filled.
                intent.putExtra("title", "");
                intent.putExtra("url", mTransactionBean.getLink_url());
                startActivity(intent);
            }
        });

        refreshListView.setOnPullToRefreshListener(new OnPullToRefreshEvent() {

            @Override
            public void onPullUpLoad() {
                // Pull-up moves to the next page before requesting; the callbacks step page back
                // if that page comes back empty or fails.
                page++;
                requestData(page);
            }

            @Override
            public void onPullDownRefresh() {
                // Restarting at page 1 makes addDatas replace the list instead of appending.
                page = 1;
                requestData(page);
            }
        });
    }

    @Override
    public void loadData() {
        // Uses whatever page the field holds, so a retry from the popup reloads the current page
        // rather than page 1.
        requestData(page);
    }

    private void requestData(int page) {
        TransactionRequestBean requestBean = new TransactionRequestBean();
        requestBean.setPage(page);
        // The same pageSize is later compared with the returned row count to decide whether more
        // pages exist.
        requestBean.setPagsize(pageSize);
        HttpApi.loan().getMyLoanOrders(this, requestBean, getTranactionListener);
    }

    private HttpCallback<TransactionBean> getTranactionListener = new HttpCallback<TransactionBean>() {

        @Override
        public void onSuccess(int code, String msg, TransactionBean t) {
            // The refresh indicator is stopped first so it ends on every outcome, including the
            // early return below.
            refreshListView.onFinishRefresh();
            mTransactionBean = t;
            // The help button text is shown only when a link is present; otherwise it is blanked
            // so a stale label does not remain.
            if (mTransactionBean != null && !StringUtil.isBlank(mTransactionBean.getLink_url())) {
                titleView.setRightButtonText("回收帮助");
            } else {
                titleView.setRightButtonText("");
            }
            if (mTransactionBean != null && mTransactionBean.getItem() != null) {
                adapter.addDatas(page, mTransactionBean.getItem());
                // A page shorter than pageSize is taken as the last: with pageSize 10, 7 rows
                // disable pull-up loading, while a full 10 keep it enabled.
                if (mTransactionBean.getItem().size() < pageSize) {
                    //不能再上啦加载
                    refreshListView.setPullLoadEnable(false);
                } else {
                    refreshListView.setPullLoadEnable(true);
                }
                // Example: page 1 gave 6 rows and pull-up asked for page 2, which returned none;
                // the adapter still holds 6, under pageSize, so page goes back to 1.
                if (adapter.getCount() < pageSize && page > 1) {
                    page--;
                }
                // With no rows at all, the no-record popup is shown and the method stops here.
                if (adapter.getCount() < 1) {
                    if (page > 1) {
                        page--;
                    }
                    connectException(null, CommonPopupWindowUtil.TAG_POP_STYLE_NORECORD);
                    return;
                }
            } else {//得到的消息为空
                refreshListView.onFinishRefresh();
                // A null body or item list counts as a network error: a later page is undone, and
                // the no-connection popup offers a retry.
                if (page > 1) {
                    page--;
                }
                showToast("网络出错,请稍候再试");
                connectException(null, CommonPopupWindowUtil.TAG_POP_STYLE_NOCONNECT);
            }
        }

        @Override
        public void onFailed(HttpError error) {
            refreshListView.onFinishRefresh();
            // A failed later page keeps the rows already shown; a failed first page empties the
            // list.
            if (page > 1) {
                page--;
            } else {
                adapter.clear();
            }
            showToast("网络出错,请稍候再试");
            connectException(null, CommonPopupWindowUtil.TAG_POP_STYLE_NOCONNECT);
        }
    };
    /**
     * 显示网络不好，点击再试一次弹窗
     */
    private void connectException(HttpError error, String tag) {
        // The popup's refresh action reruns loadData, so a retry requests the page the field
        // currently holds.
        CommonPopupWindowUtil.showDefaultPopWin(this, error, new CommonPopupWindowUtil.IOnTouchRefresh() {
            @Override
            public void refresh() {
                loadData();
            }
        }, tag);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This event is sent on every resume, not only the first, before the list is told to
        // refresh itself.
        BuriedPointCount.sendEvent(R.array.bpc_ApplyRecord_record);
        //自动刷新
        refreshListView.setIsNeedAutoRefresh(true, true, 500L);
    }
}
