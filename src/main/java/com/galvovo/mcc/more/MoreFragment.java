/*
 * A fragment that shows the logged-in user's credit amounts, an icon row, a list of items and a
 * scrolling message wheel. A pull-to-refresh or a FragmentRefreshEvent runs refreshData. When the
 * user is logged in, refreshData requests user info and red-dot data. getMoreListener stores the
 * reply and fills the views through setData, and getRedRound lays red dots onto the item list. One
 * instance is shared through a static field, and the wheel runs only between onResume and onPause.
 */
package com.galvovo.mcc.more;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshHasChildScrollView;
import com.galvovo.framework.http.bean.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.common.BuriedPointCount;
import com.galvovo.mcc.common.base.BaseFragment;
import com.galvovo.mcc.common.webview.page.LoanWebViewActivity;
import com.galvovo.mcc.events.FragmentRefreshEvent;
import com.galvovo.mcc.more.bean.CardInfoBean;
import com.galvovo.mcc.more.item.MoreItemViewHolder;
import com.galvovo.mcc.repository.http.HttpApi;
import com.galvovo.mcc.repository.http.HttpCallback;
import com.galvovo.mcc.repository.http.entity.app.RedRoundBean;
import com.galvovo.mcc.repository.http.entity.user.MoreBean;
import com.galvovo.mcc.repository.http.entity.user.MoreContentBean;
import com.galvovo.mcc.repository.http.param.BaseRequestBean;
import com.galvovo.mcc.repository.http.param.user.MoreRequestBean;
import com.galvovo.mcc.repository.share_preference.SPApi;
import com.galvovo.mcc.ucenter.UserCenter;
import com.galvovo.mcc.ui.title.ToolBarTitleView;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.ViewUtil;

import de.greenrobot.event.EventBus;

public class MoreFragment extends BaseFragment {

    /**
     * Shared by getInstance and cleared in onDestroyView, so the next getInstance call creates a
     * fresh fragment.
     */
    public static MoreFragment fragment;

    private PullToRefreshHasChildScrollView scrollView;
    private ToolBarTitleView toolBarTitleView;

    private TextView tvRemainingBorrow;

    private TextView tv_uplimit, tv_all_quata;

    //更多信息
    private MoreIconViewHolder moreIconViewHolder;
    private MoreItemViewHolder moreItemViewHolder;
    private MoreWheelViewHolder moreMessageViewHolder;

    //更多总界面返回信息
    private MoreBean mMoreBean;
    /**
     * Set only by getMoreListener. It is read by setData, updateUpLimitView and the tv_uplimit
     * click listener.
     */
    private MoreContentBean mMoreContentBean;

    private CardInfoBean mCardInfoBean;

    private RedRoundBean mRedRoundBean;

    private int mTotalProgress;
    private int mCurrentProgress;

    /**
     * A usage percentage in the range 0 to 100, recomputed on each setData call.
     */
    private double progress;

    /**
     * Creates the shared instance lazily on first use and returns the same object until
     * onDestroyView clears it.
     */
    public static MoreFragment getInstance() {
        if (MoreFragment.fragment == null) MoreFragment.fragment = new MoreFragment();
        return MoreFragment.fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.more_main_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration lets onEvent receive FragmentRefreshEvent. It is balanced by the unregister
        // call in onDestroyView.
        EventBus.getDefault().register(this);
        BuriedPointCount.sendEvent(R.array.bpc_My_my);
        scrollView = (PullToRefreshHasChildScrollView) rootView.findViewById(R.id.more_sv);
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                refreshData();
            }
        });
        toolBarTitleView = (ToolBarTitleView) rootView.findViewById(R.id.title);
        refreshUserName();

        tvRemainingBorrow = (TextView) rootView.findViewById(R.id.tv_remaining_borrow);
        tv_all_quata = (TextView) rootView.findViewById(R.id.tv_all_quata);

        //更多信息请求进行初始化
        moreIconViewHolder = new MoreIconViewHolder(this, (LinearLayout) rootView.findViewById(R.id.more_icon_root));
        moreItemViewHolder = new MoreItemViewHolder(this, (LinearLayout) rootView.findViewById(R.id.ll_more_item));
        moreMessageViewHolder = new MoreWheelViewHolder(this, (RelativeLayout) rootView.findViewById(R.id.rl_wheel_view_msg));

        tv_uplimit = (TextView) rootView.findViewById(R.id.tv_uplimit);
        // Starts hidden. Only updateUpLimitView shows it, and only for an http or https active
        // URL.
        tv_uplimit.setVisibility(View.GONE);
        tv_uplimit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The click is ignored until content has loaded with a non-empty active URL. The
                // web page opens with an empty title.
                if (mMoreContentBean != null && mMoreContentBean.getActive_url() != null && !mMoreContentBean.getActive_url().isEmpty()) {
                    Intent intent = new Intent(getContext(), LoanWebViewActivity.class);
                    intent.putExtra("title", "");
                    intent.putExtra("url", mMoreContentBean.getActive_url());
                    startActivity(intent);
                }
            }
        });
        // Puts the list into its refreshing state on first display. loadData is empty, so data
        // loading goes through the refresh path.
        scrollView.setRefreshing();
    }

    private void refreshUserName() {
        String userPhone = SPApi.user().getLoginUserName();
        // The stored login name is passed through StringUtil.changeMobile before it is shown as
        // the toolbar's right button text.
        toolBarTitleView.setRightButtonText(StringUtil.changeMobile(userPhone));
    }

    @Override
    protected void loadData() {
    }

    /**
     * EventBus finds this handler by its onEvent name, which is why the unused warning is
     * suppressed. Renaming it would stop refresh events from arriving.
     */
    @SuppressWarnings("unused")
    public void onEvent(FragmentRefreshEvent event) {
        scrollView.setRefreshing();
        refreshData();
    }

    private void refreshData() {
        // Nothing is requested while logged out, and the refresh ends at once.
        if (UserCenter.instance().getLoginStatus()) {
            refreshUserName();
            //用户中心接口
            MoreRequestBean userInfoBean = new MoreRequestBean();
            HttpApi.user().getUserInfo(this, userInfoBean, getMoreListener);

            //获取红点请求
            HttpApi.app().getHotDot(this, new BaseRequestBean(), getRedRound);
        } else {
            scrollView.onRefreshComplete();
        }
    }

    /**
     * Expects mMoreContentBean to be non-null, which the caller checks. Credit_info is read
     * without a check, so it must be non-null too.
     */
    private void setData() {
        updateUpLimitView();
        MoreContentBean.CreditInfoBean creditInfoBean = mMoreContentBean.getCredit_info();
        int cardNum;
        //判断卡额度数据是否正常
        if (StringUtil.isNumeric(creditInfoBean.getCard_amount())) {
            cardNum = Integer.parseInt(creditInfoBean.getCard_amount());
            tv_all_quata.setText(String.valueOf(cardNum / 100));
            tv_all_quata.setTextSize(TypedValue.COMPLEX_UNIT_SP, 65);
            tv_all_quata.getPaint().setFakeBoldText(true);
        } else {
            cardNum = 0;
            tv_all_quata.setText(String.valueOf(creditInfoBean.getCard_amount()));
            tv_all_quata.setTextSize(TypedValue.COMPLEX_UNIT_SP, 57);
            tv_all_quata.getPaint().setFakeBoldText(false);
        }
        // The unused amount is also divided by 100 with integer division, so 50099 shows as 500.
        tvRemainingBorrow.setText(String.valueOf(creditInfoBean.getCard_unused_amount() / 100));
        //使用率的进度条
        if (creditInfoBean.getCard_unused_amount() == 0 || cardNum == 0)
            progress = 0.0;
        else if (creditInfoBean.getCard_unused_amount() > cardNum)
            progress = 100.0;
        else
            progress = Double.valueOf(creditInfoBean.getCard_unused_amount()) / Double.valueOf(cardNum) * 100.0;
        //更多页面中间item请求绘制
        if (mMoreContentBean.getItem_list() != null) {
            // A null item list leaves the item views as they were.
            moreItemViewHolder.addView(mMoreContentBean, mMoreContentBean.getItem_list());
        }
    }

    private HttpCallback<MoreBean> getMoreListener = new HttpCallback<MoreBean>() {
        @Override
        public void onSuccess(int code, String message, MoreBean data) {
            // The refresh indicator stops on every success, whatever the payload.
            scrollView.onRefreshComplete();
            mMoreBean = data;
            if (mMoreBean != null && mMoreBean.getItem() != null) {
                mMoreContentBean = mMoreBean.getItem();
                if (mMoreContentBean != null) {
                    setData();
                    // This second red-dot request is made after setData has added the item views
                    // that displayRedRound marks.
                    HttpApi.app().getHotDot(MoreFragment.this, new BaseRequestBean(), getRedRound);
                } else {
                    moreItemViewHolder.noData();
                    tv_uplimit.setVisibility(View.GONE);
                }
                moreIconViewHolder.setData(mMoreBean.getIcons());
                moreMessageViewHolder.setData(mMoreContentBean.getUser_info_show_message());
            } else {
                // A missing reply or missing item clears the list, hides the icon row and hides
                // tv_uplimit.
                moreItemViewHolder.noData();
                moreIconViewHolder.setData(null);
                tv_uplimit.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFailed(HttpError error) {
            // A failure ends the refresh, shows the server's message and resets the same views as
            // an empty reply.
            scrollView.onRefreshComplete();
            showToast(error.getErrMessage());
            moreItemViewHolder.noData();
            moreIconViewHolder.setData(null);
            tv_uplimit.setVisibility(View.GONE);
        }
    };

    //置顶的Item的红点显示
    private HttpCallback<RedRoundBean> getRedRound = new HttpCallback<RedRoundBean>() {
        @Override
        public void onSuccess(int code, String message, RedRoundBean data) {
            // Any loading indicator is hidden once red-dot data arrives. A null payload leaves the
            // current dots unchanged.
            ViewUtil.hideLoading();
            mRedRoundBean = data;
            if (mRedRoundBean != null) {
                moreItemViewHolder.displayRedRound(mRedRoundBean);
            }
        }

        @Override
        public void onFailed(HttpError error) {
            // On failure only a toast is shown, and the item red dots stay as they were.
            showToast(error.getErrMessage());
        }
    };

    private void updateUpLimitView() {
        String upLimitUrl = mMoreContentBean.getActive_url();
        // URLUtil.isNetworkUrl is true only for http and https URLs, so a null, empty or
        // other-scheme URL hides the view.
        if (!URLUtil.isNetworkUrl(upLimitUrl)) {
            tv_uplimit.setVisibility(View.GONE);
        } else {
            tv_uplimit.setVisibility(View.VISIBLE);
            String activeTitle = mMoreContentBean.getActive_title();
            // With an empty or null title, the view keeps its previous text.
            if (activeTitle != null && !activeTitle.isEmpty()) {
                tv_uplimit.setText(mMoreContentBean.getActive_title());
            }
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Clearing the static field lets getInstance build a new fragment after the view is
        // destroyed.
        fragment = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The wheel runs only while the fragment is resumed and is stopped again in onPause.
        moreMessageViewHolder.startWheelView();
    }

    @Override
    public void onPause() {
        super.onPause();
        moreMessageViewHolder.stopWheelView();
    }

}
