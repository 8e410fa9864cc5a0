package com.jh.smartstore;

import android.app.Activity;
import android.os.Bundle;

import com.jh.autoconfigcomponent.bean.UserInfoBean;
import com.jh.autoconfigcomponent.interfaces.ITemplateModelListener;
import com.jh.autoconfigcomponent.model.TemplateModel;
import com.jh.autoconfigcomponent.network.responsebody.ResLevelInfoData;
import com.jh.autoconfigcomponent.network.responsebody.ResponseSectionGet;
import com.jh.autoconfigcomponent.network.responsebody.WalletBalanceBean;
import com.jh.autoconfigcomponent.viewcontainer.customize_view.MineInfoView;

import java.util.List;

/**
 * The Mine page: loads the user's role, stores and template, then shows MineInfoView with the
 * template's first section.
 */
public class MineActivity extends Activity implements ITemplateModelListener {
    MineInfoView mineInfoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TemplateModel(this, true).requestMergeRoleFormWork();
    }

    @Override
    public void onReqTemplateListener(List<ResponseSectionGet.DataBean> sections, String userType, UserInfoBean userInfo) {
        mineInfoView = MineInfoView.getInstance(this, userInfo == null ? new UserInfoBean() : userInfo);
        setContentView(mineInfoView);
        if (sections != null && !sections.isEmpty()) {
            mineInfoView.setViewData(sections.get(0));
        }
    }

    @Override
    public void onResLevelInfoDataListener(ResLevelInfoData levelInfoData) {
    }

    @Override
    public void onWalletBalanceListener(WalletBalanceBean walletBalanceBean) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mineInfoView != null) {
            mineInfoView.onViewDestory();
        }
    }
}
