/*
 * Tests MainActivity's tab bar and routing against the stub server. Each test edits the server's
 * seed before startMain so the tabs built from its answer reflect the change. It then logs a seed
 * user in and checks tab selection, started activities and saved flags as taps, EventBus events
 * and router commands act on the screen.
 */
package com.galvovo.mcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galvovo.mcc.certification_center.CertificationCenterActivity;
import com.galvovo.mcc.common.router.CommandRequest;
import com.galvovo.mcc.events.RefreshUIEvent;
import com.galvovo.mcc.events.main.ChangeTabMainEvent;
import com.galvovo.mcc.main.MainActivity;
import com.galvovo.mcc.more.MoreFragment;
import com.galvovo.mcc.repository.http.entity.app.ConfigItemBean;
import com.galvovo.mcc.repository.share_preference.SPApi;
import com.galvovo.mcc.ucenter.init.RegisterPhoneActivity;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** The tab bar and main routing, from the main screen as the app starts it. */
public class MainScreenTest extends AppTestBase {

    @Test
    public void tabBarFollowsTheServerAndGatesTabsBehindLogin() throws Exception {
        ConfigItemBean hotDot = new ConfigItemBean();
        hotDot.setIs_show_hotdot(1);
        // The hot-dot flag is set both in the local config and in the server seed, so either
        // source gives the same value.
        SPApi.config().save(hotDot);
        server.seed.getAsJsonObject("config").addProperty("is_show_hotdot", 1);
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.main_tab_bar_rg);
        // Tab buttons are found by id; the test expects the last tab to have id 3 and the first id
        // 0.
        RadioButton mine = (RadioButton) tabs.findViewById(3);
        assertEquals("首页", ((RadioButton) tabs.getChildAt(0)).getText().toString());
        assertEquals("我的", mine.getText().toString());
        assertEquals(0, tabs.getCheckedRadioButtonId());

        // Signed out, the tap starts RegisterPhoneActivity, keeps tab 0 checked and never creates
        // MoreFragment.
        mine.performClick();
        assertEquals(RegisterPhoneActivity.class.getName(), started(main));
        assertEquals(0, tabs.getCheckedRadioButtonId());
        assertNull(MoreFragment.fragment);

        login("13800000001");
        SPApi.config().setClickMyhotDot(true);
        // Waits until the tab's top compound drawable is set.
        idleUntil(() -> mine.getCompoundDrawables()[1] != null);
        Drawable redDot = mine.getCompoundDrawables()[1];
        // The pause and resume fall between login and the next tap; the tab is expected to open
        // only after them.
        controller.pause().resume();
        mine.performClick();
        assertEquals(3, tabs.getCheckedRadioButtonId());
        idleUntil(() -> MoreFragment.fragment.isAdded());
        // Opening the tab must clear the clicked flag and replace the top drawable.
        assertFalse(SPApi.config().getClickMyhotDot());
        assertNotSame(redDot, mine.getCompoundDrawables()[1]);

        EventBus.getDefault().post(new ChangeTabMainEvent(0));
        assertEquals(0, tabs.getCheckedRadioButtonId());
        RefreshUIEvent liftQuota = new RefreshUIEvent(0);
        liftQuota.setGotoLiftquota(6);
        // A RefreshUIEvent with gotoLiftquota 6 is expected to start CertificationCenterActivity.
        EventBus.getDefault().post(liftQuota);
        assertEquals(CertificationCenterActivity.class.getName(), started(main));
    }

    @Test
    public void mainCommandsOpenTheMainScreenOnTheirTab() throws Exception {
        // deepCopy keeps the seed's second tab as it was; only the added copy gets tag 1.
        JsonObject recycle = server.seed.getAsJsonArray("tabs").get(1).getAsJsonObject().deepCopy();
        recycle.addProperty("tag", 1);
        server.seed.getAsJsonArray("tabs").add(recycle);
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.main_tab_bar_rg);
        login("13800000001");
        controller.pause().resume();

        // Command 17 restarts MainActivity with NEW_TASK and CLEAR_TOP and checks tab 3 in the
        // running instance.
        new CommandRequest<>(17).setPage(main).router();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
        assertEquals(3, tabs.getCheckedRadioButtonId());
        new CommandRequest<>(4).setPage(main).router();
        assertEquals(0, tabs.getCheckedRadioButtonId());
        // Command 13 is expected to check tab 1, the tab whose tag was seeded above.
        new CommandRequest<>(13).setPage(main).router();
        assertEquals(1, tabs.getCheckedRadioButtonId());

        // Command 7 restarts MainActivity, sets show_future_popup in sp_app and finishes the
        // current instance.
        new CommandRequest<>(7).setPage(main).router();
        assertEquals(MainActivity.class.getName(), started(main));
        SharedPreferences app = main.getSharedPreferences("sp_app", 0);
        assertTrue(app.getBoolean("show_future_popup", false));
        assertTrue(main.isFinishing());
    }
}
