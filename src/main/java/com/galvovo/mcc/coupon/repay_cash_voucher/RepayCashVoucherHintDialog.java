/*
 * Shows a centred dialog describing a repayment voucher, with a confirm button and a close icon.
 * Calls must follow the order constructor, builder(), then setData and show: the constructor keeps
 * the default display, builder() inflates the layout, finds every view, wires the clicks and
 * creates the Dialog, and setData writes into those views. Confirm posts a ChangeTabMainEvent(0)
 * to the default EventBus and closes the dialog, while the close icon only closes it. setData also
 * sizes the amount and coupon-name views to their measured text width after each layout pass.
 */
package com.galvovo.mcc.coupon.repay_cash_voucher;

import android.app.Dialog;
import android.content.Context;
import android.text.TextPaint;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.events.main.ChangeTabMainEvent;
import com.galvovo.mcc.repository.http.entity.coupon.CashVoucherBean;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.xybt.framework.Page;
import com.xybt.lib.image.loader.glide.GlideImageLoader;

import de.greenrobot.event.EventBus;

import me.grantland.widget.AutofitTextView;

public class RepayCashVoucherHintDialog {
    private final Page page;
    private TextView tv_main_title;
    private TextView tv_symbol, tv_sub_title;
    private TextView tv_loan_amount, tv_loan_term, tv_time;
    private TextView tv_confirm;

    private AutofitTextView tv_vouchermoney;
    private AutofitTextView tv_coupon_name2;
    private Display display;
    private Dialog dialog;
    private ImageView iv_card, img_cloose;

    public RepayCashVoucherHintDialog(Page page) {
        this.page = page;
        WindowManager windowManager = (WindowManager) page.context().getSystemService(Context.WINDOW_SERVICE);
        // Kept only so builder() can size the dialog from the screen width.
        display = windowManager.getDefaultDisplay();
    }

    public RepayCashVoucherHintDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(page.context()).inflate(R.layout.repayment_voucher_hint_dialog, null);
        // Minimum width is the display width less 30 dp in pixels, e.g. a 1080 px display where 30
        // dp is 90 px gives 990 px.
        view.setMinimumWidth(display.getWidth() - ConvertUtil.dip2px(page.context(), 30));

        // 获取自定义Dialog布局中的控件
        tv_main_title = view.findViewById(R.id.tv_main_title);
        tv_symbol = view.findViewById(R.id.tv_symbol);
        tv_sub_title = view.findViewById(R.id.tv_sub_title);
        tv_loan_amount = view.findViewById(R.id.tv_loan_amount);
        tv_loan_term = view.findViewById(R.id.tv_loan_term);
        tv_time = view.findViewById(R.id.tv_time);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_vouchermoney = view.findViewById(R.id.tv_vouchermoney);
        tv_coupon_name2 = view.findViewById(R.id.tv_coupon_name2);
        iv_card = view.findViewById(R.id.iv_card);
        img_cloose = view.findViewById(R.id.img_cloose);
        // initClick reads tv_confirm and img_cloose, so it must run after the findViewById calls
        // above; it is public but only works once builder() has found the views.
        initClick();
        // 定义Dialog布局和参数
        dialog = new Dialog(page.context(), R.style.ActionSheetDialogStyle);
        // The back key can cancel the dialog, but a touch outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        return this;
    }

    public void initClick() {
        tv_confirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The event goes to whatever subscribers are registered on the default bus; the
                // dialog closes right after posting.
                EventBus.getDefault().post(new ChangeTabMainEvent(0));
                dismiss();
            }
        });
        img_cloose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                dismiss();
            }
        });
    }

    public void setData(CashVoucherBean bean) {
        if (bean != null) {
            // The card image is loaded only when getColor() is not blank; otherwise iv_card keeps
            // whatever the layout gave it.
            if (!StringUtil.isBlank(bean.getColor())) {
                GlideImageLoader.loadImageView(page, bean.getColor(), iv_card);
            }
            // Use case "3" shows the numeric amount with the currency symbol, e.g. amount 50 shows
            // "50"; every other use case, null included, hides the symbol and shows the title
            // instead.
            if ("3".equals(bean.getUse_case())) {
                tv_vouchermoney.setText(bean.getAmount() + "");
                tv_symbol.setVisibility(View.VISIBLE);
            } else {
                tv_symbol.setVisibility(View.GONE);
                tv_vouchermoney.setText(bean.getTitle());
            }
            tv_coupon_name2.setText(bean.getCoupon_name2());
            tv_sub_title.setText(bean.getSub_title());
            tv_loan_term.setText(bean.getLoan_term());
            tv_time.setText(bean.getTime());
            tv_main_title.setText(bean.getMain_title());
            tv_loan_amount.setText(bean.getLoan_amount());
            // 金额数量
            final AutofitTextView vouchermoney = tv_vouchermoney;
            tv_vouchermoney.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    TextPaint paint = vouchermoney.getPaint();
                    // Example: text measuring 61.8 px gives a width of (int) 61.8 + 2 = 63 px; the
                    // extra 2 px covers the dropped fraction.
                    float width = paint.measureText(vouchermoney.getText().toString()); // 得到总体长度
                    // Both sizing listeners need the view's parent to be a LinearLayout, or the
                    // cast throws ClassCastException.
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) vouchermoney.getLayoutParams();
                    // Set only on a change: setting it lays the dialog out again, which calls this again.
                    if (linearParams.width != (int) width + 2) {
                        linearParams.width = (int) width + 2;
                        vouchermoney.setLayoutParams(linearParams);
                    }
                }
            });
            // 优惠券名称
            final AutofitTextView coupon_name = tv_coupon_name2;
            tv_coupon_name2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    TextPaint paint = coupon_name.getPaint();
                    float width = paint.measureText(coupon_name.getText().toString()); // 得到总体长度
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) coupon_name.getLayoutParams();
                    // Set only on a change: setting it lays the dialog out again, which calls this again.
                    if (linearParams.width != (int) width + 2) {
                        linearParams.width = (int) width + 2;
                        coupon_name.setLayoutParams(linearParams);
                    }
                }
            });
        }
    }


    public void show() {
        // Does nothing before builder() has run or while the dialog is already visible.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        // Both click handlers end here; it does nothing if the dialog was never built or is
        // already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
