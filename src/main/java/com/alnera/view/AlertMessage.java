/*
 * Shows an alert dialog with a title, a message and one OK button; the second variant also ends
 * the given activity when OK is tapped.
 */
package com.alnera.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertMessage {
    public static void showMessage(Context context, String title, String message) {
        // A null listener means OK only dismisses the dialog.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton("OK", null).show();
    }

    /**
     * Same alert; OK also finishes the activity.
     */
    public static void showMessage_closeActivity(Context context, final Activity activity, String title, String message) {
        // Not cancelable, so a back or outside tap can't close the dialog and skip finish().
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                }).show();
    }
}
