/*
 * Writes strings to a private preferences file; init returns a new wrapper on each call.
 */
package com.jh.jhtool.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences file "jh_shared".
 */
public class JHSharedPreferencesUtils {
    private final SharedPreferences prefs;

    private JHSharedPreferencesUtils(Context context) {
        prefs = context.getSharedPreferences("jh_shared", Context.MODE_PRIVATE);
    }

    public static JHSharedPreferencesUtils init(Context context) {
        return new JHSharedPreferencesUtils(context);
    }

    public void put(String key, String value) {
        // apply changes memory at once and writes to disk in the background, so put does not
        // block.
        prefs.edit().putString(key, value).apply();
    }
}
