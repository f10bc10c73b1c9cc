/*
 * Shows the certification center header. The view is inflated once from its layout, and each
 * setData call copies the header's title and tips into the two text views.
 */
package com.galvovo.mcc.certification_center.fun;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.common.base.EasyViewHolder;
import com.galvovo.mcc.repository.http.entity.cc.main.AuthInfoResponseBean;
import com.xybt.framework.Page;

/**
 * The certification center's header: the user's certification state and its tip.
 */
public class AuthInfoHeaderViewHolder extends EasyViewHolder<View, AuthInfoResponseBean.HeaderBean> {

    public AuthInfoHeaderViewHolder(Page page) {
        // Inflated without a parent, so the root gets its layout params only when a container adds
        // it.
        super(page, LayoutInflater.from(page.context()).inflate(R.layout.cc_auth_info_header, null));
    }

    @Override
    public void setData(AuthInfoResponseBean.HeaderBean header) {
        super.setData(header);
        // A null header is still stored, but the texts keep what they showed before.
        if (header != null) {
            this.<TextView>$(R.id.cc_auth_info_header_title_tv).setText(header.getTitle());
            this.<TextView>$(R.id.cc_auth_info_header_tips_tv).setText(header.getTips());
        }
    }
}
