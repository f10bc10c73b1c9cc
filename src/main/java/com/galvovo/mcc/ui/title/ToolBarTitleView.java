/*
 * Builds a title bar in code: back text on the left, a title taking all the width left between,
 * and a right button wrapped in its own layout, which is what receives clicks. Title and right
 * text come from layout attributes read once in the constructor; the setters change them later.
 */
package com.galvovo.mcc.ui.title;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovo.mcc.R;

/**
 * A screen's title bar: a back button on the left, the title (android:text in the layout) and a
 * right button (rightText in the layout) that shows only while it has text.
 */
public class ToolBarTitleView extends LinearLayout {
    private final TextView leftText;
    private final TextView titleText;
    private final LinearLayout rightTitleLl;
    private final TextView rightText;

    public ToolBarTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        leftText = text(context, "返回");
        addView(leftText);
        titleText = text(context, null);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextSize(18);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToolBarTitleView);
        titleText.setText(a.getText(R.styleable.ToolBarTitleView_android_text));
        // Zero width with weight 1 lets the title fill the space between the side views.
        addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightTitleLl = new LinearLayout(context);
        rightText = text(context, null);
        rightTitleLl.addView(rightText);
        addView(rightTitleLl);
        // Goes through the setter so that a missing attribute, read as null, also hides the
        // button.
        setRightButtonText(a.getString(R.styleable.ToolBarTitleView_rightText));
        a.recycle();
    }

    private static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor("#333333"));
        view.setPadding(24, 0, 24, 0);
        return view;
    }

    public void setLeftClickListener(OnClickListener listener) {
        leftText.setOnClickListener(listener);
    }

    public void setRightClickListener(OnClickListener listener) {
        // Set on the wrapper; taps on the text reach it because the text view has no click
        // listener of its own.
        rightTitleLl.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setRightButtonText(String text) {
        rightText.setText(text);
        // Invisible rather than gone keeps the button's space, so the title does not shift when
        // the button appears or hides.
        rightText.setVisibility(text == null || text.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }

    public View getRight_title_ll() {
        return rightTitleLl;
    }
}
