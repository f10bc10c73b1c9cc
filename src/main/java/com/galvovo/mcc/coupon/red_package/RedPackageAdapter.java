/*
 * Shows red-package list rows: each row binds amount, date text, title and bank name from a
 * RedPackageFragmentBean, then colours the amount and its currency sign and picks a stamp image
 * from the status string. The adapter makes one holder type and reports every position as
 * disabled. In the holder, initView finds the views and initLisenter registers a global-layout
 * listener on the amount view that reads benefitMoneyTv, so it depends on initView having run
 * first. setData resets the amount view to full width on each bind, and that listener then shrinks
 * it to the measured text width after the next layout pass.
 */
package com.galvovo.mcc.coupon.red_package;

import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.common.base.EasyAdapter;
import com.galvovo.mcc.common.base.EasyViewHolder;
import com.galvovo.mcc.repository.http.entity.coupon.RedPackageFragmentBean;
import com.xybt.framework.Page;

import me.grantland.widget.AutofitTextView;

public class RedPackageAdapter extends EasyAdapter<RedPackageFragmentBean> {

    /**
     * Status codes compared with getIs_use(); a value outside these three matches no branch, so
     * the colours and stamp image stay as the views last showed them.
     */
    private static final String STATUS_VALID = "1";
    private static final String STATUS_USED = "2";
    private static final String STATUS_EXPIRED = "3"; //红包状态

    public RedPackageAdapter(Page page) {
        super(page);
    }

    @Override
    protected BenefitHolder createViewHolder(ViewGroup parent, int viewType) {
        return new RedPackageAdapter.BenefitHolder(parent);
    }

    @Override
    public boolean isEnabled(int position) {
        // Returns false for every position, so no row reports itself as enabled.
        return false;
    }


    /**
     * Holder for one row, inflated from benefit_redpackage_item; the fields below are filled once
     * in initView and rewritten on every setData.
     */
    private class BenefitHolder extends EasyViewHolder.AdapterViewHolder<RedPackageFragmentBean> {
        /**
         * 金额符号
         */
        private TextView benefitMoneyTagTv;
        /**
         * 金额数量
         */
        private AutofitTextView benefitMoneyTv;
        /**
         * 标题
         */
        private TextView titleTv;
        /**
         * 到期或者结束时间
         */
        private TextView benefitTimeTv;
        /**
         * 还款银行名称
         */
        private TextView bankNameTv;
        /**
         * 当前优惠券状态(未失效图标，已使用图标，已失效图标)
        **/
        private ImageView benefitExpiredIv;

        BenefitHolder(ViewGroup parent) {
            super(RedPackageAdapter.this, parent, R.layout.benefit_redpackage_item);
        }

        @Override
        protected void initView() {
            super.initView();
            benefitMoneyTagTv = $(R.id.benefit_redPackage_item_money_tag_tv);
            benefitMoneyTv = $(R.id.benefit_redPackage_item_money_tv);
            titleTv = $(R.id.benefit_redPackage_item_title_tv);
            benefitTimeTv = $(R.id.benefit_redPackage_item_time_tv);
            bankNameTv = $(R.id.benefit_redPackage_item_name_tv);
            benefitExpiredIv = $(R.id.benefit_redPackage_item_expired_iv);
        }

        @Override
        protected void initLisenter() {
            super.initLisenter();
            //布局完成后按文本实际宽度设置控件宽度
            benefitMoneyTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    TextPaint paint = benefitMoneyTv.getPaint();
                    // Measures the text in the view's own paint, so font size and typeface count,
                    // e.g. "50" measuring 37.6 px gives a width of (int) 37.6 + 2 = 39 px.
                    float width = paint.measureText(benefitMoneyTv.getText().toString()); // 得到总体长度

                    // The cast needs the amount view's parent to be a LinearLayout, otherwise it
                    // throws ClassCastException.
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) benefitMoneyTv.getLayoutParams();
                    // Set only on a change: setting it lays the row out again, which calls this again.
                    if (linearParams.width != (int) width + 2) {
                        linearParams.width = (int) width + 2;
                        benefitMoneyTv.setLayoutParams(linearParams);
                    }
                }
            });
        }

        @Override
        public void setData(RedPackageFragmentBean redPackageFragmentBean) {
            super.setData(redPackageFragmentBean);
            // Resetting to MATCH_PARENT makes the width differ from the measured text width plus
            // 2, so the layout listener sizes the view again for the new amount.
            benefitMoneyTv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Calling equals on the constant keeps a null status from throwing; null simply falls
            // through all three branches.
            if (STATUS_VALID.equals(redPackageFragmentBean.getIs_use())) {
                //未失效
                benefitMoneyTv.setTextColor(page.context().getResources().getColor(R.color.home_tag_color));
                benefitMoneyTagTv.setTextColor(page.context().getResources().getColor(R.color.home_tag_color));
                benefitExpiredIv.setVisibility(View.GONE);
            } else if (STATUS_USED.equals(redPackageFragmentBean.getIs_use())) {
                //已使用
                benefitMoneyTv.setTextColor(page.context().getResources().getColor(R.color.global_label_color));
                benefitMoneyTagTv.setTextColor(page.context().getResources().getColor(R.color.global_label_color));
                benefitExpiredIv.setVisibility(View.VISIBLE);
                // Keeps the stamp's aspect ratio when the ImageView bounds are computed.
                benefitExpiredIv.setAdjustViewBounds(true);
                benefitExpiredIv.setImageResource(R.drawable.benefit_used);
            } else if (STATUS_EXPIRED.equals(redPackageFragmentBean.getIs_use())) {
                //已失效
                benefitMoneyTv.setTextColor(page.context().getResources().getColor(R.color.global_label_color));
                benefitMoneyTagTv.setTextColor(page.context().getResources().getColor(R.color.global_label_color));
                benefitExpiredIv.setVisibility(View.VISIBLE);
                benefitExpiredIv.setAdjustViewBounds(true);
                benefitExpiredIv.setImageResource(R.drawable.benefit_expired);
            }
            // String.valueOf gives the amount's text form; the layout listener then sizes the view
            // to that text.
            benefitMoneyTv.setText(String.valueOf(redPackageFragmentBean.getAmount()));
            benefitTimeTv.setText(redPackageFragmentBean.getStr_date());
            titleTv.setText(redPackageFragmentBean.getTitle());
            bankNameTv.setText(redPackageFragmentBean.getBank_name());
        }
    }

}
