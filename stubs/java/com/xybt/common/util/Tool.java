/*
 * The status bar height comes from the platform's dimen resource, or 0 when it is absent, and dp
 * values are rounded to the nearest pixel.
 */
package com.xybt.common.util;

import android.content.Context;
import android.content.res.Resources;

/** Stand-in for the maker's small screen helpers. */
public class Tool {

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
