package com.xybt.common.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

/** Stand-in for the maker's tab radio button: no radio circle, centred text, an icon on top. */
public class MyRadioButton extends RadioButton {

    public MyRadioButton(Context context) {
        this(context, null);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(null);
        setGravity(Gravity.CENTER);
    }

    public void setTopDrawable(Drawable d) {
        setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
    }
}
