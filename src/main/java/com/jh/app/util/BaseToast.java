/*
 * Wraps one short toast, built at creation from either text or a string resource, so show can
 * display that same toast again.
 */
package com.jh.app.util;

import android.content.Context;
import android.widget.Toast;

public class BaseToast {
    private final Toast toast;

    private BaseToast(Toast toast) {
        this.toast = toast;
    }

    public static BaseToast getInstance(Context context, String text) {
        return new BaseToast(Toast.makeText(context, text, Toast.LENGTH_SHORT));
    }

    public static BaseToast getInstance(Context context, int resId) {
        return new BaseToast(Toast.makeText(context, resId, Toast.LENGTH_SHORT));
    }

    public void show() {
        toast.show();
    }
}
