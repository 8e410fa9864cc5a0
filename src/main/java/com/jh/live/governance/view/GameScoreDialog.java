/*
 * Shows a dialog with the round's score as its message and maps its two buttons to a close type
 * passed to the listener. It is not cancelable, so back and outside touches do not dismiss it.
 */
package com.jh.live.governance.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The round's result as a score: leave (close type 1) or play another round (close type 2).
 */
public class GameScoreDialog {

    public interface OnDiaLogClickIsClose {
        void isCloseActivity(int closeType);
    }

    /**
     * A new dialog is built and shown on each call and nothing keeps a reference to it. A score of
     * 7 displays as "7".
     */
    public void createDialogView(Activity activity, int validNum, final OnDiaLogClickIsClose listener) {
        new AlertDialog.Builder(activity)
                .setTitle("本轮得分")
                .setMessage(String.valueOf(validNum))
                .setCancelable(false)
                .setPositiveButton("再来一轮", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button ("another round") sends 2 and the negative button
                        // ("exit") sends 1; listeners rely on this pairing.
                        listener.isCloseActivity(2);
                    }
                })
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.isCloseActivity(1);
                    }
                })
                .show();
    }
}
