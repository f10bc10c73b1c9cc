/*
 * Fills the seven view fields of a RecycleRecordAdapter.RecycleHolder row from views inside its
 * inflated layout, and nulls them again on unbind. The holder's fields are package-private, which
 * lets this class, in the same package, assign them directly. RecycleHolder's setData and its
 * click listener read these fields, and they stay null until this constructor has run for that
 * row.
 */
package com.galvovo.mcc.home.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovo.mcc.R;

public class RecycleRecordAdapter$RecycleHolder_ViewBinding<T extends RecycleRecordAdapter.RecycleHolder>
        implements
        Unbinder {
    protected T target;

    @UiThread
    public RecycleRecordAdapter$RecycleHolder_ViewBinding(T target,
                                                          View source) {
        this.target = target;

        // Each lookup throws an error naming the field if the layout lacks the id or the view is
        // of another type, so the row layout has to contain all seven ids.
        target.recycleLl = Utils.findRequiredViewAsType(source,
                R.id.recycle_record_item_list_ll,
                "field 'recycleLl'",
                LinearLayout.class);
        target.applyTime = Utils.findRequiredViewAsType(source,
                R.id.recycle_record_item_list_applyTime_tv,
                "field 'applyTime'",
                TextView.class);
        target.text = Utils.findRequiredViewAsType(source,
                R.id.recycle_record_item_list_text_tv,
                "field 'text'",
                TextView.class);
        target.paymentAmount = Utils.findRequiredViewAsType(source,
                R.id.recycle_record_item_list_paymentAmount_tv,
                "field 'paymentAmount'",
                TextView.class);
        target.bankName = Utils.findRequiredViewAsType(source,
                R.id.recycle_record_item_list_bankName_tv,
                "field 'bankName'",
                TextView.class);
        // lastTimeLl wraps latestTime; setData hides the wrapper whenever a record has no latest
        // time.
        target.lastTimeLl = Utils.findRequiredViewAsType(source,
                R.id.recycle_record_item_list_latestTime_ll,
                "field 'lastTimeLl'",
                LinearLayout.class);
        target.latestTime = Utils.findRequiredViewAsType(source,
                R.id.recycle_record_item_list_latestTime_tv,
                "field 'latestTime'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Like the activity binding, this can run only once, because target is nulled at the end.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.recycleLl = null;
        target.applyTime = null;
        target.text = null;
        target.paymentAmount = null;
        target.bankName = null;
        target.lastTimeLl = null;
        target.latestTime = null;

        this.target = null;
    }
}
