/*
 * Shows a certification status screen: a header plus three function sections stacked in a
 * pull-to-refresh scroll view. Each onResume sets the view refreshing, which reaches
 * onPullDownToRefresh and getData. The response callback fills the holders, schedules a timed
 * reload from refresh_time, and scrolls to the top when the status changes to 3. Null data,
 * failures or binding exceptions hide the scroll view and show the no-data view, and tapping it
 * restores the view and refreshes again. The pending reload is removed on pause and destroy, and
 * the resumed flag stops a late response from rescheduling it.
 */
package com.galvovo.mcc.certification_center;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.galvovo.framework.http.bean.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.certification_center.fun.AuthInfoHeaderViewHolder;
import com.galvovo.mcc.certification_center.fun.CertificationFunViewHolder;
import com.galvovo.mcc.common.BuriedPointCount;
import com.galvovo.mcc.common.NoDataViewHolder;
import com.galvovo.mcc.common.base.BaseActivity;
import com.galvovo.mcc.repository.http.HttpApi;
import com.galvovo.mcc.repository.http.HttpCallback;
import com.galvovo.mcc.repository.http.entity.cc.main.AuthInfoResponseBean;
import com.galvovo.mcc.repository.http.param.cc.main.LiftQuotaRequestBean;
import com.galvovo.mcc.repository.http.param.cc.main.UpdateLimitRequestBean;
import com.galvovo.mcc.ui.title.ToolBarTitleView;
import com.galvovo.utils.StringUtil;

public class CertificationCenterActivity extends BaseActivity
{
    /**
     * Int extra carrying the verification type. When it is absent or 0, initView falls back to the
     * data URI's "type" query parameter.
     */
    public static final String KEY_CERTIFICATION_AUTH_TYPE = "certification_auth_type";

    @BindView(R.id.cc_certifucation_center_title)
    ToolBarTitleView titleToolBar;
    @BindView(R.id.cc_certifucation_center_rsv)
    PullToRefreshScrollView refreshScrollView;
    @BindView(R.id.cc_certifucation_center_content_ll)
    LinearLayout contentLinearLayout;

    private AuthInfoHeaderViewHolder authInfoHeaderViewHolder;
    private CertificationFunViewHolder baseOneViewHolder;
    private CertificationFunViewHolder baseTwoViewHolder;
    private CertificationFunViewHolder plusViewHolder;
    /**
     * Latest successful response. delayedGetData and scrollViewRollToTop read it without a null
     * check, so they are called only after onSuccess assigns it.
     */
    private AuthInfoResponseBean authInfoResponseBean;

    /**
     * -1 means no response has arrived yet, so the first load never triggers a scroll.
     */
    private int lastAuthStatus = -1;

    public NoDataViewHolder noDataViewHolder;
    /**
     * Sent as verify_type with every verification info request.
     */
    private int verify_type;
    /**
     * False from onPause to onResume, so a response arriving then schedules no timed reload.
     */
    private boolean resumed;


    @Override
    protected int getContentViewId()
    {
        return R.layout.certification_center_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState)
    {
        // The update button stays hidden until a response sets isShowUpdateBtn to a nonzero value.
        titleToolBar.getRight_title_ll().setVisibility(View.GONE);
        authInfoHeaderViewHolder = new AuthInfoHeaderViewHolder(this);
        contentLinearLayout.addView(authInfoHeaderViewHolder.getRoot());
        // Each section holder gets its own number, 1, 2 or 3, and in onSuccess receives the
        // matching part of the response.
        baseOneViewHolder = new CertificationFunViewHolder(this, 1);
        contentLinearLayout.addView(baseOneViewHolder.getRoot());
        baseTwoViewHolder = new CertificationFunViewHolder(this, 2);
        contentLinearLayout.addView(baseTwoViewHolder.getRoot());
        plusViewHolder = new CertificationFunViewHolder(this, 3);
        contentLinearLayout.addView(plusViewHolder.getRoot());
        noDataViewHolder = new NoDataViewHolder(this);
        noDataViewHolder.getRoot().setVisibility(View.GONE);
        verify_type = getIntent().getIntExtra(KEY_CERTIFICATION_AUTH_TYPE, 0);
        Log.e("Center", verify_type + " Intent");
        // Example: a deep link with "?type=2" and no extra gives 2. A missing or non-numeric
        // parameter makes parseInt throw, which is caught, and the value stays 0.
        if (verify_type == 0) {
            try {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    verify_type = Integer.parseInt(uri.getQueryParameter("type"));
                }
            } catch (Exception e) {
                Log.e("Center", verify_type + " 拦截异常" + e.toString());
            }
        }

    }

    @Override
    public void initListener()
    {
        titleToolBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleToolBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuriedPointCount.sendEvent(R.array.bpc_InforEnter_information_renew);
                updateLimit();
            }
        });
        // Pulling down is the only path that loads data. Pulling up does nothing.
        refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView)
            {
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView)
            {
            }

        });
        noDataViewHolder.setCallback(new NoDataViewHolder.Callback() {
            @Override
            public void onEmotionClick() {
                // The scroll view must be made visible again because connectException hid it.
                refreshScrollView.setVisibility(View.VISIBLE);
                refreshScrollView.setRefreshing(true);
            }

            @Override
            public void onConfirmClick() {
            }
        });
    }

    /**
     * Left empty because loading is driven by the refresh started in onResume.
     */
    @Override
    public void loadData()
    {
    }
    public void updateLimit(){
        HttpApi.cc().getUpdateLimit(this, new UpdateLimitRequestBean(), new HttpCallback<String>(){
            @Override
            public void onSuccess(int code, String message, String data) {
                // Only code 0 reloads the screen. Other success codes are ignored without any
                // message.
                if(code == 0){
                    getData();
                }
            }
            @Override
            public void onFailed(HttpError error) {
                // Falls back to a fixed network-error toast when the error message is blank.
                showToast(StringUtil.isBlank(error.getErrMessage()) ? "网络异常！" : error.getErrMessage());
            }
        });
    }

    public void getData()
    {
        if(refreshScrollView != null)
        {
            // Cancels any pending timed reload so that manual and polled requests don't pile up.
            // onSuccess schedules a new one if needed.
            refreshScrollView.removeCallbacks(refreshRunnable);
            LiftQuotaRequestBean bean = new LiftQuotaRequestBean();
            bean.setVerify_type(verify_type);
            HttpApi.cc().getVerificationInfo(this, bean, verificationInfoListener);
        }
    }

    private Runnable refreshRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            getData();
        }
    };

    public void delayedGetData()
    {
        // refresh_time is in seconds. For example, 5 schedules a reload in 5000 ms. Zero or
        // negative, or a response arriving while paused, stops polling after this response.
        if(resumed && authInfoResponseBean.getRefresh_time() > 0)
        {
            refreshScrollView.removeCallbacks(refreshRunnable);
            refreshScrollView.postDelayed(refreshRunnable, authInfoResponseBean.getRefresh_time() * 1000);
        }
    }

    // Scroll to top once the auth status switches to finished (3)
    public void scrollViewRollToTop()
    {
        // Example: a change from status 1 to 3 scrolls to the top. A first response of 3 (last is
        // -1) does not scroll, and neither does 3 followed by 3.
        if(lastAuthStatus != -1 && lastAuthStatus != 3
                && authInfoResponseBean.getHeader().getStatus() == 3)
        {
            refreshScrollView.getRefreshableView().scrollTo(0, 0);
        }
        lastAuthStatus = authInfoResponseBean.getHeader().getStatus();
    }

    HttpCallback<AuthInfoResponseBean> verificationInfoListener = new HttpCallback<AuthInfoResponseBean>()
    {
        @Override
        public void onSuccess(int code, String message, AuthInfoResponseBean data)
        {
            // The refresh indicator stops before any other handling, whatever the outcome.
            refreshScrollView.onRefreshComplete();
            try
            {
                // Null data is treated like a failed connection.
                if(data != null)
                {
                    authInfoResponseBean = data;
                    authInfoHeaderViewHolder.setData(data.getHeader());
                    // Rescheduled on every successful response, so polling continues while the
                    // screen is resumed and the server keeps sending a positive refresh_time.
                    delayedGetData();
                    baseOneViewHolder.setData(authInfoResponseBean.getBaseOne_authinfo());
                    baseTwoViewHolder.setData(authInfoResponseBean.getBaseTwo_authinfo());
                    plusViewHolder.setData(authInfoResponseBean.getPlus_authinfo());
                    titleToolBar.getRight_title_ll().setVisibility((authInfoResponseBean.getIsShowUpdateBtn() == 0) ? View.GONE : View.VISIBLE);
                    titleToolBar.setTitle(StringUtil.isBlank(authInfoResponseBean.getTitle()) ? "" : authInfoResponseBean.getTitle());
                    scrollViewRollToTop();
                }
                else
                {
                    connectException();
                }
            }
            catch (Exception e)
            {
                connectException();
            }
        }

        @Override
        public void onFailed(HttpError error)
        {
            // Toasts only a non-blank message, with no fallback text, unlike updateLimit.
            if (error != null && !StringUtil.isBlank(error.getErrMessage()))
            {
                showToast(error.getErrMessage());
            }
            refreshScrollView.onRefreshComplete();
            connectException();
        }
    };

    private void connectException()
    {
        refreshScrollView.setVisibility(View.GONE);
        noDataViewHolder.setNoConnet();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BuriedPointCount.sendEvent(R.array.bpc_InforEnter_information);
        resumed = true;
        // Every resume reloads through the refresh listener, which also restarts the polling that
        // onPause stopped.
        refreshScrollView.setRefreshing(true);
    }

    @Override
    protected void onPause() {
        resumed = false;
        // resumed is cleared first and the pending reload is removed, so nothing is requested
        // while the screen is paused.
        refreshScrollView.removeCallbacks(refreshRunnable);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removes the reload runnable again so that none fires after the activity is destroyed.
        refreshScrollView.removeCallbacks(refreshRunnable);
        super.onDestroy();
    }
}
