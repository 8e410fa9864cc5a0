/*
 * Wraps one preferences file, opened once by name and mode at construction and kept for every
 * later read and write.
 */
package com.jh.framework.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named preferences file.
 */
public class SharedPreferenceUtil {
    private final SharedPreferences prefs;

    public SharedPreferenceUtil(Context context, String name, int mode) {
        prefs = context.getSharedPreferences(name, mode);
    }

    public boolean loadBoolKey(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void saveBoolKey(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background.
        prefs.edit().putBoolean(key, value).apply();
    }
}
