package com.jh.smartstore;

import android.app.Activity;
import android.os.Bundle;

import com.jh.autoconfigcomponent.bean.UserInfoBean;
import com.jh.autoconfigcomponent.interfaces.ITemplateModelListener;
import com.jh.autoconfigcomponent.model.TemplateModel;
import com.jh.autoconfigcomponent.network.responsebody.ResLevelInfoData;
import com.jh.autoconfigcomponent.network.responsebody.ResponseSectionGet;
import com.jh.autoconfigcomponent.network.responsebody.RoleBean;
import com.jh.autoconfigcomponent.network.responsebody.WalletBalanceBean;
import com.jh.autoconfigcomponent.viewcontainer.customize_view.MineInfoView;
import com.jh.common.login.ILoginService;
import com.jh.eventControler.EventControler;

import java.util.List;

/**
 * The Mine page: loads the user's role, stores and template, then shows MineInfoView with the
 * template's first section; the member level is cached for it. A role posted by the view (a role
 * or store switch) loads that role's template, whose first section the view shows. Signed out, the
 * visitor template is shown, and the page reloads when the user comes back signed in.
 */
public class MineActivity extends Activity implements ITemplateModelListener {
    MineInfoView mineInfoView;
    private TemplateModel model;
    private boolean loggedIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventControler.getDefault().register(this);
        model = new TemplateModel(this, true);
        loggedIn = ILoginService.getIntance().isUserLogin();
        if (loggedIn) {
            model.requestMergeRoleFormWork();
            model.requestSignLevel();
        } else {
            model.requestVisitorFormWork();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (loggedIn != ILoginService.getIntance().isUserLogin()) {
            recreate();
        }
    }

    public void onEventMainThread(RoleBean roleBean) {
        model.requestMergeFormWork(roleBean, 1);
    }

    @Override
    public void onReqTemplateListener(List<ResponseSectionGet.DataBean> sections, String userType, UserInfoBean userInfo) {
        if (mineInfoView == null) {
            mineInfoView = MineInfoView.getInstance(this, userInfo == null ? new UserInfoBean() : userInfo);
            setContentView(mineInfoView);
        }
        if (sections != null && !sections.isEmpty()) {
            mineInfoView.setViewData(sections.get(0));
        }
    }

    @Override
    public void onResLevelInfoDataListener(ResLevelInfoData levelInfoData) {
        if (mineInfoView != null) {
            mineInfoView.setIntegralInfo();
        }
    }

    @Override
    public void onWalletBalanceListener(WalletBalanceBean walletBalanceBean) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventControler.getDefault().unregister(this);
        if (mineInfoView != null) {
            mineInfoView.onViewDestory();
        }
    }
}
