/*
 * Drives a list of MoreNewItemBean rows and picks one of four holders by switching on a style type
 * value: 2 gives a titled row, 5 a divider, 6 a titled row with a red dot, and any other value a
 * blank spacer. The two clickable holders read the adapter's login flag when tapped. A logged-out
 * user is sent to login; otherwise the item's jump, toast, dialog and tracking actions run. The
 * flag is set from outside through setLogin_state and stays false until then.
 */
package com.galvovo.mcc.more;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.common.BuriedPointCount;
import com.galvovo.mcc.common.base.EasyAdapter;
import com.galvovo.mcc.common.base.EasyViewHolder;
import com.galvovo.mcc.common.router.CommandRouter;
import com.galvovo.mcc.repository.http.entity.base.OperateDialogBean;
import com.galvovo.mcc.repository.http.entity.user.MoreNewItemBean;
import com.galvovo.mcc.ucenter.UserCenter;
import com.galvovo.mcc.util.DialogManager;
import com.galvovo.utils.StringUtil;
import com.socks.library.KLog;
import com.xybt.framework.Page;
import com.xybt.lib.image.loader.glide.GlideImageLoader;

public class MoreItemAdapter extends EasyAdapter<MoreNewItemBean> {
    /**
     * Read by the click listeners at tap time, not at bind time, so a change takes effect without
     * rebinding; it starts false, which sends every tap to login.
     */
    private boolean login_state;

    public MoreItemAdapter(Page page) {
        super(page);
    }

    @Override
    public int getViewTypeCount() {
        // Adapter views need getItemViewType to fall between 0 and 6, so a style type of 7 or more
        // would be out of range.
        return 7;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's style type doubles as the view type, so the values 2, 5 and 6 tested in
        // createViewHolder come from the data.
        return getItem(position).getStyle().getType();
    }

    @Override
    protected EasyViewHolder.AdapterViewHolder<MoreNewItemBean> createViewHolder(ViewGroup parent, int viewType) {
        // Each call builds a new holder; the log line only reports how many items are loaded.
        KLog.d("datas:"+datas.size());
        // Any type other than 2, 5 and 6 falls back to the plain spacer holder.
        switch (getItemViewType(viewType)) {
            case 2:
                return new TitleViewHolder(parent);
            case 5:
                return new DividingLineViewHolder(parent);
            case 6:
                return new RedHotViewHolder(parent);
            default:
                return new IntervalViewHolder(parent);
        }
    }

    //间隔vIewHolder，用于在item之间显示灰色间隔
    class IntervalViewHolder extends EasyViewHolder.AdapterViewHolder<MoreNewItemBean> {
        public IntervalViewHolder(ViewGroup parent) {
            super(MoreItemAdapter.this, parent, R.layout.common_item_interval_layout);
        }

        @Override
        protected void initLisenter() {
            super.initLisenter();
            // Replaces whatever listener the base class installed, so tapping a spacer does
            // nothing.
            root.setOnClickListener(null);
        }
    }

    //分割线viewHolder，用于显示item左边空出一定边距，且有分割线
    class DividingLineViewHolder extends EasyViewHolder.AdapterViewHolder<MoreNewItemBean> {
        public DividingLineViewHolder(ViewGroup parent) {
            super(MoreItemAdapter.this, parent, R.layout.view_divider_margin_15);
        }
    }

    //标题viewHolder
    class TitleViewHolder extends EasyViewHolder.AdapterViewHolder<MoreNewItemBean> {

        @BindView(R.id.common_item_title_icon_iv)
        ImageView iconImage;
        @BindView(R.id.common_item_title_title_tv)
        TextView titleText;
        @BindView(R.id.common_item_title_subtitle_tv)
        TextView tvSubTitle;


        public TitleViewHolder(ViewGroup parent) {
            super(MoreItemAdapter.this, parent, R.layout.common_item_title_layout);
        }

        @Override
        protected void initLisenter() {
            super.initLisenter();
            root.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A logged-out tap only opens login; none of the item's actions below run.
                    if (!login_state) {
                        UserCenter.instance().toLogin(page);
                        return;
                    }
                    // Jump, toast and dialog are checked independently, so one tap can route, show
                    // a toast and open a dialog together.
                    if (data != null && !StringUtil.isBlank(data.getOperate().getJump())) {
                        CommandRouter.convert(data.getOperate().getJump()).request().setPage(page).router();
                    }
                    if(!StringUtil.isBlank(data.getOperate().getToast_tip())){
                        page.showToast(data.getOperate().getToast_tip());
                    }
                    final OperateDialogBean dialogBean = data.getOperate().getDialog();
                    if(dialogBean!=null) {
                        // The listener passed here routes to the dialog's own jump when that jump
                        // is non-blank.
                        DialogManager.showAuthCenterItemDialog(page.activity(), dialogBean.getTitle(), dialogBean.getContent(), dialogBean.getSurebtn_text(), dialogBean.getCancelbtn_text(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(!StringUtil.isBlank(dialogBean.getJump())){
                                    CommandRouter.convert(dialogBean.getJump()).request().setPage(page).router();
                                }
                            }
                        });
                    }
                    // Tracking is recorded for every logged-in tap, keyed by the style key and
                    // title.
                    BuriedPointCount.buriedPoint(data.getStyle().getKey(), data.getStyle().getTitle());
                }
            });
        }

        @Override
        public void setData(MoreNewItemBean mySettingItemBean) {
            super.setData(mySettingItemBean);
            // A null item hides the whole row, so a reused holder shows nothing of its previous
            // item.
            if(data == null){
                root.setVisibility(View.GONE);
            } else {
                root.setVisibility(View.VISIBLE);
                // The icon is loaded fit-center through Glide, tied to the page.
                GlideImageLoader.loadImageViewFitCenter(page, data.getStyle().getIcon(), iconImage);
                setTextView(titleText, data.getStyle().getTitle());
                setTextView(tvSubTitle, data.getStyle().getValue());
            }
        }

        /**
         * Blank text makes the view INVISIBLE, which keeps its space in the layout; other text is
         * parsed as HTML, so markup such as <b> in a title is rendered.
         */
        private void setTextView(TextView textView, String textStr){
            if (StringUtil.isBlank(textStr)) {
                textView.setVisibility(View.INVISIBLE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(Html.fromHtml(textStr));
            }
        }
    }
    //带红点的viewHolder，用于item红点显示
    class RedHotViewHolder extends EasyViewHolder.AdapterViewHolder<MoreNewItemBean> {
        @BindView(R.id.common_item_red_hot_icon_iv)
        ImageView iconImage;
        @BindView(R.id.common_item_red_hot_title_tv)
        TextView titleText;
        @BindView(R.id.common_item_red_hot_reddot_iv)
        ImageView redHotImage;
        @BindView(R.id.common_item_title_subtitle_tv)
        TextView tvSubTitle;
        public RedHotViewHolder(ViewGroup parent) {
            super(MoreItemAdapter.this, parent, R.layout.common_item_red_hot_layout);
        }

        @Override
        protected void initLisenter() {
            super.initLisenter();
            root.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!login_state) {
                        UserCenter.instance().toLogin(page);
                    } else {
                        if (data != null && !StringUtil.isBlank(data.getOperate().getJump())) {
                            CommandRouter.convert(data.getOperate().getJump()).request().setPage(page).router();
                        }
                        if(!StringUtil.isBlank(data.getOperate().getToast_tip())){
                            page.showToast(data.getOperate().getToast_tip());
                        }
                        final OperateDialogBean dialogBean = data.getOperate().getDialog();
                        if(dialogBean!=null) {
                            DialogManager.showAuthCenterItemDialog(page.activity(), dialogBean.getTitle(), dialogBean.getContent(), dialogBean.getSurebtn_text(), dialogBean.getCancelbtn_text(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(!StringUtil.isBlank(dialogBean.getJump())){
                                        CommandRouter.convert(dialogBean.getJump()).request().setPage(page).router();
                                    }
                                }
                            });
                        }
                        BuriedPointCount.buriedPoint(data.getStyle().getKey(), data.getStyle().getTitle());
                        // The dot is hidden at once, and the tap is stored through
                        // MoreRedPointHelper under the item's style key.
                        redHotImage.setVisibility(View.INVISIBLE);
                        MoreRedPointHelper.setTouchedShowRecordRedDot(page.activity(), data.getStyle().getKey(), true);
                    }
                }
            });
        }
        @Override
        public void setData(MoreNewItemBean mySettingItemBean) {
            super.setData(mySettingItemBean);
            GlideImageLoader.loadImageViewFitCenter(page, data.getStyle().getIcon(), iconImage);
            setTextView(titleText, data.getStyle().getTitle());
            setTextView(tvSubTitle, data.getStyle().getValue());
            // Whether the dot shows is left to MoreRedPointHelper, which gets the style key and
            // the item's red-dot timestamp.
            MoreRedPointHelper.showRedRound(page.activity(), data.getStyle().getKey(), redHotImage, data.getStyle().getRedhot_timestamp());
        }
        /**
         * Same rule as the title holder: blank text hides the view without freeing its space, and
         * other text is rendered from HTML.
         */
        private void setTextView(TextView textView, String textStr){
            if (StringUtil.isBlank(textStr)) {
                textView.setVisibility(View.INVISIBLE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(Html.fromHtml(textStr));
            }
        }
    }

    /**
     * Called by MoreNewFragment with each successful response, before the rows are refreshed.
     */
    public void setLogin_state(boolean login_state) {
        this.login_state = login_state;
    }

}
