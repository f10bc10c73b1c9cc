/*
 * Fills the order holder's status text, status icon and three title/content text pairs from a
 * source view, and wires clicks on the item root to the holder's onOrderClick. The root view is
 * kept in a field so unbind can detach its listener before nulling every bound field and the
 * target. Calling unbind a second time throws IllegalStateException because target is already
 * null.
 */
package com.galvovo.mcc.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovo.mcc.R;

public class RecyclerViewHolder$OrderViewHolder_ViewBinding<T extends RecyclerViewHolder.OrderViewHolder>
        implements Unbinder {
    protected T target;

    /**
     * Root view that carries the click listener, held only so unbind can remove that listener
     * again.
     */
    private View orderItemRootView17;

    @UiThread
    public RecyclerViewHolder$OrderViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        target.statusText = Utils.findRequiredViewAsType(source, R.id.home_recycler_status_order_title_text, "field 'statusText'", TextView.class);
        target.statusIcon = Utils.findRequiredViewAsType(source, R.id.home_recycler_status_order_title_icon, "field 'statusIcon'", ImageView.class);
        target.item0TitleText = Utils.findRequiredViewAsType(source, R.id.home_recycler_status_order_item0_title_text, "field 'item0TitleText'", TextView.class);
        target.item0ContentText = Utils.findRequiredViewAsType(source, R.id.home_recycler_status_order_item0_content_text, "field 'item0ContentText'", TextView.class);
        target.item1TitleText = Utils.findRequiredViewAsType(source, R.id.home_recycler_status_order_item1_title_text, "field 'item1TitleText'", TextView.class);
        target.item1ContentText = Utils.findRequiredViewAsType(source, R.id.home_recycler_status_order_item1_content_text, "field 'item1ContentText'", TextView.class);
        target.item2TitleText = Utils.findRequiredViewAsType(source, R.id.home_recycler_status_order_item2_title_text, "field 'item2TitleText'", TextView.class);
        target.item2ContentText = Utils.findRequiredViewAsType(source, R.id.home_recycler_status_order_item2_content_text, "field 'item2ContentText'", TextView.class);

        View view;
        // The description string names the handler method, so a missing view reports which binding
        // failed.
        view = Utils.findRequiredView(source, R.id.home_recycler_status_order_item_root, "method 'onOrderClick'");
        orderItemRootView17 = view;
        // The debouncing listener suppresses repeated clicks in quick succession, so rapid taps
        // reach onOrderClick once rather than several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onOrderClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.statusText = null;
        target.statusIcon = null;
        target.item0TitleText = null;
        target.item0ContentText = null;
        target.item1TitleText = null;
        target.item1ContentText = null;
        target.item2TitleText = null;
        target.item2ContentText = null;

        // Removing the listener drops its reference to the holder, so the root view no longer
        // calls into a cleared target.
        orderItemRootView17.setOnClickListener(null);
        orderItemRootView17 = null;

        this.target = null;
    }
}
