package com.jh.utils;

import android.app.Activity;
import android.view.View;

public class StatusBarUtils {
    /**
     * Light (dark text) or dark status bar content.
     */
    public static void control(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(dark ? 0 : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
