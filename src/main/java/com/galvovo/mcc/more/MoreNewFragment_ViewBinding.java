/*
 * Binds the pull-to-refresh list of a MoreNewFragment from its root view and clears that field
 * again in unbind.
 */
package com.galvovo.mcc.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovo.mcc.R;
import com.galvovo.sdk.component.ui.pulltorefresh.PullToRefreshListView;

public class MoreNewFragment_ViewBinding<T extends MoreNewFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MoreNewFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type; the quoted field name goes
        // into that message.
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.more_main_sv, "field 'refreshView'", PullToRefreshListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refreshView = null;
        this.target = null;
    }
}
