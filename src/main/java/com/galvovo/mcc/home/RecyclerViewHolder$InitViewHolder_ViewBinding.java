/*
 * Looks up the three TextViews of the init status layout in a source view and stores them in the
 * holder's fields, then clears those fields on unbind. The constructor must run before the holder
 * reads its views, and unbind works only once: a second call finds target null and throws.
 */
package com.galvovo.mcc.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovo.mcc.R;

public class RecyclerViewHolder$InitViewHolder_ViewBinding<T extends RecyclerViewHolder.InitViewHolder>
        implements Unbinder {
    /**
     * Holder whose fields this binding fills; unbind sets it to null, which marks the binding as
     * cleared.
     */
    protected T target;

    @UiThread
    public RecyclerViewHolder$InitViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.titleText = Utils.findRequiredViewAsType(source, R.id.home_recycler_status_init_title_text, "field 'titleText'", TextView.class);
        target.tipText = Utils.findRequiredViewAsType(source, R.id.home_recycler_status_init_tip_text, "field 'tipText'", TextView.class);
        target.timeText = Utils.findRequiredViewAsType(source, R.id.home_recycler_status_init_recycler_time_text, "field 'timeText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleText = null;
        target.tipText = null;
        target.timeText = null;

        this.target = null;
    }
}
