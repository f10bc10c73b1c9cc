/*
 * Drives the account screens under Robolectric against the base class's test server. Each test
 * builds activities, types into views or clicks the number keys by tag, and waits with idleUntil
 * for answers that arrive asynchronously. SMS and image codes are read back from the server's log
 * by prefix, and the server's users map shows what was stored. Started activities are taken from
 * the starter's shadow, so each nextStarted call consumes one intent, in order.
 */
package com.galvovo.mcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.galvovo.framework.http.bean.HttpError;
import com.galvovo.mcc.certification_center.CertificationCenterActivity;
import com.galvovo.mcc.common.router.CommandRequest;
import com.galvovo.mcc.main.MainActivity;
import com.galvovo.mcc.repository.http.HttpApi;
import com.galvovo.mcc.repository.http.HttpCallback;
import com.galvovo.mcc.repository.http.entity.user.MySettingBean;
import com.galvovo.mcc.repository.http.entity.user.UserInfoBean;
import com.galvovo.mcc.repository.http.param.user.CheckOldPayPwdRequestBean;
import com.galvovo.mcc.repository.http.param.user.LogoutRequestBean;
import com.galvovo.mcc.repository.http.param.user.MySettingRequestBean;
import com.galvovo.mcc.repository.http.param.user.NewChangePayPwdRequestBean;
import com.galvovo.mcc.repository.http.param.user.RegisterPhoneRequestBean;
import com.galvovo.mcc.repository.http.param.user.SmsCodeLoginRequestBean;
import com.galvovo.mcc.repository.http.param.user.TradeRequestBean;
import com.galvovo.mcc.repository.http.param.user.UpdataPwdRequestBean;
import com.galvovo.mcc.repository.share_preference.SPApi;
import com.galvovo.mcc.ucenter.UserCenter;
import com.galvovo.mcc.ucenter.init.RegisterPhoneActivity;
import com.galvovo.mcc.ucenter.init.login.LoginActivity;
import com.galvovo.mcc.ucenter.password.login.ForgetPwdActivity;
import com.galvovo.mcc.ucenter.password.login.RegisterPasswordActivity;
import com.galvovo.mcc.ucenter.password.pay.ForgetPayPwdActivity;
import com.galvovo.mcc.ucenter.password.pay.SetTradePwdActivity;
import com.galvovo.mcc.ui.keyboard.KeyboardNumberUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Commands 23, 1, 2 and the account screens as the login flow opens them, against the server. */
public class AccountTest extends AppTestBase {

    @Test
    public void phoneEntryChecksTheNumberAndSendsKnownPhonesToLogin() throws Exception {
        MainActivity main = startMain().get();
        main.findViewById(3).performClick();
        RegisterPhoneActivity phone = Robolectric.buildActivity(RegisterPhoneActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        EditText edit = (EditText) phone.findViewById(R.id.user_init_register_phone_phoneNumber_edit);
        View next = phone.findViewById(R.id.tv_next);
        // A touch at the left edge, away from the right-hand icon area that is touched further
        // down.
        touch(edit, 5);
        // Ten digits keep next disabled; the eleventh digit enables it.
        keys(phone, "1370000000");
        assertFalse(next.isEnabled());
        keys(phone, "1");
        assertTrue(next.isEnabled());
        // One pixel past the text area's right padding edge lands on the right compound drawable,
        // and the field is emptied.
        touch(edit, edit.getWidth() - edit.getTotalPaddingRight() + 1);
        assertEquals("", edit.getText().toString());
        // performClick calls the listener even while the button is disabled, so the screen's own
        // empty check produces the toast.
        next.performClick();
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        // Eleven digits that fail the number check leave next disabled, and a click then shows the
        // wrong-number toast.
        keys(phone, "12345678901");
        assertFalse(next.isEnabled());
        next.performClick();
        assertEquals("手机号码输入不正确", ShadowToast.getTextOfLatestToast());

        edit.setText("13800000001");
        next.performClick();
        Intent login = nextStarted(phone);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // A registered number comes back masked, with the four middle digits as stars, together
        // with an already-registered message.
        assertEquals("138****0001", login.getStringExtra(LoginActivity.EXTRA_TAG));
        assertEquals("该手机号已注册，请直接登录", login.getStringExtra(LoginActivity.EXTRA_MESSAGE));
        edit.setText("13900000009");
        next.performClick();
        // The expected link is the server's bind page with the phone appended as a query
        // parameter.
        assertEquals(server.url("/credit/web/page/bind?from=elsewhere") + "&phone=13900000009",
                nextStarted(phone).getStringExtra(LoginActivity.EXTRA_LINK));
    }

    @Test
    public void aNewPhoneRegistersWithItsSmsCode() throws Exception {
        Intent registerPassword = askCode("13700000001");
        assertEquals("13700000001", registerPassword.getStringExtra(LoginActivity.EXTRA_PHONE));
        RegisterPasswordActivity register = Robolectric.buildActivity(RegisterPasswordActivity.class, registerPassword).setup().get();
        fill(register, "000000", "newpass1");
        // A wrong code brings the error toast; the same screen is filled in again below.
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The real code is read from the server log under the register purpose.
        fill(register, code("13700000001", "register"), "newpass1");
        assertEquals(MainActivity.class.getName(), nextStarted(register).getComponent().getClassName());
        assertTrue(UserCenter.instance().getLoginStatus());
        // Registration both logs the user in and stores the typed password on the server.
        assertEquals("newpass1", server.users.get("13700000001").get("password").getAsString());
    }

    @Test
    public void aSecondCodeWithinAMinuteAsksForTheImageCode() throws Exception {
        // The first code request opens the register screen. The second, for the same number on a
        // fresh screen, has to go through the image-code dialog.
        askCode("13700000002");
        RegisterPhoneActivity phone = Robolectric.buildActivity(RegisterPhoneActivity.class).setup().get();
        ((EditText) phone.findViewById(R.id.user_init_register_phone_phoneNumber_edit)).setText("13700000002");
        phone.findViewById(R.id.tv_next).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ed_code) != null
                && server.log().toString().contains("image code"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText code = (EditText) dialog.findViewById(R.id.ed_code);
        // Confirming with the field empty gives the empty-code toast.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("验证码不能为空！", ShadowToast.getTextOfLatestToast());
        String picture = last("image code: ");
        // Picks a value sure to differ from the real code: 0000, unless the code is 0000, in which
        // case 0001.
        code.setText(picture.equals("0000") ? "0001" : "0000");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // A wrong image code is shown as the field's red hint, not as a toast.
        idleUntil(() -> "图形验证码错误".equals(String.valueOf(code.getHint())));
        assertEquals(Color.parseColor("#f41c1c"), code.getCurrentHintTextColor());
        code.setText(picture);
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals(RegisterPasswordActivity.class.getName(), nextStarted(phone).getComponent().getClassName());
        // The right code closes the dialog and continues to the register screen.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loginChecksThePasswordAndAsksSpecialUsersForTheirContact() throws Exception {
        UserInfoBean woman = new UserInfoBean();
        woman.setSex(2);
        // A stored user with sex 2 makes the login screen show the woman icon.
        SPApi.user().login(woman);
        Intent intent = new Intent().putExtra(LoginActivity.EXTRA_TAG, "138****0002").putExtra(LoginActivity.EXTRA_PHONE, "13800000002");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ImageView logo = (ImageView) login.findViewById(R.id.user_init_login_logo_iv);
        assertEquals(R.drawable.icon_user_image_woman, shadowOf(logo.getDrawable()).getCreatedFromResId());
        EditText password = (EditText) login.findViewById(R.id.user_init_login_password_edit);
        password.setText("abc12");
        login.findViewById(R.id.user_init_login_login_text).performClick();
        // Five characters fail the length check.
        assertEquals("密码必须为6~16字符", ShadowToast.getTextOfLatestToast());
        password.setText("abc124");
        // Keeps this click a second after the previous one; fill does the same before each submit.
        SystemClock.sleep(1000);
        login.findViewById(R.id.user_init_login_login_text).performClick();
        idleUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        password.setText("abc123");
        SystemClock.sleep(1000);
        login.findViewById(R.id.user_init_login_login_text).performClick();
        // A special account gets a dialog, checked next to be non-cancellable, with a button to
        // add details.
        idleUntil(() -> text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即补充资料") != null);
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即补充资料").performClick();
        Intent toMain = nextStarted(login);
        // The intent to MainActivity carries special=1. With it, MainActivity opens the
        // certification center and the server ends up with one br_info entry.
        assertEquals(1, toMain.getIntExtra("special", 0));
        MainActivity main = startMain().newIntent(toMain).get();
        assertEquals(CertificationCenterActivity.class.getName(), started(main));
        idleUntil(() -> server.users.get("13800000002").getAsJsonArray("br_info").size() == 1);

        SystemClock.sleep(1000);
        login.findViewById(R.id.user_init_login_forget_pwd_text).performClick();
        Intent forget = nextStarted(login);
        assertEquals(ForgetPwdActivity.class.getName(), forget.getComponent().getClassName());
        // The phone, not the masked tag, travels on as user_name.
        assertEquals("13800000002", forget.getStringExtra("user_name"));
        login.findViewById(R.id.user_init_login_switch_account_text).performClick();
        assertEquals(RegisterPhoneActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void aForgottenLoginPasswordIsResetWithItsCode() throws Exception {
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class,
                new Intent().putExtra("user_name", "13800000001")).setup().get();
        forget.findViewById(R.id.ucenter_code_form_get_code_tv).performClick();
        idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        fill(forget, "000000", "reset123");
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The code logged under find_pwd resets the password, and the screen finishes with a
        // success toast.
        fill(forget, code("13800000001", "find_pwd"), "reset123");
        idleUntil(forget::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        server.users.get("13800000001").addProperty("password", "reset123");
        login("13800000001");
    }

    @Test
    public void theTradePasswordIsTypedTwiceThenSetOrReset() throws Exception {
        login("13800000001");
        SetTradePwdActivity set = Robolectric.buildActivity(SetTradePwdActivity.class).setup().get();
        // Two different entries give the mismatch toast.
        tradePassword(set, "123456", "123457");
        assertEquals("两次密码不一致,请重新输入", ShadowToast.getTextOfLatestToast());
        // The split in keys turns this into 9, delete and clear presses.
        keys(set, "9" + KeyboardNumberUtil.KEY_DELETE + KeyboardNumberUtil.KEY_CLEAR);
        tradePassword(set, "123456", "123456");
        idleUntil(() -> text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "交易密码设置成功") != null);
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertTrue(set.isFinishing());
        // The matching pair sets the trade password, which the success dialog confirms and the
        // server stores.
        assertEquals("123456", server.users.get("13800000001").get("pay_password").getAsString());

        SetTradePwdActivity again = Robolectric.buildActivity(SetTradePwdActivity.class).setup().get();
        tradePassword(again, "111111", "111111");
        // With a trade password already set, a second attempt to set one is refused by a toast.
        idleUntil(() -> "交易密码已设置".equals(ShadowToast.getTextOfLatestToast()));

        ForgetPayPwdActivity forget = Robolectric.buildActivity(ForgetPayPwdActivity.class).setup().get();
        forget.findViewById(R.id.ucenter_code_form_get_code_tv).performClick();
        // The log line for a pay_pwd code shows that the request reached the server.
        idleUntil(() -> server.log().toString().contains("(pay_pwd)"));
        // The password is empty because this form hides that field; submit only forwards the phone
        // and code.
        fill(forget, code("13800000001", "pay_pwd"), "");
        Intent reset = nextStarted(forget);
        assertEquals(SetTradePwdActivity.SET_TRADE_PASS_TYPE_RESET, reset.getIntExtra(SetTradePwdActivity.SET_TRADE_PASS_TYPE, 0));
        SetTradePwdActivity resetting = Robolectric.buildActivity(SetTradePwdActivity.class, reset).setup().get();
        tradePassword(resetting, "654321", "654321");
        // In reset mode, the new pair replaces the stored trade password.
        idleUntil(() -> "654321".equals(server.users.get("13800000001").get("pay_password").getAsString()));
    }

    @Test
    public void accountCommandsOpenTheirScreens() throws Exception {
        MainActivity main = startMain().get();
        login("13800000001");
        // Once logged in, each command routes from the main page to its screen; command 1 passes
        // the logged-in phone as user_name.
        new CommandRequest<>(23).setPage(main).router();
        assertEquals(RegisterPhoneActivity.class.getName(), started(main));
        new CommandRequest<>(1).setPage(main).router();
        assertEquals("13800000001", shadowOf(main).getNextStartedActivity().getStringExtra("user_name"));
        new CommandRequest<>(2).setPage(main).router();
        assertEquals(ForgetPayPwdActivity.class.getName(), started(main));
    }

    @Test
    public void theUserMethodsNoScreenCallsWorkAgainstTheServer() throws Exception {
        login("13800000002");
        JsonObject user = server.users.get("13800000002");
        SmsCodeLoginRequestBean sms = new SmsCodeLoginRequestBean();
        sms.setPhone("13800000002");
        // The login SMS request gives null back through call, and its code appears in the log.
        assertEquals(null, call(cb -> HttpApi.user().getSmsCode4Login(null, sms, cb)));
        assertNotNull(code("13800000002", "login"));
        UpdataPwdRequestBean pwd = new UpdataPwdRequestBean();
        pwd.setOld_password("abc123");
        pwd.setNew_password("abc456");
        call(cb -> HttpApi.user().changePwd(null, pwd, cb));
        assertEquals("abc456", user.get("password").getAsString());
        CheckOldPayPwdRequestBean check = new CheckOldPayPwdRequestBean();
        check.setPassword("000000");
        // A wrong old trade password comes back as an HttpError carrying its message.
        assertEquals("交易密码错误", ((HttpError) call(cb -> HttpApi.user().checkPayPwd(null, check, cb))).getErrMessage());
        TradeRequestBean trade = new TradeRequestBean();
        trade.setOld_password("135790");
        trade.setNew_password("246800");
        call(cb -> HttpApi.user().changePayPwd(null, trade, cb));
        RegisterPhoneRequestBean codeFor = new RegisterPhoneRequestBean();
        codeFor.setPhone("13800000002");
        call(cb -> HttpApi.user().changePayPwdCode(null, codeFor, cb));
        NewChangePayPwdRequestBean change = new NewChangePayPwdRequestBean();
        change.setPhone("13800000002");
        // The pay_pwd code just requested is the newest log entry for that purpose, and last picks
        // the newest one.
        change.setCode(code("13800000002", "pay_pwd"));
        change.setPassword("112233");
        call(cb -> HttpApi.user().newChangePaypassword(null, change, cb));
        assertEquals("112233", user.get("pay_password").getAsString());
        // A one-element array lets the anonymous callback store its result, since captured locals
        // must be effectively final.
        final MySettingBean[] settings = new MySettingBean[1];
        HttpApi.user().getMySetting(null, new MySettingRequestBean(), new HttpCallback<MySettingBean>() {
            @Override
            public void onSuccess(int code, String message, MySettingBean data) {
                settings[0] = data;
            }

            @Override
            public void onFailed(HttpError error) {
            }
        });
        idleUntil(() -> settings[0] != null);
        assertTrue(settings[0].isPay_password_set());
        assertEquals("关于我们", settings[0].getItem().get(0).getStyle().getTitle());
        call(cb -> HttpApi.user().logout(null, new LogoutRequestBean(), cb));
        // After logout, the same password change fails with error code -2.
        assertEquals(-2, ((HttpError) call(cb -> HttpApi.user().changePwd(null, pwd, cb))).getErrCode());
    }

    /** Gets a register code for a new phone from the phone screen: the MD5 check (100) comes first. */
    private static Intent askCode(String number) throws Exception {
        RegisterPhoneActivity phone = Robolectric.buildActivity(RegisterPhoneActivity.class).setup().get();
        ((EditText) phone.findViewById(R.id.user_init_register_phone_phoneNumber_edit)).setText(number);
        phone.findViewById(R.id.tv_next).performClick();
        Intent intent = nextStarted(phone);
        assertEquals(RegisterPasswordActivity.class.getName(), intent.getComponent().getClassName());
        assertNotNull(code(number, "register"));
        return intent;
    }

    private static void tradePassword(SetTradePwdActivity activity, String first, String second) throws Exception {
        // Waits until the custom keyboard container is on screen before pressing keys.
        idleUntil(() -> activity.findViewById(R.id.ucenter_paypwd_set_tradepwd_llCustomerKb).isShown());
        keys(activity, first);
        // Advances the paused main looper by 600 ms so that tasks the screen posts with a delay
        // after each entry run before the next entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        keys(activity, second);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static void fill(Activity form, String code, String password) {
        ((EditText) form.findViewById(R.id.ucenter_code_form_code_edit)).setText(code);
        ((EditText) form.findViewById(R.id.ucenter_code_form_password_edit)).setText(password);
        // Leaves a second on the clock between submits, as the login test does between clicks.
        SystemClock.sleep(1000);
        form.findViewById(R.id.ucenter_code_form_submit_tv).performClick();
    }

    /** Presses keys of the screen's number keyboard: digits, or 删除 / 清空. */
    private static void keys(Activity activity, String keys) {
        View root = activity.getWindow().getDecorView();
        // Splits between every digit and after each two-character label, so 12删除 gives 1, 2 and
        // 删除; each piece must be a key's tag.
        for (String key : keys.split("(?<=\\d)|(?=\\d)|(?<=除)|(?<=空)")) {
            root.findViewWithTag(key).performClick();
        }
    }

    private static void touch(View view, float x) {
        // Only a down event at height 5 is sent, with no matching up event.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
    }

    private static Intent nextStarted(Activity activity) throws Exception {
        // Peeks without consuming while waiting, then takes the intent.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String code(String phone, String purpose) {
        // Matches the server's log lines of the form SMS code to phone (purpose): code.
        return last("SMS code to " + phone + " (" + purpose + "): ");
    }

    private static String last(String prefix) {
        List<String> log = server.log();
        // Scans from the newest entry, so a resent code wins; returns null when no line matches.
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).startsWith(prefix)) {
                return log.get(i).substring(prefix.length());
            }
        }
        return null;
    }
}
