/*
 * Shows short toasts through the context that AppSystem provides, at the default spot or centred.
 * Toast.makeText needs a thread with a looper, such as the main thread.
 */
package com.jh.jhtool.toast;

import android.view.Gravity;
import android.widget.Toast;

import com.jh.common.app.application.AppSystem;

public class JHToastUtils {
    public static void showShortToast(String text) {
        Toast.makeText(AppSystem.getInstance().getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToastCenter(String text) {
        Toast toast = Toast.makeText(AppSystem.getInstance().getContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
