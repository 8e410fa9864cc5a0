package com.jh.live.governance.utils;

import android.app.Activity;
import android.app.Dialog;

/**
 * The dialog shown when a round is over: what was found and earned, go on or rest.
 */
public class GameCompleteDialogUtils {

    public interface OnDiaLogClickIsNotShow extends GameMaintainDialogUtils.OnDiaLogClickIsNotShow {
    }

    public static Dialog createAlertDialog(Activity activity, String title, String message, String left, String right,
                                           final OnDiaLogClickIsNotShow listener) {
        return GameMaintainDialogUtils.createAlertDialog(activity, title, message, left, right, false, true, listener);
    }
}
