/*
 * Shows platform AlertDialogs for confirmations, adapting a caller's View click listener to the
 * dialog's button callback.
 */
package com.galvovo.mcc.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * The app's confirm dialogs.
 */
public class DialogManager {
    /** Title and content with a sure button, which runs onSure, and a cancel button. */
    public static void showAuthCenterItemDialog(Activity activity, String title, String content, String sureText,
                                                String cancelText, final View.OnClickListener onSure) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(content)
                .setPositiveButton(sureText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Hands over the pressed positive button as the view. The dialog closes
                        // itself after the click, and cancel, which has no listener, only closes
                        // it.
                        onSure.onClick(((AlertDialog) dialog).getButton(which));
                    }
                })
                .setNegativeButton(cancelText, null)
                .show();
    }
}
