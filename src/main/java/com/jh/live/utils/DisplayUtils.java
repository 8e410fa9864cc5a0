/*
 * Reads the screen width in pixels from the display metrics and converts dp to pixels through the
 * shared dimension helper.
 */
package com.jh.live.utils;

import android.content.Context;

import com.jh.jhtool.utils.JHDimensUtils;

public class DisplayUtils {
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dp) {
        return JHDimensUtils.dp2px(context, dp);
    }
}
