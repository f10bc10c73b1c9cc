/*
 * Binds RegisterPhoneActivity's views in the manner of Butter Knife. The constructor looks up
 * seven views by id in the source view and assigns them to the activity's fields, and unbind sets
 * those same fields to null. The two must stay in step: a field added to one needs a matching line
 * in the other.
 */
package com.galvovo.mcc.ucenter.init;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovo.mcc.R;
import com.galvovo.mcc.ui.title.ToolBarTitleView;
import com.galvovo.sdk.component.ui.ClearEditText;

public class RegisterPhoneActivity_ViewBinding<T extends RegisterPhoneActivity> implements Unbinder {
    protected T target;

    @UiThread
    public RegisterPhoneActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or its view is not of the given type;
        // the quoted field name is what that error names.
        target.nextText = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'nextText'", TextView.class);
        target.toolBarTitleView = Utils.findRequiredViewAsType(source, R.id.user_init_register_phone_title, "field 'toolBarTitleView'", ToolBarTitleView.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.user_init_register_phone_scrollview, "field 'scrollview'", ScrollView.class);
        target.loginLogoIv = Utils.findRequiredViewAsType(source, R.id.user_init_register_phone_login_logo, "field 'loginLogoIv'", ImageView.class);
        target.keyBoardIconIv = Utils.findRequiredViewAsType(source, R.id.global_input_keyboard_icon_iv, "field 'keyBoardIconIv'", ImageView.class);
        target.phoneNumberEdit = Utils.findRequiredViewAsType(source, R.id.user_init_register_phone_phoneNumber_edit, "field 'phoneNumberEdit'", ClearEditText.class);
        // llCustomerKb is bound as a plain View, with no type check.
        target.llCustomerKb = Utils.findRequiredView(source, R.id.user_init_register_phone_llCustomerKb, "field 'llCustomerKb'");
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing silently, because target is already null after
        // the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.nextText = null;
        target.toolBarTitleView = null;
        target.scrollview = null;
        target.loginLogoIv = null;
        target.keyBoardIconIv = null;
        target.phoneNumberEdit = null;
        target.llCustomerKb = null;
        this.target = null;
    }
}
