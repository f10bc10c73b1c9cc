/*
 * Tests the home tab of MainActivity against the stub server: banner taps, the order status card
 * and button after login, the dragged floating banner, and the card layout chosen per item type.
 * Where a test edits the server's seed user, it does so before starting the activity, then waits
 * with idleUntil for the answers to fill the views.
 */
package com.galvovo.mcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovo.mcc.common.webview.page.LoanWebViewActivity;
import com.galvovo.mcc.home.RecyclerViewHolder;
import com.galvovo.mcc.home.record.RecycleRecordActivity;
import com.galvovo.mcc.main.MainActivity;
import com.galvovo.mcc.repository.http.entity.app.HomeIndexResponseBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Home: banner, status card, action button and floating banner against the server. */
public class HomeTest extends AppTestBase {

    @Test
    public void homeFollowsTheServerAndTheSignedInUser() throws Exception {
        JsonObject user = server.users.get("13800000001");
        // Card type 7 maps to the order layout and home_order_failed, matching the table in
        // cardTypesPickTheirLayoutAndOrderStyle and the status asserted after login.
        user.addProperty("certified", true);
        user.addProperty("phone_type", 8);
        user.add("orders", JsonParser.parseString("[{card_type:7,title:'t0',info:'i0'},{card_type:7,title:'t1',info:'i1'},"
                + "{card_type:7,title:'t2',info:'i2'},{card_type:7,title:'t3',info:'i3'}]"));
        // Built without startMain, so the wait is on the banner having both of its pages.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ViewGroup banner = (ViewGroup) main.findViewById(R.id.home_banner);
        idleUntil(() -> banner.getChildCount() == 2);
        banner.getChildAt(0).performClick();
        Intent web = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(LoanWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web screen receives the banner's link in the url extra as the relative path.
        assertEquals("/credit/web/page/activity", web.getStringExtra("url"));

        login("13800000001");
        idleUntil(() -> main.findViewById(R.id.home_recycler_status_order_title_text) != null);
        TextView status = (TextView) main.findViewById(R.id.home_recycler_status_order_title_text);
        assertEquals("订单审核未通过", status.getText().toString());
        assertEquals(main.getResources().getColor(R.color.home_order_failed), status.getCurrentTextColor());
        // The card's item2 row shows the third order's info, i2.
        assertEquals("i2", ((TextView) main.findViewById(R.id.home_recycler_status_order_item2_content_text)).getText().toString());
        TextView button = (TextView) main.findViewById(R.id.home_button_tv);
        assertEquals("重新申请", button.getText().toString());
        assertTrue(button.isEnabled());
        button.performClick();
        assertEquals(RecycleRecordActivity.class.getName(), started(main));
    }

    @Test
    public void theFloatingBannerSnapsToTheNearerSideAndTapsRouteItsJump() throws Exception {
        MainActivity main = startMain().get();
        final ImageView floatView = (ImageView) main.findViewById(R.id.home_float_banner_iv);
        idleUntil(() -> floatView.getVisibility() == View.VISIBLE);
        float right = floatView.getX();
        // A 150 px drag left from the right-docked spot is expected to end nearer the left edge,
        // where the view snaps to x 10.
        touch(floatView, MotionEvent.ACTION_DOWN, right + 10);
        touch(floatView, MotionEvent.ACTION_MOVE, right - 140);
        touch(floatView, MotionEvent.ACTION_UP, right - 140);
        assertEquals(10f, floatView.getX(), 0);
        // A 150 px drag right from x 20 snaps it back to the right at 320 - 10 - width, 320 being
        // the screen width the test assumes.
        touch(floatView, MotionEvent.ACTION_DOWN, 20);
        touch(floatView, MotionEvent.ACTION_MOVE, 170);
        touch(floatView, MotionEvent.ACTION_UP, 170);
        assertEquals(320 - 10 - floatView.getWidth(), floatView.getX(), 0);
        // Neither drag counts as a tap, so no activity started.
        assertEquals(null, started(main));
        // A down and up at one spot with no move counts as a tap and routes the banner's jump.
        touch(floatView, MotionEvent.ACTION_DOWN, 250);
        touch(floatView, MotionEvent.ACTION_UP, 250);
        assertEquals(LoanWebViewActivity.class.getName(), started(main));
    }

    @Test
    public void cardTypesPickTheirLayoutAndOrderStyle() throws Exception {
        MainActivity main = startMain().get();
        LinearLayout root = new LinearLayout(main);
        RecyclerViewHolder holder = new RecyclerViewHolder(main, root);
        int[] layouts = {R.id.home_recycler_status_init_title_text, R.id.home_recycler_status_selectedPhone_title_text,
                R.id.home_recycler_status_order_title_text};
        // Indexes layouts by type: types 0-2 and 10 use the init layout, 3-4 the selected-phone
        // layout, 5-9 the order layout; type 7, for example, expects
        // home_recycler_status_order_title_text.
        int[] layoutOfType = {0, 0, 0, 1, 1, 2, 2, 2, 2, 2, 0};
        int[] colors = {0, 0, 0, 0, 0, R.color.home_order_reviewing, R.color.home_order_send_money,
                R.color.home_order_failed, R.color.home_order_reviewing, R.color.home_order_failed};
        for (int type = 0; type <= 10; type++) {
            HomeIndexResponseBean.ItemBean item = new HomeIndexResponseBean.ItemBean();
            item.setType(type);
            holder.setData(item);
            // setData must replace root's content each time, leaving exactly one child.
            assertEquals(1, root.getChildCount());
            assertNotNull("type " + type, root.getChildAt(0).findViewById(layouts[layoutOfType[type]]));
            if (type >= 5 && type <= 9) {
                TextView status = (TextView) root.findViewById(R.id.home_recycler_status_order_title_text);
                assertEquals(main.getResources().getColor(colors[type]), status.getCurrentTextColor());
                int icon = root.findViewById(R.id.home_recycler_status_order_title_icon).getVisibility();
                // Every order type shows the title icon except type 8.
                assertEquals("type " + type, type == 8 ? View.GONE : View.VISIBLE, icon);
            }
        }
    }

    /**
     * The event has no offset, so x is also its raw x; y is fixed at 300 and both times are 0.
     */
    private static void touch(View view, int action, float rawX) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, rawX, 300, 0));
    }
}
