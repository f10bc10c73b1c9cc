package com.galvovo.sdk.component.ui.dailog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stand-in for the maker's fluent alert: a message and one positive button on a white card. */
public class AlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView msgView;
    private TextView positiveView;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        card.setBackground(bg);
        msgView = new TextView(context);
        msgView.setTextColor(0xFF333333);
        msgView.setTextSize(16);
        msgView.setGravity(Gravity.CENTER);
        msgView.setPadding(pad, pad, pad, pad);
        card.addView(msgView);
        positiveView = new TextView(context);
        positiveView.setText("确定");
        positiveView.setTextColor(0xFF1565C0);
        positiveView.setTextSize(16);
        positiveView.setGravity(Gravity.CENTER);
        positiveView.setPadding(pad, pad / 2, pad, pad / 2 + pad / 4);
        card.addView(positiveView);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(card, new ViewGroup.LayoutParams((int) (280 * density),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setPositiveButton("确定", null);
        return this;
    }

    public AlertDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        msgView.setText(msg);
        return this;
    }

    public AlertDialog setPositiveBold() {
        positiveView.setTypeface(Typeface.DEFAULT_BOLD);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        positiveView.setText(text);
        positiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
