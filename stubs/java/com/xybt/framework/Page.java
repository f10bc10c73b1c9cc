package com.xybt.framework;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Replacement for the maker's framework Page: a screen (activity or fragment) that requests, dialogs
 * and routed commands run on behalf of.
 */
public interface Page {
    Context context();

    Activity activity();

    void showToast(String message);

    /** The view a popup window is anchored to. */
    View root();
}
