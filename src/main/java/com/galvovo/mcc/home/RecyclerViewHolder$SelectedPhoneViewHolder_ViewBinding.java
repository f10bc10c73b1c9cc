/*
 * Binds the selected-phone holder's title text, title icon, picture and description views from a
 * source view, and routes clicks on the title root to onTitleClick through a debouncing listener.
 * unbind clears the four fields, detaches that listener and nulls the target; a second call throws
 * because target is already null.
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

public class RecyclerViewHolder$SelectedPhoneViewHolder_ViewBinding<T extends RecyclerViewHolder.SelectedPhoneViewHolder>
        implements Unbinder {
    protected T target;

    /**
     * Title root that carries the click listener, kept only so unbind can detach it.
     */
    private View selectedPhoneTitleRootView20;

    @UiThread
    public RecyclerViewHolder$SelectedPhoneViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        target.titleText = Utils.findRequiredViewAsType(source, R.id.home_recycler_status_selectedPhone_title_text, "field 'titleText'", TextView.class);
        target.titleIcon = Utils.findRequiredViewAsType(source, R.id.home_recycler_status_selectedPhone_title_icon, "field 'titleIcon'", ImageView.class);
        target.pic = Utils.findRequiredViewAsType(source, R.id.home_recycler_status_selectedPhone_pic, "field 'pic'", ImageView.class);
        target.descText = Utils.findRequiredViewAsType(source, R.id.home_recycler_status_selectedPhone_desc_text, "field 'descText'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.home_recycler_status_selectedPhone_title_root, "method 'onTitleClick'");
        selectedPhoneTitleRootView20 = view;
        // The final target is captured so the anonymous listener can forward each accepted click
        // to the holder's onTitleClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onTitleClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleText = null;
        target.titleIcon = null;
        target.pic = null;
        target.descText = null;

        // Detached before the field is nulled, so the view keeps no listener pointing at the
        // cleared holder.
        selectedPhoneTitleRootView20.setOnClickListener(null);
        selectedPhoneTitleRootView20 = null;

        this.target = null;
    }
}
