/*
 * Collects a phone number on a custom numeric keypad, checks it, and asks the server for a
 * registration verification code; the server's answer decides which screen opens next. The Next
 * click handler stores the trimmed number in phoneNumber, and the shared httpCallback later reads
 * that field. On success it opens the password-setting screen, on error codes 2000 and 1000 it
 * opens LoginActivity, and on code 100 it hands itself to an upload helper while the loading
 * indicator stays shown. The EventBus registration made in initView must be undone in onDestroy,
 * and a successful CheckVerifyCodeEvent replays the Next click.
 */
package com.galvovo.mcc.ucenter.init;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.galvovo.framework.http.bean.HttpError;
import com.galvovo.mcc.MyApplication;
import com.galvovo.mcc.R;
import com.galvovo.mcc.common.BuriedPointCount;
import com.galvovo.mcc.common.base.BaseActivity;
import com.galvovo.mcc.events.CheckVerifyCodeEvent;
import com.galvovo.mcc.repository.http.HttpApi;
import com.galvovo.mcc.repository.http.HttpCallback;
import com.galvovo.mcc.repository.http.param.user.RegisterPhoneRequestBean;
import com.galvovo.mcc.repository.share_preference.SPApi;
import com.galvovo.mcc.ucenter.init.login.LoginActivity;
import com.galvovo.mcc.ucenter.init.upload_md5.MD5InfoUploadFun;
import com.galvovo.mcc.ucenter.password.login.RegisterPasswordActivity;
import com.galvovo.mcc.ui.keyboard.KeyboardNumberUtil;
import com.galvovo.mcc.ui.title.ToolBarTitleView;
import com.galvovo.sdk.component.ui.ClearEditText;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.ViewUtil;
import com.xybt.lib.image.loader.glide.GlideImageLoader;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPhoneActivity extends BaseActivity {

    @BindView(R.id.tv_next)
    TextView nextText;

    @BindView(R.id.user_init_register_phone_title)
    ToolBarTitleView toolBarTitleView;

    @BindView(R.id.user_init_register_phone_scrollview)
    ScrollView scrollview;

    @BindView(R.id.user_init_register_phone_login_logo)
    ImageView loginLogoIv;

    @BindView(R.id.global_input_keyboard_icon_iv)
    ImageView keyBoardIconIv;

    @BindView(R.id.user_init_register_phone_phoneNumber_edit)
    ClearEditText phoneNumberEdit;

    @BindView(R.id.user_init_register_phone_llCustomerKb)
    View llCustomerKb;


    /**
     * Written only by the Next click handler and read by httpCallback, so every response is routed
     * using the number captured at the last click, not whatever the field holds now.
     */
    private String phoneNumber;

    @Override
    protected int getContentViewId() {
        return R.layout.user_init_register_phone_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Without this registration onEventMainThread never receives CheckVerifyCodeEvent; it must
        // be balanced by the unregister in onDestroy or the bus keeps a reference to a dead
        // activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initListener() {
        toolBarTitleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Runs after every layout pass, so whenever the content size changes (for example when the
        // keypad panel is shown) the scroll view jumps to its bottom and the input stays visible.
        scrollview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollview.fullScroll(View.FOCUS_DOWN);
            }
        });

        phoneNumberEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                // True when the touch lands between the start of the right compound padding and
                // the inner right padding, which is the right-hand drawable area; e.g. width 600,
                // total right padding 80, right padding 20 gives a hit for x strictly between 520
                // and 580.
                boolean isInnerWidth = event.getX() > (phoneNumberEdit.getWidth()
                        - phoneNumberEdit.getTotalPaddingRight())
                        && (event.getX() < ((phoneNumberEdit.getWidth() - phoneNumberEdit
                        .getPaddingRight())));


                if (isInnerWidth) {
                    phoneNumberEdit.setText("");
                } else {
                    // Any other touch opens the custom numeric keypad, but only if it is not
                    // already showing; returning true consumes the event so the field's own touch
                    // handling, including the system soft keyboard, does not run.
                    if (!isKeyboardShow()) {
                        showKeyboard(llCustomerKb, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER, phoneNumberEdit);
                    }
                }
                return true;
            }
        });

        phoneNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated on every edit, so Next is enabled only while the trimmed text
                // passes isMobileNO.
                boolean canClickNext = StringUtil.isMobileNO(phoneNumberEdit.getText().toString().trim());
                nextText.setEnabled(canClickNext);
            }
        });

        nextText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BuriedPointCount.sendEvent(R.array.bpc_RegLoginTel_regtel_next);

                hideKeyboard();

                // The checks below guard every path into this handler, including the programmatic
                // click from onEventMainThread, not only taps on an enabled button.
                phoneNumber = phoneNumberEdit.getText().toString().trim();

                if (TextUtils.isEmpty(phoneNumber)) {
                    showToast("手机号码不能为空");
                    return;
                }

                if (!StringUtil.isMobileNO(phoneNumber)) {
                    showToast("手机号码输入不正确");
                    return;
                }


                // The loading indicator shown here is hidden by httpCallback, except on code 100,
                // where it stays up for the retry.
                MyApplication.loadingDefault(RegisterPhoneActivity.this);
                RegisterPhoneRequestBean bean = new RegisterPhoneRequestBean();
                bean.setPhone(phoneNumber);
                HttpApi.user().getVerifyCode4Register(RegisterPhoneActivity.this, bean, httpCallback);

                // Also dismisses any system input method attached to the field's window, in
                // addition to the custom keypad hidden above.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(phoneNumberEdit.getWindowToken(), 0);
            }
        });

    }

    @Override
    public void loadData() {


        // Both images come from URLs in stored config; if loading fails, Glide shows the bundled
        // drawable named here instead.
        String logoUrl = SPApi.config().getLogoUrl();
        GlideImageLoader.loadImageViewAndError(this, logoUrl, loginLogoIv, R.drawable.phone_login_logo);

        String keyBoardIconUrl = SPApi.config().getKeyBoardIconUrl();
        GlideImageLoader.loadImageViewAndError(this, keyBoardIconUrl, keyBoardIconIv, R.drawable.icon_glk_title);

    }

    /**
     * Kept as a single field rather than created per request so that the code 100 branch can pass
     * this same instance on and have the retried result routed by the same rules.
     */
    private HttpCallback<String> httpCallback = new HttpCallback<String>() {
        @Override
        public void onSuccess(int resultCode, String desc, String data) {

            ViewUtil.hideLoading();

            try {
                Intent intent = new Intent(RegisterPhoneActivity.this, RegisterPasswordActivity.class);
                intent.putExtra(LoginActivity.EXTRA_PHONE, phoneNumber);
                startActivity(intent);
            } catch (Exception e) {
                showToast("网络出错,请稍候再试");
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(HttpError httpError) {
            // Code 100 keeps the loading indicator because another request follows; every other
            // code hides it before branching.
            if (httpError.getErrCode() != 100) {
                ViewUtil.hideLoading();
            }
            switch (httpError.getErrCode()) {
                // The detail message is parsed as JSON and its "link" value gets "&phone=" plus
                // the number appended, e.g. link "x?a=1" with phone P becomes "x?a=1&phone=P"; a
                // blank detail message or invalid JSON opens nothing and shows no toast.
                case 2000:
                    try {
                        String detailMessage = httpError.getDetailMessage();
                        if (!StringUtil.isBlank(detailMessage)) {
                            JSONObject jsonObject = new JSONObject(detailMessage);
                            Intent intent = new Intent(RegisterPhoneActivity.this, LoginActivity.class);
                            intent.putExtra(LoginActivity.EXTRA_LINK, jsonObject.optString("link") + "&phone=" + phoneNumber);
                            intent.putExtra(LoginActivity.EXTRA_TAG, StringUtil.changeMobile(phoneNumber));
                            intent.putExtra(LoginActivity.EXTRA_PHONE, phoneNumber);
                            intent.putExtra(LoginActivity.EXTRA_MESSAGE, httpError.getErrMessage());
                            startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Same hand-off to the login screen as 2000, but without a link extra and without
                // needing any detail message.
                case 1000:
                    Intent intent = new Intent(RegisterPhoneActivity.this, LoginActivity.class);
                    intent.putExtra(LoginActivity.EXTRA_TAG, StringUtil.changeMobile(phoneNumber));
                    intent.putExtra(LoginActivity.EXTRA_PHONE, phoneNumber);
                    intent.putExtra(LoginActivity.EXTRA_MESSAGE, httpError.getErrMessage());
                    startActivity(intent);
                    break;
                case 100:
                    // Upload the MD5 info and retry with this callback; loading stays shown
                    new MD5InfoUploadFun(RegisterPhoneActivity.this).execute(httpError.getDetailMessage(), phoneNumber, httpCallback);
                    break;
                // Unlisted codes only show the server's message and leave the user on this screen.
                default:
                    showToast(httpError.getErrMessage());
                    break;
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();

        // Sent on every resume, so returning from the next screens counts again.
        BuriedPointCount.sendEvent(R.array.bpc_RegLoginTel_regtel);

        // Moves focus onto Next each time the screen resumes, so the phone field does not start
        // out focused.
        nextText.requestFocus();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the registration in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    /**
     * Clears the entered phone number when this screen is brought back to the top.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        if (null != phoneNumberEdit) {
            phoneNumberEdit.setText("");
        }
    }

    /**
     * Delivered by EventBus on the main thread; on success it replays Next, which re-validates the
     * stored field text and requests a new code.
     */
    public void onEventMainThread(CheckVerifyCodeEvent checkVerifyCodeEvent) {
        if (checkVerifyCodeEvent.isSuccess()) {
            nextText.performClick();
        }
    }
}
