/*
 * Turns a tap on an ad into a web page: one shared instance builds the ad page address from the
 * YJBTPAddress setting and the ad's kind, then opens it in the web view component over the given
 * activity.
 */
package com.jh.advertisement.manager;

import android.app.Activity;
import android.net.Uri;

import com.jh.common.app.application.AddressConfig;
import com.jh.webmessagecomponent.utils.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jinhe.publicAdvertisementInterface.bean.AdvertiseResponseDTO;

/**
 * Handles taps on an ad: opens the ad's product page in the web view component.
 */
public class AdvertiseOperateManager {
    private static final AdvertiseOperateManager INSTANCE = new AdvertiseOperateManager();

    public static AdvertiseOperateManager getInstance() {
        return INSTANCE;
    }

    public void clickAdvertiseNew(Activity activity, AdvertiseResponseDTO dto, int productType, int adPageType, boolean isDialog) {
        JHWebViewData data = new JHWebViewData();
        // The base is joined to "page/ad" with no separator; productType 3, adPageType 1 and type
        // name Food give base + "page/ad?productType=3&pageType=1&name=Food", and Uri.Builder
        // encodes each value.
        data.setUrl(Uri.parse(AddressConfig.getInstance().getAddress("YJBTPAddress") + "page/ad").buildUpon()
                .appendQueryParameter("productType", String.valueOf(productType))
                .appendQueryParameter("pageType", String.valueOf(adPageType))
                .appendQueryParameter("name", dto.getTypeName()).build().toString());
        JHWebReflection.startJHWebview(activity, data);
    }
}
