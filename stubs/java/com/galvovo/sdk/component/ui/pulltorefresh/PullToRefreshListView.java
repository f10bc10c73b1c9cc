package com.galvovo.sdk.component.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovo.sdk.component.ui.pulltorefresh.interfaces.OnPullToRefreshEvent;

/**
 * Stand-in for the maker's pull-to-refresh list: a ListView with a pull-down refresh header and a
 * "load more" footer that loads when tapped or when the list is scrolled to its end.
 */
public class PullToRefreshListView extends LinearLayout {
    private final TextView header;
    private final TextView footer;
    private final ListView listView;
    private final float pullDistance;
    private final int touchSlop;
    private OnPullToRefreshEvent listener;
    private boolean refreshing;
    private boolean loading;
    private boolean loadEnabled;
    private boolean pulling;
    private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    private float downY;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        pullDistance = 80 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int pad = (int) (12 * density);
        header = row(context, "正在刷新...", pad);
        addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        // The footer sits in a wrapper so that hiding it leaves no empty row.
        footer = row(context, "点击加载更多", pad);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoad();
            }
        });
        FrameLayout footerBox = new FrameLayout(context);
        footerBox.addView(footer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        listView.addFooterView(footerBox, null, false);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                scrollState = state;
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (scrollState != SCROLL_STATE_IDLE && total > 0 && first + visible >= total) {
                    startLoad();
                }
            }
        });
    }

    private static TextView row(Context context, String text, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, pad, 0, pad);
        view.setVisibility(GONE);
        return view;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void addHeaderView(View v) {
        listView.addHeaderView(v);
    }

    public void setDividerHeight(int height) {
        listView.setDividerHeight(height);
    }

    public void setOnPullToRefreshListener(OnPullToRefreshEvent l) {
        listener = l;
    }

    public void onFinishRefresh() {
        refreshing = false;
        loading = false;
        header.setVisibility(GONE);
        footer.setText("点击加载更多");
    }

    public void setPullLoadEnable(boolean enable) {
        loadEnabled = enable;
        footer.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setIsNeedAutoRefresh(boolean needAutoRefresh, final boolean showRefreshing, long delayMillis) {
        if (!needAutoRefresh) {
            return;
        }
        Runnable start = new Runnable() {
            @Override
            public void run() {
                startRefresh(showRefreshing);
            }
        };
        if (delayMillis > 0) {
            postDelayed(start, delayMillis);
        } else {
            post(start);
        }
    }

    private void startRefresh(boolean showHeader) {
        if (refreshing) {
            return;
        }
        refreshing = true;
        header.setVisibility(showHeader ? VISIBLE : GONE);
        if (listener != null) {
            listener.onPullDownRefresh();
        }
    }

    private void startLoad() {
        if (!loadEnabled || loading || listener == null) {
            return;
        }
        loading = true;
        footer.setText("正在加载...");
        listener.onPullUpLoad();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
        } else if (action == MotionEvent.ACTION_MOVE && !refreshing && ev.getY() - downY > touchSlop
                && !listView.canScrollVertically(-1)) {
            pulling = true;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (action == MotionEvent.ACTION_UP && ev.getY() - downY > pullDistance
                    && !listView.canScrollVertically(-1)) {
                startRefresh(true);
            }
            pulling = false;
        }
        return true;
    }
}
