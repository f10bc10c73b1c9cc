/*
 * addView rebuilds the list: it clears the container and the list of rows, then creates one
 * MoreItemFun per item, and each constructor appends its own row. funs keeps the created rows so
 * displayRedRound can find them by subclass. noData replaces all rows with a tip. Whether the user
 * has touched each dot is kept in SPApi.more under a fixed key per row kind.
 */
package com.galvovo.mcc.more.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovo.mcc.more.item.sub.BankCardMoreItemFun;
import com.galvovo.mcc.more.item.sub.DefaultMoreItemFun;
import com.galvovo.mcc.more.item.sub.HelpCenterMoreItemFun;
import com.galvovo.mcc.more.item.sub.LoanRecordsMoreItemFun;
import com.galvovo.mcc.more.item.sub.MessageCenterMoreItemFun;
import com.galvovo.mcc.more.item.sub.MyDiscountMoreItemFun;
import com.galvovo.mcc.more.item.sub.MyInvitationMoreItemFun;
import com.galvovo.mcc.more.item.sub.PerfectInfoMoreItemFun;
import com.galvovo.mcc.more.item.sub.SettingsMoreItemFun;
import com.galvovo.mcc.repository.http.entity.app.RedRoundBean;
import com.galvovo.mcc.repository.http.entity.user.MoreContentBean;
import com.galvovo.mcc.repository.share_preference.SPApi;
import com.xybt.framework.Page;

import java.util.ArrayList;
import java.util.List;

/**
 * The old mine page's item list: one row per item, its tag picking the row's MoreItemFun (1 bank
 * card, 2 records, 3 message center, 4 my discount, 5 invitation, 6 perfect info, 7 help, 8
 * settings, any other the item's own link).
 */
public class MoreItemViewHolder {
    private final Page page;
    private final LinearLayout container;
    private final List<MoreItemFun> funs = new ArrayList<>();

    public MoreItemViewHolder(Page page, LinearLayout container) {
        this.page = page;
        this.container = container;
    }

    public void addView(MoreContentBean bean, List<MoreContentBean.MoreItem> items) {
        // The container and funs are cleared together so funs always matches the rows on screen.
        container.removeAllViews();
        funs.clear();
        // An empty list leaves the container empty rather than showing the tip; noData must be
        // called for that.
        for (MoreContentBean.MoreItem item : items) {
            // The constructor has already added the row; the returned object is kept only so its
            // red dot can be reached later.
            funs.add(create(bean, item));
        }
    }

    private MoreItemFun create(MoreContentBean bean, MoreContentBean.MoreItem item) {
        // A tag outside 1 to 8, such as 0 or 9, falls to DefaultMoreItemFun.
        switch (item.getTag()) {
            case 1:
                return new BankCardMoreItemFun(page, container, bean, item);
            case 2:
                return new LoanRecordsMoreItemFun(page, container, bean, item);
            case 3:
                return new MessageCenterMoreItemFun(page, container, bean, item);
            case 4:
                return new MyDiscountMoreItemFun(page, container, bean, item);
            case 5:
                return new MyInvitationMoreItemFun(page, container, bean, item);
            case 6:
                return new PerfectInfoMoreItemFun(page, container, bean, item);
            case 7:
                return new HelpCenterMoreItemFun(page, container, bean, item);
            case 8:
                return new SettingsMoreItemFun(page, container, bean, item);
            default:
                return new DefaultMoreItemFun(page, container, bean, item);
        }
    }

    /** The empty state: no rows, a tip instead. */
    public void noData() {
        container.removeAllViews();
        // After this, displayRedRound has no rows to change.
        funs.clear();
        TextView tip = new TextView(page.context());
        tip.setText("暂无数据，请下拉刷新");
        tip.setPadding(24, 48, 24, 48);
        container.addView(tip);
    }

    /**
     * Shows the dot of the records, message center and discount rows the server marks (1) and the
     * user has not touched since; a 0 clears the touch, so the next mark shows again.
     */
    public void displayRedRound(RedRoundBean bean) {
        // Rows of any other class keep their dot as it is. Several rows of the same class all get
        // the same value.
        for (MoreItemFun fun : funs) {
            if (fun instanceof LoanRecordsMoreItemFun) {
                showRedRound(fun, bean.getLend_record(), "is_touched_show_red_round_lend_record");
            } else if (fun instanceof MessageCenterMoreItemFun) {
                showRedRound(fun, bean.getMessage(), "is_touched_show_red_round_message");
            } else if (fun instanceof MyDiscountMoreItemFun) {
                showRedRound(fun, bean.getBenefit(), "is_touched_show_red_round_benefit");
            }
        }
    }

    private static void showRedRound(MoreItemFun fun, int show, String key) {
        // Any value other than 1, such as 0 or 2, resets the touched flag. The next 1 then shows
        // the dot again, even if the user touched it before.
        if (show != 1) {
            SPApi.more().setTouchedShowRecordRedDot(key, false);
        }
        // A 1 not yet touched shows the dot; a 1 already touched, or any other value, hides it.
        // Code that records a touch must use these same key strings, or the dot will not hide.
        boolean visible = show == 1 && !SPApi.more().isTouchedShowRecordRedDot(key);
        fun.getIv_redround_dot().setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
