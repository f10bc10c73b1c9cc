/*
 * Binds and releases the certification center screen's three views. The constructor finds the
 * title bar, the pull-to-refresh scroll view and the content layout in source by id and stores
 * them in the target's fields; a view that is missing or of the wrong type makes it fail. unbind
 * clears those fields and the stored target, and may run only once per binding.
 */
package com.galvovo.mcc.certification_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovo.mcc.R;
import com.galvovo.mcc.ui.title.ToolBarTitleView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class CertificationCenterActivity_ViewBinding<T extends CertificationCenterActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CertificationCenterActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.cc_certifucation_center_title, "field 'titleToolBar'", ToolBarTitleView.class);
        target.refreshScrollView = Utils.findRequiredViewAsType(source, R.id.cc_certifucation_center_rsv, "field 'refreshScrollView'", PullToRefreshScrollView.class);
        target.contentLinearLayout = Utils.findRequiredViewAsType(source, R.id.cc_certifucation_center_content_ll, "field 'contentLinearLayout'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleToolBar = null;
        target.refreshScrollView = null;
        target.contentLinearLayout = null;
        this.target = null;
    }
}
