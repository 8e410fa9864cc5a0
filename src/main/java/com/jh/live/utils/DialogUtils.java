package com.jh.live.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

/**
 * A confirm dialog with a message and two buttons.
 */
public class DialogUtils {

    public interface OnDiaLogClickIsNotShow {
        void onLeft();

        void onRight();
    }

    public static Dialog createAlertDialog(Activity activity, String message, String left, String right,
                                           final OnDiaLogClickIsNotShow listener) {
        Dialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(left, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onLeft();
                    }
                })
                .setNegativeButton(right, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onRight();
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }
}
