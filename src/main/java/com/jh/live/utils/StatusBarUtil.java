/*
 * Sets the status bar colour and reads the status bar height from the platform's dimension
 * resource.
 */
package com.jh.live.utils;

import android.app.Activity;
import android.graphics.Color;

public class StatusBarUtil {
    public static void setColor(Activity activity, int color, int alpha) {
        // alpha works as transparency: the colour's own alpha is replaced by 255 minus it, so 0
        // gives an opaque bar and 255 a fully clear one.
        activity.getWindow().setStatusBarColor(Color.argb(255 - alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
