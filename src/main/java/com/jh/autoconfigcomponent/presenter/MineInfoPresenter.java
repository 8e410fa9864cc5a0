/*
 * Sends the Mine page's POST requests and forwards each result to the InfoNetView given at
 * construction. Both requests start from the same body built by request, which holds the signed-in
 * user id, the app id and the org id, and then add their own keys. Success hands the parsed
 * response to the view; failure passes the network flag first and the error text second.
 */
package com.jh.autoconfigcomponent.presenter;

import android.content.Context;

import com.jh.autoconfigcomponent.network.responsebody.ResponseRoleInfoByOrgId;
import com.jh.autoconfigcomponent.network.responsebody.ResponseStoreSignInfo;
import com.jh.autoconfigcomponent.network.urls.HttpUrls;
import com.jh.autoconfigcomponent.view.InfoNetView;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.precisecontrolinterface.model.ResChangeStore;

import java.util.HashMap;
import java.util.Map;

/**
 * The Mine page's requests: a store's sign info, and the user's roles in a store or org.
 */
public class MineInfoPresenter {
    private final InfoNetView view;

    public MineInfoPresenter(Context context, InfoNetView view) {
        this.view = view;
    }

    /**
     * Builds a fresh map per call, so one request's keys never leak into another. AppSystem must
     * already hold a context, since the user id comes from preferences and the app id from assets.
     * With nobody signed in, the userId value is an empty string.
     */
    private Map<String, Object> request(String orgId) {
        Map<String, Object> request = new HashMap<>();
        request.put("userId", ILoginService.getIntance().getLoginUserId());
        request.put("appId", AppSystem.getInstance().getAppId());
        request.put("orgId", orgId);
        return request;
    }

    public void getStoreSignInfo(String storeId, String orgId, String menuId) {
        Map<String, Object> request = request(orgId);
        request.put("storeId", storeId);
        request.put("menuId", menuId);
        HttpRequestUtils.postHttpData(request, HttpUrls.getStoreSignInfo, new ICallBack<ResponseStoreSignInfo>() {
            @Override
            public void success(ResponseStoreSignInfo responseSign) {
                view.onSignSuccess(responseSign);
            }

            @Override
            public void fail(String errMsg, boolean isNotNetWork) {
                view.onSigntFail(isNotNetWork, errMsg);
            }
        }, ResponseStoreSignInfo.class);
    }

    public void getRoleInfo(String identity, String operateId, String orgId, final ResChangeStore.DataBean storeBean) {
        Map<String, Object> request = request(orgId);
        request.put("identity", identity);
        request.put("operateId", operateId);
        // storeBean must not be null; the same object is handed back in onRoleSuccess, so the view
        // knows which store the roles belong to.
        request.put("storeId", storeBean.getStoreId());
        HttpRequestUtils.postHttpData(request, HttpUrls.getRoleInfoByOrgId, new ICallBack<ResponseRoleInfoByOrgId>() {
            @Override
            public void success(ResponseRoleInfoByOrgId roleInfo) {
                view.onRoleSuccess(roleInfo, storeBean);
            }

            @Override
            public void fail(String errMsg, boolean isNotNetWork) {
                view.onRoletFail(isNotNetWork, errMsg);
            }
        }, ResponseRoleInfoByOrgId.class);
    }
}
