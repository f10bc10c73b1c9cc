package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Small replacement for the pull-to-refresh ScrollView variant whose single child may itself hold
 * lists; it behaves like PullToRefreshScrollView.
 */
public class PullToRefreshHasChildScrollView extends PullToRefreshScrollView {

    public PullToRefreshHasChildScrollView(Context context) {
        super(context);
    }

    public PullToRefreshHasChildScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
