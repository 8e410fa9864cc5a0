/*
 * Each request has a success method taking the parsed response and a failure method taking a
 * network-error flag and the error text; MineInfoPresenter calls the sign and role pairs from its
 * HTTP callbacks.
 */
package com.jh.autoconfigcomponent.view;

import com.jh.autoconfigcomponent.network.responsebody.ResponseRoleInfoByOrgId;
import com.jh.autoconfigcomponent.network.responsebody.ResponseStore;
import com.jh.autoconfigcomponent.network.responsebody.ResponseStoreSignInfo;
import com.jh.precisecontrolinterface.model.ResChangeStore;

/**
 * Results of MineInfoPresenter's store, sign info and role requests.
 */
public interface InfoNetView {
    void onStoreSuccess(ResponseStore responseStore);

    void onStoreFail(boolean isNetError, String errorMessage);

    void onSignSuccess(ResponseStoreSignInfo responseSign);

    void onSigntFail(boolean isNetError, String errorMessage);

    void onRoleSuccess(ResponseRoleInfoByOrgId roleInfoByOrgId, ResChangeStore.DataBean storeBean);

    void onRoletFail(boolean isNetError, String errorMessage);
}
