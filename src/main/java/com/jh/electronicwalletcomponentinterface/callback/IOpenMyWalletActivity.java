/*
 * Interface with one method that opens the wallet screen from a context.
 */
package com.jh.electronicwalletcomponentinterface.callback;

import android.content.Context;

public interface IOpenMyWalletActivity {
    void openMyWalletActivity(Context context);
}
