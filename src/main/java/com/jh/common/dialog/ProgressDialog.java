/*
 * Subclass of the platform ProgressDialog that only forwards the context; all behaviour is
 * inherited.
 */
package com.jh.common.dialog;

import android.content.Context;

/**
 * The app's waiting dialog.
 */
public class ProgressDialog extends android.app.ProgressDialog {
    public ProgressDialog(Context context) {
        super(context);
    }
}
