package com.jh.liveinterface.dto;

/**
 * A store the user may pick.
 */
public class StoreBaseInfo {
    private String storeId;
    private String storeName;

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }
}
