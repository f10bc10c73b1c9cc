package com.galvovo.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Replacement for the maker's toast helper.
 */
public class ToastUtil {
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
