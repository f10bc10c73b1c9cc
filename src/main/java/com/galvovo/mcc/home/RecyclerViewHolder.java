/*
 * Shows one home-screen status card inside a LinearLayout, choosing among three child holders by
 * the item's type. setData maps the type to a view type, builds a matching child holder only when
 * that kind changes, keeps its root at index 0 of the layout and passes the same item on. The init
 * child shows a title and optional default info, the selected-phone child a title with an optional
 * route plus a phone image and HTML text, and the order child a colored status line, up to three
 * order rows and a routed click.
 */
package com.galvovo.mcc.home;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovo.mcc.R;
import com.galvovo.mcc.common.base.EasyViewHolder;
import com.galvovo.mcc.common.router.CommandRequest;
import com.galvovo.mcc.common.router.CommandRouter;
import com.galvovo.mcc.repository.http.entity.app.HomeIndexResponseBean;
import com.galvovo.utils.StringUtil;
import com.xybt.framework.Page;
import com.xybt.lib.image.loader.glide.GlideImageLoader;

import java.util.List;

public class RecyclerViewHolder extends EasyViewHolder<LinearLayout, HomeIndexResponseBean.ItemBean> {

    /**
     * Kind of child holder currently at index 0; VIEW_TYPE_DEFAULT means none has been added yet.
     */
    private int currViewType = VIEW_TYPE_DEFAULT;
    /**
     * Child holder whose root sits at index 0 of root; replaced whenever the view type changes.
     */
    private EasyViewHolder<View, HomeIndexResponseBean.ItemBean> itemViewHolder;

    private static final int VIEW_TYPE_DEFAULT = -1;
    private static final int VIEW_TYPE_INIT = 0;
    private static final int VIEW_TYPE_SELECTED_PHONE = 1;
    private static final int VIEW_TYPE_ORDER = 2;

    public RecyclerViewHolder(Page page, LinearLayout root) {
        super(page, root);
        // Seeding an empty item makes setData create and add the first child holder here, chosen
        // by whatever type an empty item reports.
        setData(new HomeIndexResponseBean.ItemBean());
    }

    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * Reuses the child holder while the view type stays the same and swaps it only on a change, so
     * repeated updates of one kind rebind existing views instead of inflating a layout. Example:
     * an order-type item after an init item removes the init root at index 0, adds a new order
     * holder's root there and records VIEW_TYPE_ORDER.
     */
    @Override
    public void setData(HomeIndexResponseBean.ItemBean itemBean) {
        super.setData(itemBean);
        // A null item leaves the current child and view type untouched.
        if (this.data != null) {
            if (currViewType == VIEW_TYPE_DEFAULT) {
                itemViewHolder = createViewHolder();
                root.addView(itemViewHolder.getRoot(), 0);
            } else if (currViewType != getItemViewType()) {
                // Only index 0 is removed, so other children of root stay in place; this relies on
                // the previous child's root still being at index 0.
                root.removeViewAt(0);
                itemViewHolder = createViewHolder();
                root.addView(itemViewHolder.getRoot(), 0);
            }
            currViewType = getItemViewType();
            // Forwarded on every call, including the first, because the child shows only what it
            // receives through setData.
            itemViewHolder.setData(this.data);
        }
    }

    // Maps the item's data type to the view type that displays it
    private int getItemViewType() {
        int viewType;
        int dataType = this.data.getType();
        // Two types go to the selected-phone view and five order types to the order view; the
        // unlogged-in type and any unlisted type fall back to the init view, so an unrecognized
        // type still gets a card.
        switch (dataType) {
            case HomeIndexResponseBean.ItemBean.TYPE_UNLOGIN:
                viewType = VIEW_TYPE_INIT;
                break;
            case HomeIndexResponseBean.ItemBean.TYPE_EVALUATING:
            case HomeIndexResponseBean.ItemBean.TYPE_GET_QUOTA:
                viewType = VIEW_TYPE_SELECTED_PHONE;
                break;
            case HomeIndexResponseBean.ItemBean.TYPE_ORDER_REVIEWING:
            case HomeIndexResponseBean.ItemBean.TYPE_ORDER_SEND_MONEY:
            case HomeIndexResponseBean.ItemBean.TYPE_ORDER_REVIEW_FAILED:
            case HomeIndexResponseBean.ItemBean.TYPE_ORDER_TRADING:
            case HomeIndexResponseBean.ItemBean.TYPE_ORDER_OVERDUE:
                viewType = VIEW_TYPE_ORDER;
                break;
            default:
                viewType = VIEW_TYPE_INIT;
                break;
        }
        return viewType;
    }

    /**
     * Builds a fresh child for the current item's view type; each child inflates its own layout in
     * its constructor, and setData calls this only when a new kind is needed.
     */
    protected EasyViewHolder<View, HomeIndexResponseBean.ItemBean> createViewHolder() {
        EasyViewHolder<View, HomeIndexResponseBean.ItemBean> viewHolder;
        switch (getItemViewType()) {
            case VIEW_TYPE_INIT:
                viewHolder = new InitViewHolder(page);
                break;
            case VIEW_TYPE_ORDER:
                viewHolder = new OrderViewHolder(page);
                break;
            case VIEW_TYPE_SELECTED_PHONE:
                viewHolder = new SelectedPhoneViewHolder(page);
                break;
            // getItemViewType returns only the three handled values, so this branch just keeps
            // viewHolder assigned.
            default:
                viewHolder = new InitViewHolder(page);
                break;
        }
        return viewHolder;
    }

    static class InitViewHolder extends EasyViewHolder<View, HomeIndexResponseBean.ItemBean> {

        @BindView(R.id.home_recycler_status_init_title_text)
        TextView titleText;
        @BindView(R.id.home_recycler_status_init_tip_text)
        TextView tipText;
        @BindView(R.id.home_recycler_status_init_recycler_time_text)
        TextView timeText;

        public InitViewHolder(Page page) {
            // Inflated with a null parent, so the layout root's own layout parameters are not
            // applied from XML; the LinearLayout supplies defaults when the root is added.
            super(page, LayoutInflater.from(page.activity()).inflate(R.layout.home_recycler_status_init, null));
        }

        @Override
        public void setData(HomeIndexResponseBean.ItemBean itemBean) {
            super.setData(itemBean);
            titleText.setText(data.getTitle());

            HomeIndexResponseBean.ItemBean.DefaultInfoBean infoBean = data.getDefaultInfo();
            // Without default info the tip and time texts keep what they showed before, which
            // matters when the holder gets a new item.
            if (infoBean != null) {
                tipText.setText(infoBean.getInfo());
                timeText.setText(infoBean.getTips_info());
            }
        }
    }

    static class SelectedPhoneViewHolder extends EasyViewHolder<View, HomeIndexResponseBean.ItemBean> {

        @BindView(R.id.home_recycler_status_selectedPhone_title_text)
        TextView titleText;

        @BindView(R.id.home_recycler_status_selectedPhone_title_icon)
        ImageView titleIcon;
        @BindView(R.id.home_recycler_status_selectedPhone_pic)
        ImageView pic;
        @BindView(R.id.home_recycler_status_selectedPhone_desc_text)
        TextView descText;

        /**
         * Route built from the item's title jump in setData and read on title clicks; null until
         * setData has run, so clicks before that do nothing.
         */
        private CommandRequest<?> request;

        public SelectedPhoneViewHolder(Page page) {
            super(page, LayoutInflater.from(page.activity()).inflate(R.layout.home_recycler_status_selected_phone, null));
        }

        @OnClick(R.id.home_recycler_status_selectedPhone_title_root)
        public void onTitleClick(View view) {
            if (request != null && request.isValidCommandRequest()) {
                request.setPage(page).router();
            }
        }

        @Override
        public void setData(HomeIndexResponseBean.ItemBean itemBean) {
            super.setData(itemBean);
            titleText.setText(data.getTitle());
            // Rebuilt on each setData, and the title icon is shown exactly when the request is
            // valid, that is when a title click would route.
            request = CommandRouter.convert(data.getTitleJump()).request();
            titleIcon.setVisibility(request.isValidCommandRequest() ? View.VISIBLE : View.GONE);

            HomeIndexResponseBean.ItemBean.PhoneBean phoneBean = data.getPhone();
            // With no phone data, the picture and description keep their previous content.
            if (phoneBean != null) {
                // Loads the image into pic, falling back to the default phone drawable when
                // loading fails.
                GlideImageLoader.loadImageViewAndError(page, phoneBean.getImg(), pic, R.drawable.home_phone_default);
                descText.setText(Html.fromHtml(phoneBean.getInfos()));
            }
        }
    }

    static class OrderViewHolder extends EasyViewHolder<View, HomeIndexResponseBean.ItemBean> {

        @BindView(R.id.home_recycler_status_order_title_text)
        TextView statusText;
        @BindView(R.id.home_recycler_status_order_title_icon)
        ImageView statusIcon;

        @BindView(R.id.home_recycler_status_order_item0_title_text)
        TextView item0TitleText;
        @BindView(R.id.home_recycler_status_order_item0_content_text)
        TextView item0ContentText;

        @BindView(R.id.home_recycler_status_order_item1_title_text)
        TextView item1TitleText;
        @BindView(R.id.home_recycler_status_order_item1_content_text)
        TextView item1ContentText;

        @BindView(R.id.home_recycler_status_order_item2_title_text)
        TextView item2TitleText;
        @BindView(R.id.home_recycler_status_order_item2_content_text)
        TextView item2ContentText;

        public OrderViewHolder(Page page) {
            super(page, LayoutInflater.from(page.activity()).inflate(R.layout.home_recycler_status_order, null));
        }

        @OnClick(R.id.home_recycler_status_order_item_root)
        public void onOrderClick(View view) {
            // The jump is read from the current data at click time, so a click follows the latest
            // item; a blank jump does nothing.
            String orderJump = data.getOrderJump();
            if (!StringUtil.isBlank(orderJump)) {
                CommandRouter.convert(orderJump).request().setPage(page).router();
            }
        }

        @Override
        public void setData(HomeIndexResponseBean.ItemBean itemBean) {
            super.setData(itemBean);
            statusText.setText(data.getTitle());
            // Made visible first because two branches below hide it; otherwise a holder that once
            // showed a trading item would keep the icon hidden for later types that use it.
            statusIcon.setVisibility(View.VISIBLE);
            // Reviewing and trading share one color, failed and overdue share the failure color
            // and icon; trading and unlisted types hide the icon, and unlisted types keep the
            // current text color.
            switch (data.getType()) {
                case HomeIndexResponseBean.ItemBean.TYPE_ORDER_REVIEWING:
                    statusText.setTextColor(page.context().getResources().getColor(R.color.home_order_reviewing));
                    statusIcon.setImageResource(R.drawable.home_loading_reviewing);
                    break;
                case HomeIndexResponseBean.ItemBean.TYPE_ORDER_SEND_MONEY:
                    statusText.setTextColor(page.context().getResources().getColor(R.color.home_order_send_money));
                    statusIcon.setImageResource(R.drawable.home_loading_send_money);
                    break;
                case HomeIndexResponseBean.ItemBean.TYPE_ORDER_REVIEW_FAILED:
                    statusText.setTextColor(page.context().getResources().getColor(R.color.home_order_failed));
                    statusIcon.setImageResource(R.drawable.home_failed);
                    break;
                case HomeIndexResponseBean.ItemBean.TYPE_ORDER_TRADING:
                    statusText.setTextColor(page.context().getResources().getColor(R.color.home_order_reviewing));
                    statusIcon.setVisibility(View.GONE);
                    break;
                case HomeIndexResponseBean.ItemBean.TYPE_ORDER_OVERDUE:
                    statusText.setTextColor(page.context().getResources().getColor(R.color.home_order_failed));
                    statusIcon.setImageResource(R.drawable.home_failed);
                    break;
                default:
                    statusIcon.setVisibility(View.GONE);
                    break;
            }
            List<HomeIndexResponseBean.ItemBean.OrderBean> orders = data.getOrder();

            // At most the first three orders are shown. Example: a list of five fills rows 0 to 2,
            // and a list of two fills rows 0 and 1 and leaves row 2 unset.
            HomeIndexResponseBean.ItemBean.OrderBean orderInfo0 = null, orderInfo1 = null, orderInfo2 = null;
            if (orders != null && !orders.isEmpty()) {
                if (orders.size() >= 3) {
                    orderInfo0 = orders.get(0);
                    orderInfo1 = orders.get(1);
                    orderInfo2 = orders.get(2);
                } else if (orders.size() == 2) {
                    orderInfo0 = orders.get(0);
                    orderInfo1 = orders.get(1);
                } else {
                    orderInfo0 = orders.get(0);
                }
            }
            // A row with no order keeps its earlier text rather than being cleared; title and info
            // are rendered as HTML.
            if (orderInfo0 != null) {
                item0TitleText.setText(Html.fromHtml(orderInfo0.getTitle()));
                item0ContentText.setText(Html.fromHtml(orderInfo0.getInfo()));
            }
            if (orderInfo1 != null) {
                item1TitleText.setText(Html.fromHtml(orderInfo1.getTitle()));
                item1ContentText.setText(Html.fromHtml(orderInfo1.getInfo()));
            }
            if (orderInfo2 != null) {
                item2TitleText.setText(Html.fromHtml(orderInfo2.getTitle()));
                item2ContentText.setText(Html.fromHtml(orderInfo2.getInfo()));
            }
        }

    }

}
