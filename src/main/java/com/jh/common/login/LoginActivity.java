/*
 * Lets a user sign in by typing an id. The screen is built in code and prefilled with the last
 * signed-in id; a tap signs in through ILoginService and closes the screen.
 */
package com.jh.common.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Sign-in screen (a plain stand-in for the sign-in service): the user id typed here is signed in
 * through ILoginService, with no password check.
 */
public class LoginActivity extends Activity {
    public static void startLogin(Context context, boolean isClearTop) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (isClearTop) {
            // CLEAR_TOP is added only when asked; NEW_TASK is added whenever the context is not an
            // activity, which the platform requires.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText account = new EditText(this);
        account.setHint("用户ID");
        account.setText(ILoginService.getIntance().getLastUserId());
        Button login = new Button(this);
        login.setText("登录");
        login.setOnClickListener(v -> {
            String userId = account.getText().toString().trim();
            // A blank or whitespace-only entry is ignored, and the screen stays open.
            if (!userId.isEmpty()) {
                // The typed id is stored as both the user id and the account.
                ILoginService.getIntance().login(userId, userId);
                finish();
            }
        });
        root.addView(account);
        root.addView(login);
        setContentView(root);
    }
}
