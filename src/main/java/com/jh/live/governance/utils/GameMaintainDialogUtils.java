/*
 * Builds and shows a two-button alert dialog and forwards the button presses to a listener. The
 * confirm and completion dialog helpers delegate here, each with its own cancelable and
 * finishOnRight settings.
 */
package com.jh.live.governance.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

/**
 * The dialog shown while the game is under maintenance.
 */
public class GameMaintainDialogUtils {

    /**
     * onLeft answers the positive button and onRight the negative one.
     */
    public interface OnDiaLogClickIsNotShow {
        void onLeft();

        void onRight();
    }

    public static Dialog createAlertDialog(Activity activity, String title, String message, String left, String right,
                                           boolean cancelable, boolean finishOnRight, final OnDiaLogClickIsNotShow listener) {
        // The left label goes on the positive button and the right label on the negative one.
        Dialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(left, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onLeft();
                    }
                })
                .setNegativeButton(right, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With finishOnRight false, the negative button only closes the dialog and
                        // the listener is not told.
                        if (finishOnRight) {
                            listener.onRight();
                        }
                    }
                })
                .create();
        // The dialog is shown before it is returned, so callers get a visible dialog and need not
        // call show.
        dialog.show();
        return dialog;
    }
}
