/*
 * Wraps rule HTML in a web view placed inside an alert dialog whose single confirm button notifies
 * a listener. The dialog is returned unshown. The web view is held in a static field so moveToTop
 * and destoryWeb can reach it after the dialog is built; each new dialog replaces that reference.
 */
package com.jh.live.governance.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.webkit.WebView;

/**
 * The game's reward rules, shown as HTML in a web view inside a dialog.
 */
public class GameRulesDialogUtils {
    /**
     * Only the most recently created web view is kept here.
     */
    private static WebView webView;

    public interface FindRuleCloseListener {
        void findRuleClosed();
    }

    public static Dialog createAlertDialog(Activity activity, final FindRuleCloseListener listener, String rule) {
        webView = new WebView(activity);
        // A null rule loads as an empty page.
        webView.loadDataWithBaseURL(null, rule == null ? "" : rule, "text/html", "utf-8", null);
        return new AlertDialog.Builder(activity)
                .setView(webView)
                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.findRuleClosed();
                    }
                })
                .create();
    }

    public static void moveToTop() {
        if (webView != null) {
            webView.scrollTo(0, 0);
        }
    }

    public static void destoryWeb() {
        if (webView != null) {
            webView.destroy();
            // The field is cleared after destroy, so later calls to moveToTop or destoryWeb do
            // nothing.
            webView = null;
        }
    }
}
