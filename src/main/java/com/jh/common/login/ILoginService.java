/*
 * Keeps sign-in state in the "login" preferences file through one shared instance. login writes
 * the user id and account, logout removes them, and the read methods return an empty string for a
 * missing key.
 */
package com.jh.common.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.jh.common.app.application.AppSystem;

/**
 * Sign-in state (a plain stand-in for the sign-in service): the signed-in user is kept in the
 * app's preferences; LoginActivity signs a user in.
 */
public class ILoginService {
    private static final ILoginService INSTANCE = new ILoginService();

    public static ILoginService getIntance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppSystem.getInstance().getContext().getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    public void login(String userId, String account) {
        prefs().edit().putString("userId", userId).putString("account", account)
                .putString("lastUserId", userId).apply();
    }

    /**
     * lastUserId is kept on logout, so the sign-in screen can still prefill it.
     */
    public void logout() {
        prefs().edit().remove("userId").remove("account").apply();
    }

    /**
     * A user is signed in exactly when the stored user id is non-empty.
     */
    public boolean isUserLogin() {
        return !getLoginUserId().isEmpty();
    }

    public String getLoginUserId() {
        return prefs().getString("userId", "");
    }

    public String getLastUserId() {
        return prefs().getString("lastUserId", "");
    }

    public String getAccount() {
        return prefs().getString("account", "");
    }
}
