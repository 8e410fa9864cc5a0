/*
 * Opens the user's integral screen, or a store's, which is named by its four ids.
 */
package com.jh.integralinterface.interfaces;

import android.content.Context;

public interface IIntegralInterface {
    void startMyIntegralNewActivity(Context context);

    void startStoreIntegralNewActivity(Context context, String appId, String storeAppId, String orgId, String storeId);
}
