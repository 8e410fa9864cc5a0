package com.jh.autoconfigcomponent.network.responsebody;

import com.jh.autoconfigcomponent.network.bean.StoreSignInfo;

/**
 * The integral and index shown for a store on the Mine page.
 */
public class ResponseStoreSignInfo {
    private boolean IsSuccess;
    private StoreSignInfo Data;

    public boolean isSuccess() {
        return IsSuccess;
    }

    public StoreSignInfo getData() {
        return Data;
    }
}
