/*
 * Drives the logged-in mine tab of MainActivity in Robolectric against the shared test server,
 * checking both page styles (the default one under more_main and the list-based one that show_type
 * 1 selects), plus the settings screen, the web page activity, card routing and MoreClickHelper.
 * Most tests reach the page through openMine, which starts MainActivity, logs in, pauses and
 * resumes it, then taps the view with id 3. Server data is edited in server.users or server.seed
 * before the activity starts, so the page loads the edited values. server.reset and logout are
 * used partway through a test to reach the failure and logged-out paths. Assertions that depend on
 * requests or timed UI wait through idleUntil or by advancing the main looper.
 */
package com.galvovo.mcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovo.mcc.certification_center.CertificationCenterActivity;
import com.galvovo.mcc.common.router.entity.cc.CertificationUrlCommandEntity;
import com.galvovo.mcc.common.webview.page.LoanWebViewActivity;
import com.galvovo.mcc.coupon.BenefitActivity;
import com.galvovo.mcc.events.FragmentRefreshEvent;
import com.galvovo.mcc.events.RefreshUIEvent;
import com.galvovo.mcc.home.record.RecycleRecordActivity;
import com.galvovo.mcc.main.MainActivity;
import com.galvovo.mcc.more.MoreClickHelper;
import com.galvovo.mcc.more.setting.SettingsActivity;
import com.galvovo.mcc.repository.http.HttpApi;
import com.galvovo.mcc.repository.http.param.user.LogoutRequestBean;
import com.galvovo.mcc.repository.share_preference.SPApi;
import com.galvovo.mcc.ucenter.UserCenter;
import com.galvovo.mcc.ucenter.init.RegisterPhoneActivity;
import com.galvovo.mcc.ucenter.password.pay.ForgetPayPwdActivity;
import com.galvovo.mcc.ucenter.password.pay.SetTradePwdActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** MoreClickHelper and the mine pages after login, their rows, web pages and settings. */
public class MineTest extends AppTestBase {

    @Test
    public void theOldMinePageShowsTheUsersAmountsIconsAndRows() throws Exception {
        MainActivity main = openMine();
        // Nine rows are expected because the loop below maps each row index to one target in
        // opens, so adding, removing or reordering rows must be mirrored in that array.
        idleUntil(() -> ((ViewGroup) main.findViewById(R.id.ll_more_item)).getChildCount() == 9);
        TextView total = (TextView) main.findViewById(R.id.tv_all_quata);
        assertEquals("5000", total.getText().toString());
        // A numeric amount such as 5000 is drawn at 65sp, while the text amount in the next test
        // is drawn at 57sp, so the page picks the size by the kind of value it shows.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 65, main.getResources().getDisplayMetrics()), total.getTextSize(), 0.1);
        assertEquals("3000", ((TextView) main.findViewById(R.id.tv_remaining_borrow)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.more_mycoupon_pointer_txt)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.more_xjhb_pointer_txt).getVisibility());
        ViewGroup rows = (ViewGroup) main.findViewById(R.id.ll_more_item);
        // Row 1 is the row that opens RecycleRecordActivity below; its red dot must appear before
        // the taps and is checked again as GONE after the loop, once tapping it has marked it
        // touched.
        View records = rows.getChildAt(1).findViewById(R.id.more_item_fun_redround_iv);
        idleUntil(() -> records.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rows.getChildAt(3).findViewById(R.id.more_item_fun_redround_iv).getVisibility());
        // Expected target per row, in order: an activity class name, or for a row whose intent
        // carries a url extra, the string built by web() from the resolved page address.
        String[] opens = {CertificationCenterActivity.class.getName(), RecycleRecordActivity.class.getName(), web(server.url("/credit/web/page/message-center")),
                BenefitActivity.class.getName(), web(server.url("/credit/web/page/invite")), CertificationCenterActivity.class.getName(),
                web(server.url("/credit/web/page/help")), SettingsActivity.class.getName(), web(server.url("/credit/web/page/news"))};
        for (int i = 0; i < opens.length; i++) {
            // The looper is advanced two seconds before each tap, so the taps are spaced apart and
            // each one is handled as a new click rather than fired back to back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            rows.getChildAt(i).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            // An intent with a url extra is compared through web(), so the expected and started
            // addresses both pass through HttpApi.getUrl; any other intent is compared by its
            // component class.
            assertEquals(opens[i], intent.hasExtra("url") ? web(intent.getStringExtra("url")) : intent.getComponent().getClassName());
        }
        assertEquals(View.GONE, records.getVisibility());
        // Tapping the records row stores this touched key in SPApi.more(), and that stored flag is
        // what keeps its dot hidden.
        assertTrue(SPApi.more().isTouchedShowRecordRedDot("is_touched_show_red_round_lend_record"));
        main.findViewById(R.id.tv_uplimit).performClick();
        assertEquals(LoanWebViewActivity.class.getName(), started(main));

        // The first child of rl_wheel_view_msg holds the rolling message; three seconds of looper
        // time must change its text, so the wheel has to advance at least once within that span.
        TextView wheel = (TextView) ((ViewGroup) main.findViewById(R.id.rl_wheel_view_msg)).getChildAt(0);
        String first = wheel.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(first.equals(wheel.getText().toString()));
    }

    @Test
    public void theOldMinePageShowsTextAmountsAsSentAndFailuresAsEmpty() throws Exception {
        // A non-numeric card_amount on the server is shown exactly as sent, and at 57sp instead of
        // the 65sp used for numbers.
        server.users.get("13800000001").getAsJsonObject("credit_info").addProperty("card_amount", "审核中");
        MainActivity main = openMine();
        TextView total = (TextView) main.findViewById(R.id.tv_all_quata);
        idleUntil(() -> "审核中".equals(total.getText().toString()));
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 57, main.getResources().getDisplayMetrics()), total.getTextSize(), 0.1);
        // Resetting the server drops its state, session included, so the refresh posted next
        // fails: the rows fall back to the empty-data text and the login toast appears.
        server.reset();
        EventBus.getDefault().post(new FragmentRefreshEvent());
        idleUntil(() -> text(main.findViewById(R.id.ll_more_item), "暂无数据，请下拉刷新") != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // After logout, the pull-to-refresh view must not be left in its refreshing state.
        UserCenter.instance().logout();
        assertFalse(((PullToRefreshBase<?>) main.findViewById(R.id.more_sv)).isRefreshing());
    }

    @Test
    public void theNewMinePageShowsRowsByStyleAndActsOnTaps() throws Exception {
        // show_type 1 in the config seed switches the tab to the list-based page under
        // more_main_sv, with a header showing the masked phone, auth state and quota.
        server.seed.getAsJsonObject("config").addProperty("show_type", 1);
        MainActivity main = openMine();
        idleUntil(() -> "138****0001".equals(textOf(main, R.id.more_main_new_header_view_phone_tv)));
        assertEquals("未认证", textOf(main, R.id.more_main_new_header_view_auth_tv));
        assertEquals("5000.00", textOf(main, R.id.more_main_new_header_view_haveQuota_tv));
        assertEquals("可用额度(元)", textOf(main, R.id.more_main_new_header_view_availableQuotaLable_tv));
        ListView list = findList(main.findViewById(R.id.more_main_sv));
        // The count is taken from the wrapped adapter, so list header views are not part of the
        // ten items.
        idleUntil(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 10);
        // Item styles differ by position: item 0 is a plain View, item 1 carries a title view, and
        // item 2 is a FrameLayout.
        assertEquals(View.class, row(list, 0).getClass());
        assertNotNull(row(list, 1).findViewById(R.id.common_item_title_title_tv));
        assertEquals(FrameLayout.class, row(list, 2).getClass());
        View message = row(list, 3);
        View dot = message.findViewById(R.id.common_item_red_hot_reddot_iv);
        assertEquals(View.VISIBLE, dot.getVisibility());
        // Tapping the message row hides its dot as INVISIBLE, opens the message page, and stores a
        // touch time under "message" that must be larger than 1700000000 rather than left at zero.
        message.performClick();
        assertEquals(View.INVISIBLE, dot.getVisibility());
        assertEquals(web(server.url("/credit/web/page/message-center")), web(shadowOf(main).getNextStartedActivity().getStringExtra("url")));
        assertTrue(SPApi.more().getTouchedTime("message") > 1700000000);
        row(list, 5).performClick();
        assertEquals("客服时间 9:00-18:00", ShadowToast.getTextOfLatestToast());
        // Row 7 first asks through an AlertDialog; CertificationCenterActivity starts only after
        // the positive button is pressed and the looper has run.
        row(list, 7).performClick();
        Dialog dialog = ShadowAlertDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CertificationCenterActivity.class.getName(), started(main));

        // Logging out through HttpApi and then posting FragmentRefreshEvent turns the header to
        // its logged-out label; after that, both the header and row 1 route to
        // RegisterPhoneActivity instead of their own pages.
        call(cb -> HttpApi.user().logout(null, new LogoutRequestBean(), cb));
        EventBus.getDefault().post(new FragmentRefreshEvent());
        idleUntil(() -> "点击登录".equals(textOf(main, R.id.more_main_new_header_view_phone_tv)));
        main.findViewById(R.id.more_main_new_header_view_header).performClick();
        assertEquals(RegisterPhoneActivity.class.getName(), started(main));
        row(list, 1).performClick();
        assertEquals(RegisterPhoneActivity.class.getName(), started(main));
    }

    @Test
    public void webPagesLoadFromTheServerAndTheCardNeedsCertification() throws Exception {
        LoanWebViewActivity web = Robolectric.buildActivity(LoanWebViewActivity.class,
                new Intent().putExtra("title", "帮助中心").putExtra("url", "/credit/web/page/help")).setup().get();
        // The relative url extra is resolved against the server before loading, as the WebView's
        // last loaded url shows.
        assertEquals(server.url("/credit/web/page/help"), shadowOf((WebView) web.findViewById(R.id.loan_webview_web)).getLastLoadedUrl());
        assertNotNull(text(web.findViewById(R.id.loan_webview_title), "帮助中心"));
        // With type 1004 and no verify_info the command routes to CertificationCenterActivity;
        // once verify_info is 1, the same command opens its url, passed on exactly as set.
        CertificationUrlCommandEntity card = new CertificationUrlCommandEntity();
        card.setType(1004);
        card.setUrl("/credit/web/page/card");
        card.request().setPage(web).router();
        assertEquals(CertificationCenterActivity.class.getName(), started(web));
        card.setVerify_info(1);
        card.request().setPage(web).router();
        assertEquals("/credit/web/page/card", shadowOf(web).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void settingsOfferTheTradePasswordAndLogout() throws Exception {
        // MainActivity is started before settings so that the MainActivity started on logout and
        // the tab tap at the end both have a live page.
        MainActivity main = startMain().get();
        login("13800000001");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idleUntil(() -> text(settings.findViewById(R.id.settings_list), "关于我们") != null);
        TextView trade = (TextView) settings.findViewById(R.id.settings_trade_pwd_tv);
        assertEquals("设置交易密码", trade.getText().toString());
        trade.performClick();
        assertEquals(SetTradePwdActivity.class.getName(), started(settings));
        // After the server user gains a pay_password and RefreshUIEvent(4) is posted, the label
        // switches to the recover text, so the trade-password row follows the server's state.
        server.users.get("13800000001").addProperty("pay_password", "123456");
        EventBus.getDefault().post(new RefreshUIEvent(4));
        idleUntil(() -> "找回交易密码".equals(trade.getText().toString()));
        // Spacing the second tap by two seconds keeps it from landing right after the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        trade.performClick();
        assertEquals(ForgetPayPwdActivity.class.getName(), started(settings));
        // Logout finishes the settings screen, clears the login status and starts MainActivity;
        // after that, the mine tab's id 3 tap goes to registration.
        settings.findViewById(R.id.settings_logout_tv).performClick();
        idleUntil(settings::isFinishing);
        assertFalse(UserCenter.instance().getLoginStatus());
        assertEquals(MainActivity.class.getName(), started(settings));
        main.findViewById(3).performClick();
        assertEquals(RegisterPhoneActivity.class.getName(), started(main));
    }

    @Test
    public void moreClickHelperRoutesAndTouchesItsRedDots() throws Exception {
        MainActivity main = startMain().get();
        MoreClickHelper.clickLoanRecord(main);
        assertEquals(RecycleRecordActivity.class.getName(), started(main));
        assertTrue(SPApi.more().isTouchedShowRecordRedDot("loan_records"));
        MoreClickHelper.clickCcAuth(main);
        // The auth type extra is read with -1 as its default, so a missing extra fails the check
        // instead of passing as 0.
        assertEquals(0, shadowOf(main).getNextStartedActivity().getIntExtra(CertificationCenterActivity.KEY_CERTIFICATION_AUTH_TYPE, -1));
        assertTrue(SPApi.more().isTouchedShowRecordRedDot("auth_cc"));
    }

    private static MainActivity openMine() throws Exception {
        ActivityController<MainActivity> controller = startMain();
        login("13800000001");
        // Pausing and resuming after login gives MainActivity a pass through its resume path
        // before the tab is opened.
        controller.pause().resume();
        MainActivity main = controller.get();
        // The view with id 3 opens the mine tab; the wait accepts either page style, so the same
        // helper serves old and new layouts.
        main.findViewById(3).performClick();
        idleUntil(() -> main.findViewById(R.id.more_sv) != null || main.findViewById(R.id.more_main_sv) != null);
        return main;
    }

    /**
     * Both expected and started addresses pass through HttpApi.getUrl here, so they are compared
     * in the same form with a "web " prefix that tells them apart from class names.
     */
    private static String web(String url) {
        return "web " + HttpApi.getUrl(url);
    }


    /**
     * Returns null instead of throwing when the id is missing, since each page style lacks some of
     * the other's views.
     */
    private static String textOf(MainActivity main, int id) {
        View view = main.findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }
}
