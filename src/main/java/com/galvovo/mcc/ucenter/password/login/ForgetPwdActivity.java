/*
 * Sets up the shared code form to find the login password. sendCode asks for a find_pwd code.
 * submit chains two requests: verifyResetPwd with the phone and code, then resetPwd with the same
 * phone, code and new password. One loading view covers both requests and is hidden at whichever
 * step ends the chain.
 */
package com.galvovo.mcc.ucenter.password.login;

import android.os.Bundle;

import com.galvovo.framework.http.bean.HttpError;
import com.galvovo.mcc.MyApplication;
import com.galvovo.mcc.repository.http.HttpApi;
import com.galvovo.mcc.repository.http.HttpCallback;
import com.galvovo.mcc.repository.http.param.user.GetFindPwdVerifyRequestBean;
import com.galvovo.mcc.repository.http.param.user.ResetPwdCodeRequestBean;
import com.galvovo.mcc.repository.http.param.user.ResetPwdRequestBean;
import com.galvovo.mcc.ucenter.password.CodeFormActivity;
import com.galvovo.utils.ViewUtil;

/**
 * Finds the login password of the phone given as "user_name": the reset code is checked, then the
 * new password set.
 */
public class ForgetPwdActivity extends CodeFormActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleView.setTitle("找回登录密码");
        // Prefilled from the user_name extra but left editable, unlike the register form.
        phoneEdit.setText(getIntent().getStringExtra("user_name"));
        passwordEdit.setHint("请设置6~16位新密码");
        submitText.setText("确定");
    }

    @Override
    protected void sendCode(String phone, HttpCallback<String> callback) {
        ResetPwdCodeRequestBean bean = new ResetPwdCodeRequestBean();
        bean.setPhone(phone);
        bean.setType("find_pwd");
        HttpApi.user().getVerifyCode4FindPwd(this, bean, callback);
    }

    @Override
    protected void submit(final String phone, final String code, final String password) {
        GetFindPwdVerifyRequestBean bean = new GetFindPwdVerifyRequestBean();
        bean.setPhone(phone);
        bean.setCode(code);
        MyApplication.loadingDefault(this);
        HttpApi.user().verifyResetPwd(this, bean, new HttpCallback<String>() {
            @Override
            public void onSuccess(int resultCode, String message, String data) {
                // The reset reuses the code that was just verified, so the server sees the same
                // phone and code in both requests.
                ResetPwdRequestBean reset = new ResetPwdRequestBean();
                reset.setPhone(phone);
                reset.setCode(code);
                reset.setPassword(password);
                HttpApi.user().resetPwd(ForgetPwdActivity.this, reset, new HttpCallback<String>() {
                    @Override
                    public void onSuccess(int resultCode, String message, String data) {
                        ViewUtil.hideLoading();
                        showToast("密码重置成功");
                        // The screen finishes only after the reset succeeds; if either step fails
                        // it stays open with its input, so the user can try again.
                        finish();
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        ViewUtil.hideLoading();
                        showToast(error.getErrMessage());
                    }
                });
            }

            @Override
            public void onFailed(HttpError error) {
                // A failed verify stops the chain here, so resetPwd is never sent.
                ViewUtil.hideLoading();
                showToast(error.getErrMessage());
            }
        });
    }
}
