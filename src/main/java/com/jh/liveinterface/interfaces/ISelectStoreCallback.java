package com.jh.liveinterface.interfaces;

import android.content.Context;

import com.jh.liveinterface.dto.StoreBaseInfo;

/**
 * The live component's store picker.
 */
public interface ISelectStoreCallback {
    /**
     * The store picked last, or null when none has been picked.
     */
    StoreBaseInfo getStoreInfo();

    void startNetStoreListActivity(Context context, String title, boolean showAll, boolean isSingle, int businessType, IGetStoreList callback);
}
