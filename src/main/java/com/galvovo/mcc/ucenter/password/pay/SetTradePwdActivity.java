/*
 * Collects a six-digit trade password twice on a custom number keyboard, compares the two entries,
 * and sends the matching one to the server as either a reset or a first-time set. Keyboard
 * callbacks add or remove digits in pwds or confirmPwds depending on isConfirm, and index counts
 * how many of the six dot views are shown. Filling the sixth slot posts a delayed switch to the
 * confirm phase, or a delayed compare-and-save, and delete and clear cancel such pending posts. A
 * mismatch or server failure shows an error and resets to the first phase, while success shows a
 * dialog that posts a RefreshUIEvent and closes the screen.
 */
package com.galvovo.mcc.ucenter.password.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galvovo.framework.http.bean.HttpError;
import com.galvovo.mcc.MyApplication;
import com.galvovo.mcc.R;
import com.galvovo.mcc.common.base.BaseActivity;
import com.galvovo.mcc.events.RefreshUIEvent;
import com.galvovo.mcc.repository.http.HttpApi;
import com.galvovo.mcc.repository.http.HttpCallback;
import com.galvovo.mcc.repository.http.param.user.ResetPayPwdRequestBean;
import com.galvovo.mcc.repository.http.param.user.SetPayPwdRequestBean;
import com.galvovo.mcc.repository.share_preference.SPApi;
import com.galvovo.mcc.ui.keyboard.KeyboardNumberUtil;
import com.galvovo.mcc.ui.title.ToolBarTitleView;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.sdk.component.ui.dailog.AlertDialog;
import com.galvovo.utils.ViewUtil;
import com.xybt.lib.image.loader.glide.GlideImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SetTradePwdActivity extends BaseActivity {
    /**
     * 设置交易密码类型常量值
     */
    public static final String SET_TRADE_PASS_TYPE = "type";
    /**
     * 重置交易密码
     */
    public static final int SET_TRADE_PASS_TYPE_RESET = 1;

    /**
     * 传递手机号
     */
    public static final String SET_TRADE_PASS_PHONE = "phone";
    /**
     * 传递短信验证码
     */
    public static final String SET_TRADE_PASS_VERIFY_CODE = "verifyCode";

    @BindView(R.id.ucenter_paypwd_set_tradepwd_title)
    ToolBarTitleView toolBarTitleView;
    @BindView(R.id.ucenter_paypwd_set_tradepwd_tip_text)
    TextView tipText;
    @BindView(R.id.ucenter_paypwd_set_tradepwd_content)
    FrameLayout pwdRoot;

    @BindView(R.id.ucenter_paypwd_set_tradepwd_error_tip_text)
    TextView errorTipText;

    // 存放输入密码的textview
    private List<TextView> inputTexts = new ArrayList<>(6);
    /**
     * Digits of the first entry, one string per key press, in order; while isConfirm is false its
     * size equals index.
     */
    private List<String> pwds = new ArrayList<>(6);
    /**
     * Digits of the confirmation entry, kept in step with index the same way while isConfirm is
     * true.
     */
    private List<String> confirmPwds = new ArrayList<>(6);
    /**
     * False during the first entry and true during the confirmation; click, clickDelete and clear
     * use it to pick which list they change.
     */
    private boolean isConfirm = false;
    /**
     * Number of digits entered in the current phase, from 0 to 6; the dot at index - 1 is the last
     * visible one.
     */
    private int index = 0;
    private KeyboardNumberUtil mKeyboardNumberUtil;// 数字键盘工具类

    @Override
    protected int getContentViewId() {
        return R.layout.ucenter_paypwd_set_tradepwd_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        final TextView pwdKey1 = (TextView) findViewById(R.id.ucenter_paypwd_set_tradepwd_pwd_key1);
        final TextView pwdKey2 = (TextView) findViewById(R.id.ucenter_paypwd_set_tradepwd_pwd_key2);
        final TextView pwdKey3 = (TextView) findViewById(R.id.ucenter_paypwd_set_tradepwd_pwd_key3);
        final TextView pwdKey4 = (TextView) findViewById(R.id.ucenter_paypwd_set_tradepwd_pwd_key4);
        final TextView pwdKey5 = (TextView) findViewById(R.id.ucenter_paypwd_set_tradepwd_pwd_key5);
        final TextView pwdKey6 = (TextView) findViewById(R.id.ucenter_paypwd_set_tradepwd_pwd_key6);

        // The order of these adds fixes the slot order, so the digit at list position i is shown
        // by the i-th dot.
        inputTexts.add(pwdKey1);
        inputTexts.add(pwdKey2);
        inputTexts.add(pwdKey3);
        inputTexts.add(pwdKey4);
        inputTexts.add(pwdKey5);
        inputTexts.add(pwdKey6);
        // The error text starts hidden, and showErrorTip is the only place that shows it again.
        errorTipText.setVisibility(View.GONE);

        // 输入6位交易密码
        // 数字键盘
        View llCustomerKb = findViewById(R.id.ucenter_paypwd_set_tradepwd_llCustomerKb);
        ImageView keyBoardIconIv = (ImageView) findViewById(R.id.global_input_keyboard_icon_iv);
        String keyBoardIconUrl = SPApi.config().getKeyBoardIconUrl();
        GlideImageLoader.loadImageViewAndError(this, keyBoardIconUrl, keyBoardIconIv, R.drawable.icon_glk_title);
        mKeyboardNumberUtil = new KeyboardNumberUtil(this, llCustomerKb, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER, pwdKey1);
        // The keyboard opens 800 ms after setup; because clickDelete and clear remove every
        // pending handler post, they also drop this one if it has not run yet.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mKeyboardNumberUtil.showKeyboard();
            }
        }, 800);
    }

    @Override
    public void initListener() {
        toolBarTitleView.setLeftClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });

        pwdRoot.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Tapping the dot area only reopens the keyboard when it is hidden, so a tap while
                // it is open does nothing.
                if (!mKeyboardNumberUtil.isKeyboardShow()){
                    mKeyboardNumberUtil.showKeyboard();
                }
            }
        });

        mKeyboardNumberUtil.setmKeyboardClickListenr(new KeyboardNumberUtil.KeyboardNumberClickListener() {
            @Override
            public void handleHideEt(View addEt, int selectPosition) {

            }

            @Override
            public void postHideEt() {

            }

            @Override
            public void onAnimationEnd() {

            }

            @Override
            public void clickDelete() {
                // At index 0 there is nothing to delete, so the key is ignored.
                if (index != 0) {
                    // Cancels a pending switch or save of a full entry.
                    getHandler().removeCallbacksAndMessages(null);
                    // Since the current list's size equals index, position index - 1 is both its
                    // last digit and the last visible dot.
                    inputTexts.get(index - 1).setVisibility(View.INVISIBLE);
                    if (!isConfirm) {
                        pwds.remove(index - 1);
                    } else {
                        confirmPwds.remove(index - 1);
                    }
                    index--;
                }
            }

            @Override
            public void click(String clickStr) {
                if (!isConfirm) {
                    // 此时点击属于第一次输入密码界面
                    if (index >= inputTexts.size()) {
                        return;
                    }

                    pwds.add(clickStr);
                    // On the sixth digit (index 5) its dot is shown at once and the switch runs
                    // 500 ms later, so the full row stays visible for that time before every dot
                    // is hidden.
                    if (index == inputTexts.size() - 1) {
                        inputTexts.get(index).setVisibility(View.VISIBLE);
                        getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                changeConfirmPwdStatus();
                            }
                        }, 500);
                    }
                } else {
                    if (index >= inputTexts.size()) {
                        return;
                    }

                    confirmPwds.add(clickStr);
                    // The same 500 ms delay applies here, after which the two entries are compared
                    // and possibly sent.
                    if (index == inputTexts.size() - 1) {
                        inputTexts.get(index).setVisibility(View.VISIBLE);
                        getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                savePayPwd();
                            }
                        }, 500);
                    }
                }
                // Runs for every accepted digit; on the sixth it repeats the setVisibility above
                // and leaves index at 6 until the delayed step resets it.
                inputTexts.get(index).setVisibility(View.VISIBLE);
                index++;
            }

            @Override
            public void clear() {
                // Cancels a pending switch or save of a full entry.
                getHandler().removeCallbacksAndMessages(null);
                // Only the first index dots can be visible, so only those are hidden.
                for (int i = 0; i < index; i++) {
                    inputTexts.get(i).setVisibility(View.INVISIBLE);
                }

                // Only the current phase's list is emptied; clearing during confirmation keeps the
                // first entry.
                if (!isConfirm) {
                    pwds.clear();
                } else {
                    confirmPwds.clear();
                }
                index = 0;
            }
        });
    }

    @Override
    public void loadData() {

    }

    /**
     * 设置确认交易密码
     */
    private void changeConfirmPwdStatus() {
        // pwds is left as it is so that savePayPwd can compare it later with the confirmation
        // digits.
        isConfirm = true;
        // 清除原来输入的密码
        for (int i = 0; i < inputTexts.size(); i++) {
            inputTexts.get(i).setVisibility(View.INVISIBLE);
        }
        toolBarTitleView.setTitle("确认交易密码");
        tipText.setText("请确认六位交易密码");
        index = 0;
    }

    /**
     * 数据的正确性
     */
    private void savePayPwd() {
        // Each list is joined in order, for example 1,2,3,4,5,6 gives 123456, and the two results
        // are compared as strings.
        String payPwd = getInputPwd(pwds);
        String confirmPwd = getInputPwd(confirmPwds);
        if (payPwd.equals(confirmPwd)) {
            savePayPwd(confirmPwd);
        } else {// 密码错态
            showErrorTip("两次密码不一致,请重新输入");
            // clearInputInfo returns to the first phase with both lists empty, so both entries
            // must be typed again.
            clearInputInfo();
        }
    }

    /**
     * 清空输入的状态
     */
    private void clearInputInfo() {
        isConfirm = false;
        // 清空数据
        for (int i = 0; i < inputTexts.size(); i++) {
            inputTexts.get(i).setVisibility(View.INVISIBLE);
        }
        toolBarTitleView.setTitle("设置交易密码");
        tipText.setText("请设置六位交易密码");
        index = 0;
        pwds.clear();
        confirmPwds.clear();
    }

    /**
     * 设置支付密码
     *
     * @param pwd 交易密码
     */
    private void savePayPwd(final String pwd) {
        // The loading view shown here is hidden first thing in every success and failure callback.
        MyApplication.loadingDefault(this);
        // With no type extra the default 0 takes the set branch; only 1 sends a reset carrying the
        // phone and code from the intent.
        if (getIntent().getIntExtra(SET_TRADE_PASS_TYPE, 0) == SET_TRADE_PASS_TYPE_RESET) {
            // 重置交易密码
            ResetPayPwdRequestBean bean = new ResetPayPwdRequestBean();
            bean.setPassword(pwd);
            bean.setPhone(getIntent().getStringExtra(SET_TRADE_PASS_PHONE));
            bean.setCode(getIntent().getStringExtra(SET_TRADE_PASS_VERIFY_CODE));
            HttpApi.user().resetPayPwd(this, bean, payPwdCallback);
        } else {
            // 设置交易密码
            SetPayPwdRequestBean bean = new SetPayPwdRequestBean();
            bean.setPassword(pwd);
            HttpApi.user().setPayPwd(this, bean, new HttpCallback<String>() {
                @Override
                public void onSuccess(int errorCode, String msg, String data) {
                    ViewUtil.hideLoading();
                    // The password is passed on to the dialog, which puts it into the event it
                    // posts.
                    showSetPaypwdSuccessTipDialog(pwd);
                }

                @Override
                public void onFailed(HttpError error) {
                    ViewUtil.hideLoading();
                    showErrorTip(error.getErrMessage());
                    // A failed request also returns to the first phase with both lists cleared.
                    clearInputInfo();
                }
            });
        }
    }

    /**
     * 重置支付密码
     */
    private HttpCallback<String> payPwdCallback = new HttpCallback<String>() {

        @Override
        public void onSuccess(int errorCode, String msg, String data) {
            ViewUtil.hideLoading();
            // The dialog cannot be cancelled, so only its button closes it; that posts
            // RefreshUIEvent(4) with no message and finishes the screen.
            new AlertDialog(SetTradePwdActivity.this).builder().setCancelable(false).setMsg("交易密码设置成功").setPositiveBold().setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new RefreshUIEvent(4));
                    finish();
                }
            }).show();
        }

        @Override
        public void onFailed(HttpError error) {
            // The failure handling is the same as in the set branch: error shown, then input
            // reset.
            ViewUtil.hideLoading();
            showErrorTip(error.getErrMessage());
            clearInputInfo();
        }
    };

    /**
     * 显示交易密码设置成功提示
     *
     * @param pwd 交易密码
     */
    private void showSetPaypwdSuccessTipDialog(final String pwd) {

        new AlertDialog(SetTradePwdActivity.this).builder().setCancelable(false).setMsg("交易密码设置成功").setPositiveBold().setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the reset path, this event carries the new password as its message.
                RefreshUIEvent message = new RefreshUIEvent(4);
                message.setMessage(pwd);
                EventBus.getDefault().post(message);
                finish();
            }
        }).show();
    }

    /**
     * 获取输入密码
     *
     * @param passwords 输入密码的集合
     * @return 拼接后的交易密码
     */
    private String getInputPwd(List<String> passwords) {
        StringBuilder payPwd = new StringBuilder();
        for (int i = 0; i < passwords.size(); i++) {
            payPwd.append(passwords.get(i));
        }
        // The joined string is trimmed, so any whitespace at either end is dropped before the
        // comparison and the request.
        return payPwd.toString().trim();
    }

    /**
     * 显示错误提示信息
     *
     * @param tipMessage 错误提示信息
     */
    private void showErrorTip(String tipMessage) {
        // The message appears both as a toast and in errorTipText, and nothing hides that text
        // again while the screen is open.
        showToast(tipMessage);
        errorTipText.setVisibility(View.VISIBLE);
        errorTipText.setText(tipMessage);
    }
}
