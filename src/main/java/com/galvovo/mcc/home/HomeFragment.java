/*
 * Builds the home tab by fetching the home index and handing its parts to four view holders, each
 * bound in initView to one view of the layout. initView must run before loadData, because the
 * success callback writes through those holders. The fragment is registered on the default
 * EventBus only while its view exists, and each FragmentRefreshEvent repeats the whole fetch. A
 * failed fetch shows the error message as a toast and leaves the views as they were.
 */
package com.galvovo.mcc.home;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovo.framework.http.bean.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.common.base.BaseFragment;
import com.galvovo.mcc.events.FragmentRefreshEvent;
import com.galvovo.mcc.repository.http.HttpApi;
import com.galvovo.mcc.repository.http.HttpCallback;
import com.galvovo.mcc.repository.http.entity.app.HomeIndexResponseBean;
import com.galvovo.mcc.repository.http.param.BaseRequestBean;
import com.xybt.common.ui.banner.BannerLayout;

import de.greenrobot.event.EventBus;

/**
 * The home tab: banner, status card, action button and floating banner, loaded from the home index
 * and reloaded on FragmentRefreshEvent.
 */
public class HomeFragment extends BaseFragment {
    private TextView titleText;
    private BannerViewHolder bannerViewHolder;
    private RecyclerViewHolder recyclerViewHolder;
    private ButtonJumpViewHolder buttonJumpViewHolder;
    private FloatBannerViewHolder floatBannerViewHolder;

    @Override
    protected int getContentViewId() {
        return R.layout.home_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so refresh events reach this fragment only
        // while its views exist.
        EventBus.getDefault().register(this);
        titleText = (TextView) rootView.findViewById(R.id.home_title_tv);
        bannerViewHolder = new BannerViewHolder(this, (BannerLayout) rootView.findViewById(R.id.home_banner));
        recyclerViewHolder = new RecyclerViewHolder(this, (LinearLayout) rootView.findViewById(R.id.home_recycler_ll));
        buttonJumpViewHolder = new ButtonJumpViewHolder(this, (TextView) rootView.findViewById(R.id.home_button_tv));
        floatBannerViewHolder = new FloatBannerViewHolder(this, (ImageView) rootView.findViewById(R.id.home_float_banner_iv));
    }

    @Override
    protected void loadData() {
        HttpApi.app().getIndex(this, new BaseRequestBean(), new HttpCallback<HomeIndexResponseBean>() {
            @Override
            public void onSuccess(int code, String message, HomeIndexResponseBean data) {
                titleText.setText(data.getApp_title());
                bannerViewHolder.setBannerDatas(data.getBanner());
                // The recycler holder and the button holder are both given the same item data.
                recyclerViewHolder.setData(data.getItem());
                buttonJumpViewHolder.setData(data.getItem());
                floatBannerViewHolder.setData(data.getSuspend_banner());
            }

            @Override
            public void onFailed(HttpError error) {
                // The views keep the data of the last successful load.
                showToast(error.getErrMessage());
            }
        });
    }

    /**
     * EventBus finds this method by its name, so the code never calls it directly. In greenrobot
     * EventBus 2, onEvent runs on the thread that posted the event.
     */
    @SuppressWarnings("unused")
    public void onEvent(FragmentRefreshEvent event) {
        loadData();
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the views are torn down, so a late refresh cannot write into views
        // that are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
