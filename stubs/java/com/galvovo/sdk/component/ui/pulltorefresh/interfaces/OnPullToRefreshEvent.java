package com.galvovo.sdk.component.ui.pulltorefresh.interfaces;

/** Stand-in for the maker's pull-to-refresh list callbacks. */
public interface OnPullToRefreshEvent {
    void onPullDownRefresh();

    void onPullUpLoad();
}
