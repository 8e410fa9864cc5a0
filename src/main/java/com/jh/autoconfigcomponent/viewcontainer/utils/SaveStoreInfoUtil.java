package com.jh.autoconfigcomponent.viewcontainer.utils;

import com.google.gson.Gson;
import com.jh.autoconfigcomponent.utils.SharedPreferencesUtil;
import com.jh.precisecontrolinterface.model.ResChangeStore;

/**
 * Keeps the store the user acts for, with its kind, as the current store.
 */
public class SaveStoreInfoUtil {
    public void saveStroeData(ResChangeStore.DataBean store, String type) {
        SharedPreferencesUtil.getInstance().putString("store_info", new Gson().toJson(store));
        SharedPreferencesUtil.getInstance().putString("store_type", type);
    }
}
