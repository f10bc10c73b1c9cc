/*
 * Shared base for the SMS-code forms. initView finds the phone, code, password and submit views,
 * and initListener wires the back button, the send-code link and the submit button to the
 * subclass's sendCode and submit. Subclasses override initView, call super first, then set the
 * title, texts and hints. Both buttons check the phone with isMobileNO before any request is made.
 * The send-code path shows a loading view that its callback hides on success or failure, while
 * submit leaves loading to the subclass.
 */
package com.galvovo.mcc.ucenter.password;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovo.framework.http.bean.HttpError;
import com.galvovo.mcc.MyApplication;
import com.galvovo.mcc.R;
import com.galvovo.mcc.common.base.BaseActivity;
import com.galvovo.mcc.repository.http.HttpCallback;
import com.galvovo.mcc.ui.title.ToolBarTitleView;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.ViewUtil;

/**
 * A form that sends an SMS code to a phone and submits it, with a password where the screen needs
 * one: registering, and finding the login or trade password.
 */
public abstract class CodeFormActivity extends BaseActivity {
    protected ToolBarTitleView titleView;
    protected EditText phoneEdit;
    protected EditText codeEdit;
    protected EditText passwordEdit;
    protected TextView submitText;

    /** Asks the server to send a code to phone. */
    protected abstract void sendCode(String phone, HttpCallback<String> callback);

    /** Runs once the phone, the code and (when shown) the password pass their checks. */
    protected abstract void submit(String phone, String code, String password);

    @Override
    protected int getContentViewId() {
        return R.layout.ucenter_code_form_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleView = (ToolBarTitleView) findViewById(R.id.ucenter_code_form_title);
        phoneEdit = (EditText) findViewById(R.id.ucenter_code_form_phone_edit);
        codeEdit = (EditText) findViewById(R.id.ucenter_code_form_code_edit);
        passwordEdit = (EditText) findViewById(R.id.ucenter_code_form_password_edit);
        submitText = (TextView) findViewById(R.id.ucenter_code_form_submit_tv);
    }

    @Override
    public void initListener() {
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ucenter_code_form_get_code_tv).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The phone is trimmed first, so surrounding spaces never reach isMobileNO or the
                // request.
                String phone = phoneEdit.getText().toString().trim();
                if (!StringUtil.isMobileNO(phone)) {
                    showToast("手机号码输入不正确");
                    return;
                }
                MyApplication.loadingDefault(CodeFormActivity.this);
                sendCode(phone, new HttpCallback<String>() {
                    @Override
                    public void onSuccess(int code, String message, String data) {
                        ViewUtil.hideLoading();
                        showToast("验证码已发送");
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        ViewUtil.hideLoading();
                        showToast(error.getErrMessage());
                    }
                });
            }
        });
        submitText.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String phone = phoneEdit.getText().toString().trim();
                String code = codeEdit.getText().toString().trim();
                // Only the password is left untrimmed, so spaces count: five letters plus one
                // trailing space give a length of 6, which passes.
                String password = passwordEdit.getText().toString();
                // The checks run in order and only the first failure shows a toast, so a bad phone
                // hides an empty code.
                if (!StringUtil.isMobileNO(phone)) {
                    showToast("手机号码输入不正确");
                } else if (StringUtil.isBlank(code)) {
                    showToast("验证码不能为空");
                } else if (passwordEdit.getVisibility() == View.VISIBLE && (password.length() < 6 || password.length() > 16)) {
                    showToast("密码必须为6~16字符");
                } else {
                    submit(phone, code, password);
                }
            }
        });
    }

    /**
     * Nothing loads when the screen opens; requests start only from the two buttons.
     */
    @Override
    public void loadData() {
    }
}
