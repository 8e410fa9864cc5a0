/*
 * Declares the entry points another component implements to open the inspection-request page,
 * start its service, and report user identity and store area code.
 */
package com.jh.autoconfiginterface.interfaces;

import android.content.Context;

public interface IAutoConfigTempInterface {
    String InterfaceName = "IAutoConfigTempInterface";
    //打开请检页面
    void toStartAutoConfigTempActivity(Context context);

    //开启请检service
    void startMineService(Context context);

    //获取用户类型Id
    String getUserIdentity();

    //获取门店区域码
    String getStoreAreaCode();

    void autoConfigTempCallBack();
}
