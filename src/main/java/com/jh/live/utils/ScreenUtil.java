/*
 * Answers screen questions from the real display size and from the platform's navigation bar
 * dimension resource.
 */
package com.jh.live.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenUtil {
    /**
     * A full-screen device is one whose screen is taller than 1.97 times its width.
     */
    public static boolean isAllScreenDevice(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // Real metrics include the system bars, so the ratio reflects the whole panel.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int w = Math.min(dm.widthPixels, dm.heightPixels);
        int h = Math.max(dm.widthPixels, dm.heightPixels);
        // Dividing the longer side by the shorter makes the result independent of orientation.
        // 2340×1080 gives about 2.17 and passes, while 1920×1080 gives about 1.78 and fails. A
        // zero width returns false instead of dividing.
        return w > 0 && (float) h / w >= 1.97f;
    }

    public static int getNavBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // Returns 0 when the platform defines no such resource.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
