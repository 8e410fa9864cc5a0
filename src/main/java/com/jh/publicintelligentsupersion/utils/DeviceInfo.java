/*
 * Reads the screen size from the display metrics of the context's resources; callers must read
 * index 0 as the height, not the width.
 */
package com.jh.publicintelligentsupersion.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DeviceInfo {
    /**
     * The screen as {height, width} in pixels.
     */
    public static int[] getDeviceScreen(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.heightPixels, dm.widthPixels};
    }
}
