package com.jh.autoconfigcomponent.interfaces;

import com.jh.autoconfigcomponent.bean.UserInfoBean;
import com.jh.autoconfigcomponent.network.responsebody.ResLevelInfoData;
import com.jh.autoconfigcomponent.network.responsebody.ResponseSectionGet;
import com.jh.autoconfigcomponent.network.responsebody.WalletBalanceBean;

import java.util.List;

/**
 * Results of TemplateModel: the template's sections (null when none), the sign level and the
 * wallet balance.
 */
public interface ITemplateModelListener {
    void onReqTemplateListener(List<ResponseSectionGet.DataBean> sections, String userType, UserInfoBean userInfo);

    void onResLevelInfoDataListener(ResLevelInfoData levelInfoData);

    void onWalletBalanceListener(WalletBalanceBean walletBalanceBean);
}
