/*
 * Sets up the shared code form for registering. The phone comes from LoginActivity.EXTRA_PHONE and
 * cannot be edited, sendCode asks for a register code, and submit sends the phone, code and
 * password in one request. On success the returned user is stored through UserCenter, which also
 * posts a refresh event, and MainActivity is started.
 */
package com.galvovo.mcc.ucenter.password.login;

import android.content.Intent;
import android.os.Bundle;

import com.galvovo.framework.http.bean.HttpError;
import com.galvovo.mcc.MyApplication;
import com.galvovo.mcc.main.MainActivity;
import com.galvovo.mcc.repository.http.HttpApi;
import com.galvovo.mcc.repository.http.HttpCallback;
import com.galvovo.mcc.repository.http.entity.user.UserInfoItemBean;
import com.galvovo.mcc.repository.http.param.user.RegisterPhoneRequestBean;
import com.galvovo.mcc.repository.http.param.user.RegisterRequestBean;
import com.galvovo.mcc.ucenter.UserCenter;
import com.galvovo.mcc.ucenter.init.login.LoginActivity;
import com.galvovo.mcc.ucenter.password.CodeFormActivity;
import com.galvovo.utils.ViewUtil;

/**
 * Registers the phone the code was sent to, with that code and a login password, then logs in.
 */
public class RegisterPasswordActivity extends CodeFormActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleView.setTitle("注册");
        phoneEdit.setText(getIntent().getStringExtra(LoginActivity.EXTRA_PHONE));
        // Disabled, so sendCode and submit always use the phone from the extra.
        phoneEdit.setEnabled(false);
        submitText.setText("注册");
    }

    @Override
    protected void sendCode(String phone, HttpCallback<String> callback) {
        RegisterPhoneRequestBean bean = new RegisterPhoneRequestBean();
        bean.setPhone(phone);
        HttpApi.user().getVerifyCode4Register(this, bean, callback);
    }

    @Override
    protected void submit(String phone, String code, String password) {
        RegisterRequestBean bean = new RegisterRequestBean();
        bean.setPhone(phone);
        bean.setCode(code);
        bean.setPassword(password);
        MyApplication.loadingDefault(this);
        HttpApi.user().register(this, bean, new HttpCallback<UserInfoItemBean>() {
            @Override
            public void onSuccess(int code, String message, UserInfoItemBean data) {
                ViewUtil.hideLoading();
                // The user is stored before MainActivity starts, so the main screen already sees
                // isLogin as true.
                UserCenter.instance().login(getApplicationContext(), data.getItem());
                Intent intent = new Intent(RegisterPasswordActivity.this, MainActivity.class);
                // With CLEAR_TOP, activities above an existing MainActivity in the task are
                // finished, so going back from the main screen does not return to this form.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailed(HttpError error) {
                ViewUtil.hideLoading();
                showToast(error.getErrMessage());
            }
        });
    }
}
