package com.jh.common.login;

import android.content.Context;

/**
 * The ZSH product's sign-in entry; it signs in through the same screen as LoginActivity.
 */
public class ZSHVerificationLoginActivity {
    public static void startLogin(Context context) {
        LoginActivity.startLogin(context, false);
    }
}
