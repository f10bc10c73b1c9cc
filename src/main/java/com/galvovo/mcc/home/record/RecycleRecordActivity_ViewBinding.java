/*
 * Connects the activity's two annotated view fields to views found under a given source view, and
 * clears them again on unbind. The fields stay null until this constructor runs.
 */
package com.galvovo.mcc.home.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovo.mcc.R;
import com.galvovo.mcc.ui.title.ToolBarTitleView;
import com.galvovo.sdk.component.ui.pulltorefresh.PullToRefreshListView;

public class RecycleRecordActivity_ViewBinding<T extends RecycleRecordActivity>
        implements
        Unbinder {
    protected T target;

    @UiThread
    public RecycleRecordActivity_ViewBinding(T target,
                                             View source) {
        this.target = target;

        // findRequiredViewAsType finds the id in source and casts it; the quoted field name only
        // appears in the error thrown when the view is missing or has another type.
        target.titleView = Utils.findRequiredViewAsType(source,
                R.id.transaction_record_activity_title_toolBar,
                "field 'titleView'",
                ToolBarTitleView.class);
        target.refreshListView = Utils.findRequiredViewAsType(source,
                R.id.transaction_record_activity_refresh_listView,
                "field 'refreshListView'",
                PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind works only once: it nulls target, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.titleView = null;
        target.refreshListView = null;

        this.target = null;
    }
}
