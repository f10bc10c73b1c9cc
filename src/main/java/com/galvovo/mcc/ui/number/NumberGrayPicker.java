/*
 * Wraps a platform NumberPicker in a frame so that callers pick an index into a list of texts, and
 * value listeners receive this wrapper rather than the inner picker.
 */
package com.galvovo.mcc.ui.number;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import java.util.List;

/**
 * A wheel that picks one of a list of texts, on the platform NumberPicker.
 */
public class NumberGrayPicker extends FrameLayout {
    public interface OnValueChangeListener {
        void onValueChange(NumberGrayPicker picker, int oldVal, int newVal);
    }

    private final NumberPicker picker;
    private List<String> displayedValues;

    public NumberGrayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        picker = new NumberPicker(context);
        // Keeps the inner text field from taking focus, so the wheel cannot be typed into.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                // Each call replaces the inner picker's single listener.
                listener.onValueChange(NumberGrayPicker.this, oldVal, newVal);
            }
        });
    }

    /** The texts to pick from; values index into this list. */
    public void setDisplayedValues(List<String> values) {
        displayedValues = values;
        // The old texts are dropped first so that, while min and max change, the picker is never
        // left pairing the new range with the old array.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // Three texts give a range of 0..2; an empty list gives 0..0 with no texts shown.
        picker.setMaxValue(Math.max(values.size() - 1, 0));
        picker.setDisplayedValues(values.isEmpty() ? null : values.toArray(new String[0]));
    }

    public List<String> getDisplayedValues() {
        return displayedValues;
    }

    public void setMinValue(int minValue) {
        picker.setMinValue(minValue);
    }

    public void setMaxValue(int maxValue) {
        picker.setMaxValue(Math.max(maxValue, 0));
    }

    public void setValue(int value) {
        picker.setValue(value);
    }
}
