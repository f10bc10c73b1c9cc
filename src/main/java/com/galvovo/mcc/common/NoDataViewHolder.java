package com.galvovo.mcc.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.xybt.framework.Page;

/**
 * The no-data view, added last to the page's root layout, so the title bar above it stays in
 * view: a tap on its picture retries, its button confirms.
 */
public class NoDataViewHolder {
    public interface Callback {
        void onEmotionClick();

        void onConfirmClick();
    }

    private final View root;
    private final TextView tipText;
    private final View confirmText;
    private Callback callback;

    public NoDataViewHolder(Page page) {
        ViewGroup content = (ViewGroup) ((ViewGroup) page.activity().findViewById(android.R.id.content)).getChildAt(0);
        root = LayoutInflater.from(page.context()).inflate(R.layout.common_no_data_layout, content, false);
        content.addView(root);
        tipText = (TextView) root.findViewById(R.id.common_no_data_tip_tv);
        root.findViewById(R.id.common_no_data_emotion_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                root.setVisibility(View.GONE);
                if (callback != null) {
                    callback.onEmotionClick();
                }
            }
        });
        confirmText = root.findViewById(R.id.common_no_data_confirm_tv);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirmClick();
                }
            }
        });
    }

    public View getRoot() {
        return root;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setNoConnet() {
        tipText.setText("网络连接失败，点击图片重试");
        // Here the picture retries; the confirm button has nothing to offer.
        confirmText.setVisibility(View.GONE);
        root.setVisibility(View.VISIBLE);
    }
}
