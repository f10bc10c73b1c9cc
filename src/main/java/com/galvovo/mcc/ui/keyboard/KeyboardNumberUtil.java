/*
 * Builds a four-row, three-column number pad inside a given container and routes its presses. Keys
 * are created only once per container and found again by tag, so a later instance on the same
 * container reuses them and only rebinds the clicks to itself. With a listener set, presses, show
 * and hide go to it and the target text is left alone; without one, presses edit the target
 * directly.
 */
package com.galvovo.mcc.ui.keyboard;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's own number keyboard, built into a container of the screen's layout: digits 1 to 9, then
 * clear, 0 and delete. Keys go to the listener when one is set, else they edit the target text.
 */
public class KeyboardNumberUtil {
    public enum CUSTOMER_KEYBOARD_TYPE {
        NUMBER
    }

    public interface KeyboardNumberClickListener {
        /** The keyboard opened over addEt, the field at selectPosition. */
        void handleHideEt(View addEt, int selectPosition);

        /** The keyboard closed. */
        void postHideEt();

        void onAnimationEnd();

        void clickDelete();

        /** One key press: a digit. */
        void click(String clickStr);

        void clear();
    }

    public static final String KEY_CLEAR = "清空";
    public static final String KEY_DELETE = "删除";
    /**
     * The order sets the grid at three keys per row, so the last row reads clear, 0, delete; each
     * key's text is also its tag.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", KEY_CLEAR, "0", KEY_DELETE};

    private final View keyboardContainer;
    private final TextView target;
    private KeyboardNumberClickListener listener;

    public KeyboardNumberUtil(Activity activity, View keyboardContainer, CUSTOMER_KEYBOARD_TYPE type, TextView target) {
        this.keyboardContainer = keyboardContainer;
        this.target = target;
        ViewGroup container = (ViewGroup) keyboardContainer;
        // Finding the first key's tag means an earlier instance already built the pad in this
        // container, so building is skipped.
        if (container.findViewWithTag(KEYS[0]) == null) {
            LinearLayout row = null;
            for (int i = 0; i < KEYS.length; i++) {
                // i = 0, 3, 6 and 9 start rows, giving four rows; row is set at i = 0, before any
                // key is added to it.
                if (i % 3 == 0) {
                    row = new LinearLayout(activity);
                    container.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                TextView key = new TextView(activity);
                key.setText(KEYS[i]);
                key.setTag(KEYS[i]);
                key.setGravity(Gravity.CENTER);
                key.setTextSize(22);
                key.setPadding(0, 24, 0, 24);
                // Zero width with weight 1 splits each row into equal thirds.
                row.addView(key, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        // Runs even when the keys already existed, so presses go to whichever instance bound them
        // last.
        for (final String text : KEYS) {
            container.findViewWithTag(text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    press(text);
                }
            });
        }
    }

    /**
     * Reads the text before any change. Without a listener, delete on empty text does nothing, and
     * a digit is appended: for example, 12 followed by 3 gives 123.
     */
    private void press(String key) {
        CharSequence text = target.getText();
        if (KEY_CLEAR.equals(key)) {
            if (listener != null) listener.clear();
            else target.setText("");
        } else if (KEY_DELETE.equals(key)) {
            if (listener != null) listener.clickDelete();
            else if (text.length() > 0) target.setText(text.subSequence(0, text.length() - 1));
        } else {
            if (listener != null) listener.click(key);
            else target.setText(text.toString() + key);
        }
    }

    /**
     * Only toggles visibility. The listener gets the target with position 0, then onAnimationEnd
     * at once, because nothing animates here.
     */
    public void showKeyboard() {
        keyboardContainer.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.handleHideEt(target, 0);
            listener.onAnimationEnd();
        }
    }

    public void hideKeyboard() {
        keyboardContainer.setVisibility(View.GONE);
        if (listener != null) {
            listener.postHideEt();
        }
    }

    public boolean isKeyboardShow() {
        return keyboardContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Passing null returns presses to direct editing of the target.
     */
    public void setmKeyboardClickListenr(KeyboardNumberClickListener listener) {
        this.listener = listener;
    }
}
