/*
 * Answers whether a user is signed in and fetches that user's BasicUserInfo with a GET request.
 * The result is cached for getUserInfo, and the IPBaseFragment view is told how the load went.
 */
package com.jh.autoconfigcomponent.presenter;

import android.content.Context;

import com.jh.autoconfigcomponent.interfaces.IPBaseFragment;
import com.jh.autoconfigcomponent.network.urls.HttpUrls;
import com.jh.common.login.ILoginService;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.userinfo.BasicUserInfo;

/**
 * Login state and the signed-in user's basic info, loaded from the server and kept once loaded.
 */
public class PBasePresenter {
    private final IPBaseFragment view;
    /**
     * Null until initUserInfo first succeeds; a failed load leaves any earlier value in place.
     */
    private BasicUserInfo userInfo;

    public PBasePresenter(Context context, IPBaseFragment view) {
        this.view = view;
    }

    public boolean isLogin() {
        return ILoginService.getIntance().isUserLogin();
    }

    public BasicUserInfo getUserInfo() {
        return userInfo;
    }

    public void initUserInfo() {
        // The user id goes into the query string as is; with nobody signed in it is empty, giving
        // "?userId=".
        HttpRequestUtils.getHttpData(HttpUrls.getUserInfo + "?userId=" + ILoginService.getIntance().getLoginUserId(),
                new ICallBack<BasicUserInfo>() {
                    @Override
                    public void success(BasicUserInfo basicUserInfo) {
                        // Stored before the view is notified, so initUserInfoSuccess can already
                        // read it through getUserInfo.
                        userInfo = basicUserInfo;
                        view.initUserInfoSuccess();
                    }

                    @Override
                    public void fail(String errMsg, boolean isNotNetWork) {
                        view.initUserInfoError(errMsg);
                    }
                }, BasicUserInfo.class);
    }
}
