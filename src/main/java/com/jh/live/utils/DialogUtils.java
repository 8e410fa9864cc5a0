/*
 * Shows a cancelable confirm dialog with no title by delegating to the maintenance dialog builder
 * with finishOnRight set to true, so both buttons reach the listener.
 */
package com.jh.live.utils;

import android.app.Activity;
import android.app.Dialog;

import com.jh.live.governance.utils.GameMaintainDialogUtils;

/**
 * A confirm dialog with a message and two buttons.
 */
public class DialogUtils {

    /**
     * Declares nothing of its own; any implementation also satisfies the maintenance dialog's
     * listener.
     */
    public interface OnDiaLogClickIsNotShow extends GameMaintainDialogUtils.OnDiaLogClickIsNotShow {
    }

    public static Dialog createAlertDialog(Activity activity, String message, String left, String right,
                                           final OnDiaLogClickIsNotShow listener) {
        return GameMaintainDialogUtils.createAlertDialog(activity, null, message, left, right, true, true, listener);
    }
}
