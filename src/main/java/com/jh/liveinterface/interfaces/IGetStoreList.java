/*
 * Receives the store picked from the list, or a failure message with a flag marking it as a
 * permission error.
 */
package com.jh.liveinterface.interfaces;

import com.jh.liveinterface.dto.StoreBaseInfo;

public interface IGetStoreList {
    void getStoreListSuccess(StoreBaseInfo data);

    void getStoreListFail(String msg, boolean isPermissonException);
}
