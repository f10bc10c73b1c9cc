/*
 * Renders one certification section. setData hides the view for a null section; otherwise it sets
 * the title and rebuilds one row per item. Tapping a row turns the item's jump string into a
 * command entity and routes it with this holder's page, so the jump decides which screen opens.
 */
package com.galvovo.mcc.certification_center.fun;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.common.base.EasyViewHolder;
import com.galvovo.mcc.common.router.CommandRouter;
import com.galvovo.mcc.repository.http.entity.cc.main.AuthInfoResponseBean;
import com.xybt.framework.Page;

/**
 * One section of the certification center (type 1, 2 or 3): its title and a row per item; a tap on
 * a row routes the item's jump. A section the server leaves out is hidden.
 */
public class CertificationFunViewHolder extends EasyViewHolder<View, AuthInfoResponseBean.SectionBean> {
    public CertificationFunViewHolder(Page page, int sectionType) {
        super(page, LayoutInflater.from(page.context()).inflate(R.layout.cc_certification_fun, null));
    }

    @Override
    public void setData(AuthInfoResponseBean.SectionBean section) {
        super.setData(section);
        root.setVisibility(section == null ? View.GONE : View.VISIBLE);
        LinearLayout items = $(R.id.cc_certification_fun_items_ll);
        // Rows are cleared before the null checks, so rebinding with a shorter list or with no
        // items never leaves rows from the previous section.
        items.removeAllViews();
        if (section == null || section.getItem() == null) {
            return;
        }
        this.<TextView>$(R.id.cc_certification_fun_title_tv).setText(section.getTitle());
        for (final AuthInfoResponseBean.ItemBean item : section.getItem()) {
            // Inflated against items with attachToRoot false, so the row takes the container's
            // layout params but is attached only by addView below.
            View row = LayoutInflater.from(page.context()).inflate(R.layout.cc_certification_fun_item, items, false);
            ((TextView) row.findViewById(R.id.cc_certification_fun_item_title_tv)).setText(item.getTitle());
            ((TextView) row.findViewById(R.id.cc_certification_fun_item_status_tv)).setText(item.getStatus_text());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommandRouter.convert(item.getJump()).request().setPage(page).router();
                }
            });
            items.addView(row);
        }
    }
}
