/*
 * Adapts the dialog's DialogInterface click callbacks to View.OnClickListener ones, and returns
 * the dialog already showing so callers can dismiss it.
 */
package com.mingle.twine.utils;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class TwineDialogHelper {
    private TwineDialogHelper() {
    }

    /** A dialog whose buttons hand their View to the listeners; no negative listener, no such button. */
    public static AlertDialog showDialog(Activity activity, String title, String message,
                                         String positiveText, boolean cancelable,
                                         boolean canceledOnTouchOutside,
                                         View.OnClickListener positiveListener,
                                         View.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText, (dialog, which) ->
                        positiveListener.onClick(((AlertDialog) dialog).getButton(which)));
        if (negativeListener != null) {
            // The negative label is the platform's cancel string.
            builder.setNegativeButton(android.R.string.cancel, (dialog, which) ->
                    negativeListener.onClick(((AlertDialog) dialog).getButton(which)));
        }
        AlertDialog dialog = builder.create();
        // Set on the built dialog, separately from the cancelable flag.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        return dialog;
    }
}
