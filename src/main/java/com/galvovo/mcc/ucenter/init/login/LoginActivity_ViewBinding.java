/*
 * Binds LoginActivity's view fields to the views in its layout by id in the constructor, and
 * clears them again in unbind. Each lookup goes through findRequiredViewAsType, which fails if the
 * id is absent from the source view or the view has the wrong type, and the field name passed in
 * is used in that failure message. unbind nulls every bound field and then target, so a second
 * call throws.
 */
package com.galvovo.mcc.ucenter.init.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovo.mcc.R;
import com.galvovo.mcc.ui.title.ToolBarTitleView;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
	/**
	 * Non-null from construction until unbind; a null value marks the bindings as already cleared.
	 */
	protected T target;

	@UiThread
	public LoginActivity_ViewBinding(T target, View source) {
		this.target = target;

		// Lookups search under source; each id and type here must match the field's @BindView
		// declaration in LoginActivity.
		target.toolBarTitleView = Utils.findRequiredViewAsType(source, R.id.user_init_login_title, "field 'toolBarTitleView'", ToolBarTitleView.class);
		target.scrollView = Utils.findRequiredViewAsType(source, R.id.user_init_login_login_scrollview, "field 'scrollView'", ScrollView.class);
		target.logoIv = Utils.findRequiredViewAsType(source, R.id.user_init_login_logo_iv, "field 'logoIv'", ImageView.class);
		target.userNameText = Utils.findRequiredViewAsType(source, R.id.user_init_login_user_name_text, "field 'userNameText'", TextView.class);
		target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.user_init_login_password_edit, "field 'passwordEdit'", EditText.class);
		target.loginText = Utils.findRequiredViewAsType(source, R.id.user_init_login_login_text, "field 'loginText'", TextView.class);
		target.switchAccountText = Utils.findRequiredViewAsType(source, R.id.user_init_login_switch_account_text, "field 'switchAccountText'", TextView.class);
		target.forgetPwdText = Utils.findRequiredViewAsType(source, R.id.user_init_login_forget_pwd_text, "field 'forgetPwdText'", TextView.class);
		target.regText = Utils.findRequiredViewAsType(source, R.id.user_init_login_reg_text, "field 'regText'", TextView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// Calling unbind twice fails here instead of silently nulling the fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.toolBarTitleView = null;
		target.scrollView = null;
		target.logoIv = null;
		target.userNameText = null;
		target.passwordEdit = null;
		target.loginText = null;
		target.switchAccountText = null;
		target.forgetPwdText = null;
		target.regText = null;
		// Dropping the reference releases the activity and turns any later unbind into the
		// exception above.
		this.target = null;
	}
}
