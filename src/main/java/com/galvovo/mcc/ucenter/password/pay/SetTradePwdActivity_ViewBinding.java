/*
 * Looks up the four views SetTradePwdActivity needs in a source view by id, casts each to its
 * field type and stores it in the activity's fields; unbind later sets those fields back to null.
 */
package com.galvovo.mcc.ucenter.password.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovo.mcc.R;
import com.galvovo.mcc.ui.title.ToolBarTitleView;

public class SetTradePwdActivity_ViewBinding<T extends SetTradePwdActivity> implements Unbinder {
    /**
     * Becomes null after unbind, which marks this binding as cleared.
     */
    protected T target;

    @UiThread
    public SetTradePwdActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has another type, and the quoted
        // field name goes into that error.
        target.toolBarTitleView = Utils.findRequiredViewAsType(source, R.id.ucenter_paypwd_set_tradepwd_title, "field 'toolBarTitleView'", ToolBarTitleView.class);
        target.tipText = Utils.findRequiredViewAsType(source, R.id.ucenter_paypwd_set_tradepwd_tip_text, "field 'tipText'", TextView.class);
        target.pwdRoot = Utils.findRequiredViewAsType(source, R.id.ucenter_paypwd_set_tradepwd_content, "field 'pwdRoot'", FrameLayout.class);
        target.errorTipText = Utils.findRequiredViewAsType(source, R.id.ucenter_paypwd_set_tradepwd_error_tip_text, "field 'errorTipText'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolBarTitleView = null;
        target.tipText = null;
        target.pwdRoot =null;
        target.errorTipText = null;
        this.target = null;
    }
}
