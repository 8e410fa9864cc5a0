/*
 * Registers one shared instance with the component registry under six component and interface name
 * pairs, so every interface here is served by the same object and the same stored store. Page
 * openers build a service URL under page/, add the signed-in user id and any extra query values,
 * and start the in-app web activity with it. The store picker fetches the user's stores, lists
 * their names in a dialog and keeps the pick in a field that getStoreInfo returns later.
 */
package com.jh.smartstore;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.login.ILoginService;
import com.jh.component.getImpl.ImplerControl;
import com.jh.electronicwalletcomponentinterface.Content;
import com.jh.electronicwalletcomponentinterface.callback.IOpenMyWalletActivity;
import com.jh.integralinterface.contants.IntegralContants;
import com.jh.integralinterface.interfaces.IIntegralInterface;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.StoreBaseInfo;
import com.jh.liveinterface.interfaces.IGetStoreList;
import com.jh.liveinterface.interfaces.ISelectStoreCallback;
import com.jh.settingcomponentinterface.constants.SettingConstants;
import com.jh.settingcomponentinterface.interfac.ISettingInterface;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.interfaces.IStartJHWebViewActivity;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;
import com.jh.wmenuinterface.interfaces.IShowWorkMenuView;

/**
 * The components this app provides to the screens: the web view, and the wallet, integral,
 * personal info and map sign pages of the service opened in it, and the store picker.
 */
public class Components implements IStartJHWebViewActivity, IOpenMyWalletActivity, IIntegralInterface,
        ISettingInterface, IShowWorkMenuView, ISelectStoreCallback {
    /**
     * The last store picked in the list dialog; null until a pick is made. Because one instance
     * serves every registered interface, this field is shared by all of them.
     */
    private StoreBaseInfo storeInfo;

    public static void register() {
        // A single instance is registered for every pair, so a store picked through one interface
        // is visible through the others.
        Components c = new Components();
        ImplerControl control = ImplerControl.getInstance();
        // Each call pairs a component name with an interface name as the key for this object.
        control.register(JHWebviewConstants.COMPONENTNAME, "IStartJHWebViewActivity", c);
        control.register(Content.COMPONENT_NAME, Content.INTERFACE_NAME, c);
        control.register(IntegralContants.INTEGRALCOMCONTANTS, "IIntegralInterface", c);
        control.register(SettingConstants.COMPONENTNAME, "ISettingInterface", c);
        control.register("JH_WorkMenu", "IShowMapSignView", c);
        control.register(LiveContants.LIVECOMCONTANTS, "ISelectStoreCallback", c);
    }

    /**
     * Builds the base address plus "page/" plus the name, with userId already added; callers chain
     * more appendQueryParameter calls, which encode their values. For "wallet" the URL ends in
     * page/wallet?userId= followed by the encoded id.
     */
    private static Uri.Builder page(String name) {
        return Uri.parse(AddressConfig.getInstance().getAddress("YJBTPAddress") + "page/" + name).buildUpon()
                .appendQueryParameter("userId", ILoginService.getIntance().getLoginUserId());
    }

    /**
     * Wraps the finished URL in web view data and routes it through startJHWebViewActivity, so
     * every page opens the same way.
     */
    private void open(Context context, Uri.Builder page) {
        JHWebViewData data = new JHWebViewData();
        data.setUrl(page.build().toString());
        startJHWebViewActivity(context, data, false);
    }

    @Override
    public void startJHWebViewActivity(Context context, JHWebViewData data, boolean isClearTop) {
        // Only the URL is read from the data.
        Intent intent = new Intent(context, WebActivity.class).putExtra("url", data.getUrl());
        // Starting an activity from a context that is not an activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK, or the platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void openMyWalletActivity(Context context) {
        open(context, page("wallet"));
    }

    @Override
    public void startMyIntegralNewActivity(Context context) {
        open(context, page("integral"));
    }

    @Override
    public void startStoreIntegralNewActivity(Context context, String appId, String storeAppId, String orgId, String storeId) {
        // storeId and orgId are added after userId, in that order.
        open(context, page("integral").appendQueryParameter("storeId", storeId).appendQueryParameter("orgId", orgId));
    }

    @Override
    public void gotoPersonalInfo(Context context) {
        open(context, page("personal"));
    }

    @Override
    public void startMapSignIntelligenceActivity(Context context, String orgId) {
        open(context, page("mapsign").appendQueryParameter("orgId", orgId));
    }

    @Override
    public StoreBaseInfo getStoreInfo() {
        return storeInfo;
    }

    /**
     * Lists the signed-in user's stores of the business type; the one picked is passed on and kept.
     */
    @Override
    public void startNetStoreListActivity(final Context context, final String title, boolean showAll, boolean isSingle,
                                          int businessType, final IGetStoreList callback) {
        // userId and businessType are put into the query without encoding.
        String url = AddressConfig.getInstance().getAddress("YJBTPAddress") + "api/v1/Live/Stores?userId="
                + ILoginService.getIntance().getLoginUserId() + "&businessType=" + businessType;
        HttpRequestUtils.getHttpData(url, new ICallBack<StoreBaseInfo[]>() {
            @Override
            public void success(final StoreBaseInfo[] stores) {
                // names is filled in the same order as stores, so the tapped index maps straight
                // back to stores[which]. An empty array still shows the dialog, with a title and
                // no rows.
                String[] names = new String[stores.length];
                for (int i = 0; i < stores.length; i++) {
                    names[i] = stores[i].getStoreName();
                }
                // The dialog is built on the context passed in, which must be able to host a
                // window, such as an activity.
                new AlertDialog.Builder(context).setTitle(title).setItems(names, (dialog, which) -> {
                    // The pick is stored before the callback runs, so getStoreInfo already returns
                    // it inside getStoreListSuccess.
                    storeInfo = stores[which];
                    callback.getStoreListSuccess(storeInfo);
                }).show();
            }

            @Override
            public void fail(String errorCode, boolean isNetworkError) {
                // The first argument is passed on as the message, and the permission flag is set
                // whenever the failure is not a network error.
                callback.getStoreListFail(errorCode, !isNetworkError);
            }
        }, StoreBaseInfo[].class);
    }
}
