/*
 * Fetches the logged-in user's authority text for the current app. It saves the text in shared
 * preferences before passing it on, and it forwards failures unchanged. The context argument is
 * not kept.
 */
package com.jh.autoconfigcomponent.find;

import android.content.Context;

import com.jh.autoconfigcomponent.network.urls.HttpUrls;
import com.jh.autoconfigcomponent.utils.SharedPreferencesUtil;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;

/**
 * Looks up the authorities of a G user and keeps them under "authority"; the callback, when given,
 * gets the same text.
 */
public class FindAuthorityPresenter {
    /**
     * May be null; the result is then only saved, and failures go nowhere.
     */
    private final ICallBack<String> callBack;

    public FindAuthorityPresenter(Context context, ICallBack<String> callBack) {
        this.callBack = callBack;
    }

    public void getAuthority() {
        // The query is built by hand, so user u1 in app a1 gives getAuthority +
        // "?userId=u1&appId=a1".
        HttpRequestUtils.getHttpData(HttpUrls.getAuthority + "?userId=" + ILoginService.getIntance().getLoginUserId()
                + "&appId=" + AppSystem.getInstance().getAppId(), new ICallBack<String>() {
            @Override
            public void success(String authority) {
                SharedPreferencesUtil.getInstance().putString("authority", authority);
                if (callBack != null) {
                    callBack.success(authority);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNotNetWork) {
                // A failure leaves any earlier saved authority in place.
                if (callBack != null) {
                    callBack.fail(errMsg, isNotNetWork);
                }
            }
        }, String.class);
    }
}
