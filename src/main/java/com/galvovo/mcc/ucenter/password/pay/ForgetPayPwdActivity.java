/*
 * Recovers the trade password in two steps on the shared code form: the user asks for an SMS code
 * to the phone, which is prefilled with the stored login name, and submit carries the phone and
 * code into SetTradePwdActivity in reset mode. Submit makes no server call here; the code only
 * travels on as an extra.
 */
package com.galvovo.mcc.ucenter.password.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvovo.mcc.repository.http.HttpApi;
import com.galvovo.mcc.repository.http.HttpCallback;
import com.galvovo.mcc.repository.http.param.user.RegisterPhoneRequestBean;
import com.galvovo.mcc.repository.share_preference.SPApi;
import com.galvovo.mcc.ucenter.password.CodeFormActivity;

/**
 * Finds the trade password: the code sent to the user's phone opens SetTradePwdActivity in reset
 * mode.
 */
public class ForgetPayPwdActivity extends CodeFormActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleView.setTitle("找回交易密码");
        phoneEdit.setText(SPApi.user().getLoginUserName());
        // Hidden because the new trade password is typed on the next screen, not on this form.
        passwordEdit.setVisibility(View.GONE);
        submitText.setText("下一步");
    }

    @Override
    protected void sendCode(String phone, HttpCallback<String> callback) {
        RegisterPhoneRequestBean bean = new RegisterPhoneRequestBean();
        bean.setPhone(phone);
        HttpApi.user().changePayPwdCode(this, bean, callback);
    }

    @Override
    protected void submit(String phone, String code, String password) {
        Intent intent = new Intent(this, SetTradePwdActivity.class);
        intent.putExtra(SetTradePwdActivity.SET_TRADE_PASS_TYPE, SetTradePwdActivity.SET_TRADE_PASS_TYPE_RESET);
        intent.putExtra(SetTradePwdActivity.SET_TRADE_PASS_PHONE, phone);
        intent.putExtra(SetTradePwdActivity.SET_TRADE_PASS_VERIFY_CODE, code);
        startActivity(intent);
        // Closes the form so that going back from the reset screen does not return to it.
        finish();
    }
}
