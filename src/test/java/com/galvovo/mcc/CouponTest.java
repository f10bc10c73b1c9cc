/*
 * Drives the coupon screens, the period picker and the repay-voucher dialog from a started
 * MainActivity against the stub server. Coupon screens are reached through router commands, and
 * each started activity is built from the intent MainActivity recorded. The dialogs are built
 * directly and shown, and their views, callbacks and EventBus events are checked.
 */
package com.galvovo.mcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.galvovo.mcc.common.dialog.PickerStyleDiaog;
import com.galvovo.mcc.common.router.CommandRequest;
import com.galvovo.mcc.coupon.BenefitActivity;
import com.galvovo.mcc.coupon.cash_red_envelope.CashRedEnvelopeActivity;
import com.galvovo.mcc.coupon.repay_cash_voucher.RepayCashVoucherHintDialog;
import com.galvovo.mcc.events.main.ChangeTabMainEvent;
import com.galvovo.mcc.main.MainActivity;
import com.galvovo.mcc.repository.http.entity.coupon.CashVoucherBean;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Coupons, and the picker and voucher dialogs as a caller drives them. */
public class CouponTest extends AppTestBase {

    @Test
    public void couponsListTheUsersRedPackagesAndCashRedEnvelopes() throws Exception {
        MainActivity main = startMain().get();
        login("13800000001");
        // Routing only records a start intent from the main screen; the next line builds
        // BenefitActivity from it.
        new CommandRequest<>(2005).setPage(main).router();
        BenefitActivity benefit = Robolectric.buildActivity(BenefitActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = findList(benefit.findViewById(R.id.benefit_list));
        idleUntil(() -> list.getAdapter().getCount() > 3);
        // Expected per row: only the first amount uses home_tag_color and hides the expired mark;
        // rows 1 and 2 use global_label_color and show it, and no row is enabled.
        int[] colors = {R.color.home_tag_color, R.color.global_label_color, R.color.global_label_color};
        for (int i = 0; i < 3; i++) {
            View row = row(list, i);
            TextView amount = (TextView) row.findViewById(R.id.benefit_redPackage_item_money_tv);
            assertEquals(benefit.getResources().getColor(colors[i]), amount.getCurrentTextColor());
            View used = row.findViewById(R.id.benefit_redPackage_item_expired_iv);
            assertEquals(i == 0 ? View.GONE : View.VISIBLE, used.getVisibility());
            assertFalse(list.getAdapter().isEnabled(list.getHeaderViewsCount() + i));
        }
        assertEquals("回收加价券", ((TextView) row(list, 0).findViewById(R.id.benefit_redPackage_item_title_tv)).getText().toString());

        new CommandRequest<>(2010).setPage(main).router();
        CashRedEnvelopeActivity cash = Robolectric.buildActivity(CashRedEnvelopeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView envelopes = findList(cash.findViewById(R.id.benefit_list));
        // Waits for the text 现金红包 among the laid-out views or for more than one adapter item; the
        // first row's amount must then read 5.
        idleUntil(() -> text(envelopes, "现金红包") != null || envelopes.getAdapter().getCount() > 1);
        assertEquals("5", ((TextView) row(envelopes, 0).findViewById(R.id.benefit_redPackage_item_money_tv)).getText().toString());
    }

    @Test
    public void thePickerReportsTheShownValueOnceOnConfirm() throws Exception {
        MainActivity main = startMain().get();
        PickerStyleDiaog picker = new PickerStyleDiaog(main);
        List<String> values = Arrays.asList("1个月", "3个月", "6个月");
        // Index 1 is the initial choice, so the wheel starts on 3个月.
        picker.setData(values, 1, "期限", "请选择期限");
        final List<String> chosen = new ArrayList<>();
        // The listener joins value and index, so 6个月 at index 2 records "6个月2".
        picker.setOnValueSelectEvent((value, index) -> chosen.add(value + index));
        picker.show();
        assertTrue(text(picker.getWindow().getDecorView(), "请选择期限") != null);
        NumberPicker wheel = (NumberPicker) ((ViewGroup) picker.findViewById(R.id.common_dialog_picker_dialog_numberPicker)).getChildAt(0);
        // The wheel has no height until the dialog window is laid out, and the scroll below is
        // sized from that height.
        idleUntil(() -> wheel.getHeight() > 0);
        // NumberPicker shows three rows, so a third of its height is one row; scrolling up by it
        // is expected to move the choice from index 1 to 2.
        wheel.scrollBy(0, -wheel.getHeight() / 3);
        picker.findViewById(R.id.common_dialog_picker_dialog_confirm_tv).performClick();
        assertEquals(Arrays.asList("6个月2"), chosen);
        assertFalse(picker.isShowing());
    }

    @Test
    public void theVoucherDialogShowsTheVoucherAndGoesHomeOnConfirm() throws Exception {
        MainActivity main = startMain().get();
        TabListener listener = new TabListener();
        EventBus.getDefault().register(listener);
        RepayCashVoucherHintDialog dialog = new RepayCashVoucherHintDialog(main).builder();
        CashVoucherBean bean = new CashVoucherBean();
        bean.setUse_case("3");
        bean.setAmount("30");
        // The color field gets an image URL; the card image's tag being a Glide Request shows the
        // dialog started loading it.
        bean.setColor(server.url("/img/banner1.png"));
        dialog.setData(bean);
        dialog.show();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("30", ((TextView) root.findViewById(R.id.tv_vouchermoney)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_symbol).getVisibility());
        assertTrue(root.findViewById(R.id.iv_card).getTag() instanceof Request);
        // Runs queued tasks one at a time, at most 100, so a task that keeps reposting cannot hang
        // the test; the assert after requires the queue to have drained.
        for (int i = 0; i < 100 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelableOnTouchOutside());
        root.findViewById(R.id.tv_confirm).performClick();
        // Confirm must post ChangeTabMainEvent for tab 0 exactly once and dismiss the dialog.
        assertEquals(Arrays.asList(0), listener.tabs);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Use case 1 puts the title in the amount view and hides the symbol; the same dialog and
        // root view are reused.
        bean.setUse_case("1");
        bean.setTitle("免息券");
        dialog.setData(bean);
        dialog.show();
        assertEquals("免息券", ((TextView) root.findViewById(R.id.tv_vouchermoney)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.tv_symbol).getVisibility());
        ShadowDialog.getLatestDialog().onBackPressed();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * greenrobot EventBus 2 finds handlers by the public method name onEvent and the parameter
     * type, so name and signature must stay.
     */
    public static class TabListener {
        final List<Integer> tabs = new ArrayList<>();

        public void onEvent(ChangeTabMainEvent event) {
            tabs.add(event.getTab());
        }
    }
}
