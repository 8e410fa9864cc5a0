/*
 * Reads one key from any named private preferences file, giving false or an empty string when the
 * key is missing. For example, getSharedData("login", "userId") returns the same value as
 * ILoginService.getLoginUserId.
 */
package com.jh.common.login;

import android.content.Context;

import com.jh.common.app.application.AppSystem;

/**
 * Reads values from the app's named preferences files.
 */
public class SharedPreferencesUtil {
    private static final SharedPreferencesUtil INSTANCE = new SharedPreferencesUtil();

    public static SharedPreferencesUtil getInstance() {
        return INSTANCE;
    }

    public boolean getSharedBoolData(String fileName, String key) {
        return AppSystem.getInstance().getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public String getSharedData(String fileName, String key) {
        return AppSystem.getInstance().getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "");
    }
}
