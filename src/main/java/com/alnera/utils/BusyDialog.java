/*
 * Wraps one ProgressDialog built in the constructor. show displays it. dismis hides it only while
 * it is showing, so extra dismis calls do nothing.
 */
package com.alnera.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Modal progress dialog shown while something loads.
 */
public class BusyDialog {
    private final ProgressDialog dialog;

    public BusyDialog(Context context, boolean cancelable) {
        this(context, cancelable, "Loading...");
    }

    public BusyDialog(Context context, boolean cancelable, String message) {
        dialog = new ProgressDialog(context);
        // When cancelable is false, the back button cannot close the dialog, so it stays until
        // dismis.
        dialog.setCancelable(cancelable);
        dialog.setMessage(message);
    }

    public void show() {
        dialog.show();
    }

    public void dismis() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
