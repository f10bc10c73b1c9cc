/*
 * Covers the records list, the certification center, the phone picker on home, carrier data
 * collection results and commands 8 and 14, all run in Robolectric against the shared test server.
 * Tests log in, edit server.users or server.seed, then wait with idleUntil or advance the main
 * looper until the page catches up. server.reset makes the next request fail, and a later login
 * restores a session so the same page can be seen recovering. Small helpers count rows in the
 * wrapped adapter, count matching TextViews in a view tree, return the latest popup's content, and
 * tap the carrier item to capture the started collection.
 */
package com.galvovo.mcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvovo.mcc.certification_center.CertificationCenterActivity;
import com.galvovo.mcc.common.router.CommandRequest;
import com.galvovo.mcc.common.router.CommandRouter;
import com.galvovo.mcc.common.webview.page.LoanWebViewActivity;
import com.galvovo.mcc.home.record.RecycleRecordActivity;
import com.galvovo.mcc.main.MainActivity;
import com.galvovo.mcc.ui.title.ToolBarTitleView;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Records, certification center, phone selection, data collection and commands 8 and 14. */
public class RecordTest extends AppTestBase {

    @Test
    public void recordsPageThroughTheUsersOrders() throws Exception {
        MainActivity main = startMain().get();
        login("13800000001");
        // The intent that command 8 starts is passed straight into RecycleRecordActivity, so the
        // route's extras reach the page under test.
        new CommandRequest<>(8).setPage(main).router();
        ActivityController<RecycleRecordActivity> controller = Robolectric.buildActivity(RecycleRecordActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        RecycleRecordActivity records = controller.get();
        ListView list = findList(records.findViewById(R.id.transaction_record_activity_refresh_listView));
        idleUntil(() -> rows(list) == 10);
        // Expected label backgrounds for the first four orders; the latest-time block is visible
        // only on even rows, 0 and 2, and gone on 1 and 3.
        int[] labels = {R.drawable.icon_deal_ing, R.drawable.icon_deal_finish, R.drawable.icon_deal_fail_overdue, R.drawable.icon_deal_fail_overdue};
        for (int i = 0; i < 4; i++) {
            View row = row(list, i);
            TextView label = (TextView) row.findViewById(R.id.recycle_record_item_list_text_tv);
            assertEquals(labels[i], shadowOf(label.getBackground()).getCreatedFromResId());
            assertEquals(i % 2 == 0 ? View.VISIBLE : View.GONE, row.findViewById(R.id.recycle_record_item_list_latestTime_ll).getVisibility());
        }
        // Item 4 is requested with row 1's view as the convertView, so a reused view must switch
        // to item 4's in-progress background instead of keeping row 1's.
        View recycled = list.getAdapter().getView(list.getHeaderViewsCount() + 4, row(list, 1), list);
        assertEquals(R.drawable.icon_deal_ing, shadowOf(recycled.findViewById(R.id.recycle_record_item_list_text_tv).getBackground()).getCreatedFromResId());
        assertEquals("待还款", ((TextView) row(list, 0).findViewById(R.id.recycle_record_item_list_text_tv)).getText().toString());
        row(list, 0).findViewById(R.id.recycle_record_item_list_ll).performClick();
        assertEquals(LoanWebViewActivity.class.getName(), started(records));
        ToolBarTitleView title = (ToolBarTitleView) records.findViewById(R.id.transaction_record_activity_title_toolBar);
        assertTrue(text(title, "回收帮助").isShown());
        // The right title button opens the help page with its address already resolved against the
        // server.
        title.getRight_title_ll().performClick();
        assertEquals(server.url("/credit/web/page/help"), shadowOf(records).getNextStartedActivity().getStringExtra("url"));

        // After ten items, position 10 is the footer holding the load-more text.
        TextView more = text(row(list, 10), "点击加载更多");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View refreshing = ((ViewGroup) records.findViewById(R.id.transaction_record_activity_refresh_listView)).getChildAt(0);
        // The first child of the refresh list must reach GONE, meaning the first load has settled,
        // before load-more is tapped.
        idleUntil(() -> refreshing.getVisibility() == View.GONE);
        // With the server reset, load-more fails with the network toast and the list stays at 10;
        // after a fresh login, the same tap adds two rows for 12 and the footer hides.
        server.reset();
        more.performClick();
        idleUntil(() -> "网络出错,请稍候再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, rows(list));
        ShadowToast.reset();
        login("13800000001");
        more.performClick();
        idleUntil(() -> rows(list) == 12);
        assertEquals(View.GONE, more.getVisibility());

        server.reset();
        // Resuming reloads the list; with the server reset, that load fails and clears the list to
        // 0 rows.
        controller.pause().resume();
        idleUntil(() -> "网络出错,请稍候再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows(list));
        login("13800000001");
        // popup() returns a blank View when no popup exists, so a missing popup makes text() find
        // nothing instead of throwing.
        View popup = popup();
        text(popup, "重新加载").performClick();
        idleUntil(() -> rows(list) == 10);
        // For the second user, the resumed load ends in the popup with the no-records text.
        login("13800000002");
        controller.pause().resume();
        idleUntil(() -> text(popup(), "暂无记录") != null);
    }

    @Test
    public void theCertificationCenterFollowsTheUsersStateAndReloads() throws Exception {
        login("13800000001");
        JsonObject auth = server.users.get("13800000001").getAsJsonObject("auth");
        // Auth type 0 opens the center with all items listed; the deep link at the end shows a
        // filtered list.
        ActivityController<CertificationCenterActivity> controller = Robolectric.buildActivity(CertificationCenterActivity.class,
                new Intent().putExtra(CertificationCenterActivity.KEY_CERTIFICATION_AUTH_TYPE, 0)).setup();
        CertificationCenterActivity center = controller.get();
        View content = center.findViewById(R.id.cc_certifucation_center_content_ll);
        ToolBarTitleView title = (ToolBarTitleView) center.findViewById(R.id.cc_certifucation_center_title);
        idleUntil(() -> text(content, "未完成认证") != null);
        // Before any progress, four items show the go-certify text, and the update button in the
        // title stays hidden.
        assertEquals(4, count(content, "去认证"));
        assertEquals(View.GONE, title.getRight_title_ll().getVisibility());
        ((View) text(content, "身份认证").getParent()).performClick();
        assertEquals("/credit/web/page/identity", shadowOf(center).getNextStartedActivity().getStringExtra("url"));

        // Server-side auth edits show on the next refresh: one item collecting gives the
        // in-progress text.
        auth.addProperty("101", "collecting");
        PullToRefreshScrollView scroll = (PullToRefreshScrollView) center.findViewById(R.id.cc_certifucation_center_rsv);
        scroll.setRefreshing(true);
        idleUntil(() -> text(content, "认证中") != null);
        for (String id : new String[]{"1", "2", "101", "102"}) {
            auth.addProperty(id, "done");
        }
        // No refresh is requested between marking the items done and this check, so the page has
        // to reload by itself within the five seconds while an item is in progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        idleUntil(() -> text(content, "认证完成") != null);
        assertEquals(View.VISIBLE, title.getRight_title_ll().getVisibility());
        assertTrue(text(title, "更新额度").isShown());
        title.getRight_title_ll().performClick();
        // Tapping the update button makes the server raise card_amount to 600000, which is awaited
        // on the server side.
        idleUntil(() -> "600000".equals(server.users.get("13800000001").getAsJsonObject("credit_info").get("card_amount").getAsString()));

        auth.addProperty("101", "collecting");
        scroll.setRefreshing(true);
        idleUntil(() -> text(content, "认证中") != null);
        // While paused, the page does not reload: after six seconds the item still reads in
        // progress even though the server already says done.
        controller.pause();
        auth.addProperty("101", "done");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(text(content, "认证中") == null);

        server.reset();
        // On resume the reload fails against the reset server, so the no-data view replaces the
        // scroll view.
        controller.resume();
        View noData = center.findViewById(R.id.common_no_data_emotion_iv);
        idleUntil(() -> noData.isShown());
        assertEquals(View.GONE, scroll.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The no-data block must start right at the title's bottom edge, after 100ms of looper
        // time for layout.
        assertEquals(title.getBottom(), ((View) noData.getParent()).getTop());
        assertFalse(center.findViewById(R.id.common_no_data_confirm_tv).isShown());
        login("13800000001");
        // Tapping the no-data image after a new login reloads the center and brings the scroll
        // view back.
        noData.performClick();
        assertEquals(View.VISIBLE, scroll.getVisibility());
        idleUntil(() -> text(content, "未完成认证") != null);

        CertificationCenterActivity deepLink = Robolectric.buildActivity(CertificationCenterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("huishou://com.xybaitiao/cc?type=2"))).setup().get();
        View linked = deepLink.findViewById(R.id.cc_certifucation_center_content_ll);
        idleUntil(() -> text(linked, "运营商认证") != null);
        assertNull(text(linked, "身份认证"));
    }

    @Test
    public void dataCollectionResultsShowTheirToastAndUploadTheirCodes() throws Exception {
        login("13800000001");
        CertificationCenterActivity center = Robolectric.buildActivity(CertificationCenterActivity.class).setup().get();
        View content = center.findViewById(R.id.cc_certifucation_center_content_ll);
        idleUntil(() -> text(content, "运营商认证") != null);
        // Each row gives the code put in the result JSON, the expected toast (or null) and the
        // running total of upload log lines: codes 0, 2, -2, -3 and 1 each add one upload, while
        // -1, -4 and 9 add none. Only -4 echoes the message field, and 9 shows no toast.
        Object[][] results = {{0, "采集失败", 1}, {2, "采集中...", 2}, {-2, "采集失败,系统异常", 3}, {-3, "采集失败,系统异常", 4},
                {-1, "您没有进行采集操作", 4}, {-4, "采集失败(账号或密码错误)", 4}, {9, null, 4}, {1, "采集成功", 5}};
        for (Object[] result : results) {
            ShadowToast.reset();
            // Each pass taps the item again, so every result is delivered to a fresh
            // started-for-result intent.
            ShadowActivity.IntentForResult moxie = collect(center, content);
            assertEquals(com.moxie.client.MainActivity.class.getName(), moxie.intent.getComponent().getClassName());
            // The collection is started for a result with request code 101, and the result is sent
            // back with that same intent.
            assertEquals(101, moxie.requestCode);
            shadowOf(center).receiveResult(moxie.intent, Activity.RESULT_OK,
                    new Intent().putExtra("result", "{\"code\":" + result[0] + ",\"message\":\"账号或密码错误\"}"));
            assertEquals(result[1], ShadowToast.getTextOfLatestToast());
            // Upload lines accumulate over the loop, so the filter count is compared with the
            // running total in result[2].
            idleUntil(() -> server.log().stream().filter(line -> line.startsWith("data collection 101")).count() == (int) result[2]);
        }
        ShadowToast.reset();
        // A cancelled result with null data must not show any toast.
        shadowOf(center).receiveResult(collect(center, content).intent, Activity.RESULT_CANCELED, null);
        assertNull(ShadowToast.getTextOfLatestToast());
        ((PullToRefreshScrollView) center.findViewById(R.id.cc_certifucation_center_rsv)).setRefreshing(true);
        idleUntil(() -> text(content, "已认证") != null);
    }

    @Test
    public void aPhoneChosenInTheWindowShowsOnHome() throws Exception {
        // Only a certified user's home button offers the phone picker.
        server.users.get("13800000001").addProperty("certified", true);
        MainActivity main = startMain().get();
        login("13800000001");
        TextView button = (TextView) main.findViewById(R.id.home_button_tv);
        idleUntil(() -> "选择机型".equals(button.getText().toString()));
        button.performClick();
        // The picker is the application's latest popup window, reused when the button is tapped
        // again later in the test.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        window.getContentView().findViewById(R.id.home_selectPhone_top_close).performClick();
        assertFalse(window.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        button.performClick();
        ListView phones = (ListView) window.getContentView().findViewById(R.id.home_selectPhone_listView);
        // Row 1's text is read through row() before the list has laid out its children; the wait
        // that follows lets the ListView create its two child views before one is tapped directly.
        assertEquals("iPhone X", ((TextView) row(phones, 1).findViewById(R.id.home_selectPhone_item_text)).getText().toString());
        idleUntil(() -> phones.getChildCount() == 2);
        // Choosing a phone closes the window, shows the success toast and adds the choice to the
        // home status block.
        phones.getChildAt(1).findViewById(R.id.home_selectPhone_item_select_img).performClick();
        assertFalse(window.isShowing());
        idleUntil(() -> "机型已选择".equals(ShadowToast.getTextOfLatestToast()));
        idleUntil(() -> main.findViewById(R.id.home_recycler_status_selectedPhone_desc_text) != null);
        TextView phone = (TextView) main.findViewById(R.id.home_recycler_status_selectedPhone_desc_text);
        idleUntil(() -> phone.getText().toString().contains("iPhone X"));

        // After the first phone is removed from the seed, choosing row 0 yields the failure toast
        // instead of a selection.
        server.seed.getAsJsonArray("phones").remove(0);
        main.findViewById(R.id.home_recycler_status_selectedPhone_title_root).performClick();
        assertTrue(window.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        phones.getChildAt(0).findViewById(R.id.home_selectPhone_item_select_img).performClick();
        idleUntil(() -> "机型选择失败".equals(ShadowToast.getTextOfLatestToast()));
        // Type 5003, parsed from JSON, gives the server-error toast and writes a CrashReport log
        // line carrying the user's uid.
        CommandRouter.convert("{type:5003}").request().setPage(main).router();
        assertEquals("服务器异常，请稍后再试", ShadowToast.getTextOfLatestToast());
        List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag("CrashReport");
        assertTrue(reports.get(reports.size() - 1).msg.contains("uid:10001"));
    }

    @Test
    public void weChatOpensWhenInstalled() throws Exception {
        MainActivity main = startMain().get();
        // With no activity from com.tencent.mm present, command 14 only toasts.
        new CommandRequest<>(14).setPage(main).router();
        assertEquals("请检查是否安装微信或手动打开微信订阅", ShadowToast.getTextOfLatestToast());
        ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        // The package needs both the activity and a MAIN/LAUNCHER filter before command 14 starts
        // it.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(weChat);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(weChat, launcher);
        new CommandRequest<>(14).setPage(main).router();
        assertEquals("com.tencent.mm", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
    }

    /** Taps the carrier item, whose jump starts the data collection for a result. */
    private static ShadowActivity.IntentForResult collect(Activity center, View content) {
        // Two seconds pass before each tap, so repeated rounds in the loop are not fired back to
        // back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((View) text(content, "运营商认证").getParent()).performClick();
        return shadowOf(center).getNextStartedActivityForResult();
    }

    private static int count(View root, String text) {
        // Counts this view when it is a TextView with the exact text, then recurses into ViewGroup
        // children; returns 0 for a tree with no match.
        int found = root instanceof TextView && text.equals(((TextView) root).getText().toString()) ? 1 : 0;
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            found += count(((android.view.ViewGroup) root).getChildAt(i), text);
        }
        return found;
    }

    private static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null ? new View(RuntimeEnvironment.getApplication()) : popup.getContentView();
    }

    private static int rows(ListView list) {
        // Reads the wrapped adapter's count, so header and footer views are left out.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }
}
