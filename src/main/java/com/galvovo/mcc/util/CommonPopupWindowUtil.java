/*
 * Shows a full-width popup centered over the host's content. The no-record tag gives a fixed
 * message and hides the button. Any other tag, null included, shows the error's message or a
 * default one, with a button that dismisses the popup and calls refresh. Each call builds a new
 * popup.
 */
package com.galvovo.mcc.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvovo.framework.http.bean.HttpError;
import com.galvovo.mcc.R;

/**
 * A popup over a list screen's content: no records, or no connection with a tap to retry.
 */
public class CommonPopupWindowUtil {
    public static final String TAG_POP_STYLE_NORECORD = "no_record";
    public static final String TAG_POP_STYLE_NOCONNECT = "no_connect";

    public interface IOnTouchRefresh {
        void refresh();
    }

    public static void showDefaultPopWin(Activity host, HttpError error, final IOnTouchRefresh refresh, String tag) {
        View content = host.findViewById(android.R.id.content);
        View view = LayoutInflater.from(host).inflate(R.layout.common_no_data_layout, null);
        view.setVisibility(View.VISIBLE);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches dismiss the popup; older platform versions need a non-null background
        // for that to work.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        TextView tip = (TextView) view.findViewById(R.id.common_no_data_tip_tv);
        View retry = view.findViewById(R.id.common_no_data_confirm_tv);
        if (TAG_POP_STYLE_NORECORD.equals(tag)) {
            tip.setText("暂无记录");
            retry.setVisibility(View.GONE);
        } else {
            tip.setText(error != null ? error.getErrMessage() : "网络出错，请点击重试");
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is dismissed before refresh runs, so a refresh that opens another
                    // popup does not stack on this one.
                    popupWindow.dismiss();
                    refresh.refresh();
                }
            });
        }
        // Needs the content view to be attached to a window, so the host must already be showing.
        popupWindow.showAtLocation(content, Gravity.CENTER, 0, 0);
    }
}
