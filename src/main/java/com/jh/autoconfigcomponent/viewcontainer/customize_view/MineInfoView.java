/*
 * Builds the header of a personal page: avatar, name and member level, the selected role, the
 * selected store with its integral and index figures, a wallet balance row and a sign-in entry. A
 * UserInfoBean given at creation drives the first render through setData. A PBasePresenter
 * supplies login state and basic user info, and a MineInfoPresenter fetches store sign info and
 * the roles of a store. Store switches arrive as ResChangeStore.DataBean events on the
 * EventControler bus and lead to a role request. onRoleSuccess then rewrites the role list,
 * persists the bean as JSON and posts a role on the bus.
 */
package com.jh.autoconfigcomponent.viewcontainer.customize_view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jh.app.util.BaseToast;
import com.jh.app.util.BaseToastV;
import com.jh.autoconfigcomponent.R;
import com.jh.autoconfigcomponent.base.BaseView;
import com.jh.autoconfigcomponent.bean.UserInfoBean;
import com.jh.autoconfigcomponent.interfaces.IPBaseFragment;
import com.jh.autoconfigcomponent.network.bean.StoreSignInfo;
import com.jh.autoconfigcomponent.network.responsebody.DialogShowBean;
import com.jh.autoconfigcomponent.network.responsebody.ResLevelInfoData;
import com.jh.autoconfigcomponent.network.responsebody.ResponseRoleInfoByOrgId;
import com.jh.autoconfigcomponent.network.responsebody.ResponseSectionGet;
import com.jh.autoconfigcomponent.network.responsebody.ResponseStore;
import com.jh.autoconfigcomponent.network.responsebody.ResponseStoreSignInfo;
import com.jh.autoconfigcomponent.network.responsebody.RoleBean;
import com.jh.autoconfigcomponent.network.urls.HttpUrls;
import com.jh.autoconfigcomponent.popu.MineOrgPopu;
import com.jh.autoconfigcomponent.popu.MineRolePopu;
import com.jh.autoconfigcomponent.presenter.MineInfoPresenter;
import com.jh.autoconfigcomponent.presenter.PBasePresenter;
import com.jh.autoconfigcomponent.utils.SharedPreferencesUtil;
import com.jh.autoconfigcomponent.view.InfoNetView;
import com.jh.autoconfigcomponent.viewcontainer.utils.Constans;
import com.jh.autoconfigcomponent.viewcontainer.utils.SaveStoreInfoUtil;
import com.jh.autoconfigcomponent.weight.CircleImageView;
import com.jh.common.app.application.AppSystem;
import com.jh.common.collect.JHCollectUtils;
import com.jh.common.collect.db.task.bean.locationinfo.CollectLocationDto;
import com.jh.common.image.ImageLoader;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.ZSHVerificationLoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.electronicwalletcomponentinterface.Content;
import com.jh.electronicwalletcomponentinterface.callback.IOpenMyWalletActivity;
import com.jh.eventControler.EventControler;
import com.jh.integralinterface.contants.IntegralContants;
import com.jh.integralinterface.interfaces.IIntegralInterface;
import com.jh.jhtool.utils.JHSharedPreferencesUtils;
import com.jh.precisecontrolinterface.model.ResChangeStore;
import com.jh.settingcomponentinterface.constants.SettingConstants;
import com.jh.settingcomponentinterface.interfac.ISettingInterface;
import com.jh.userinfo.BasicUserInfo;
import com.jh.utils.BusinessUtil;
import com.jh.webmessagecomponent.utils.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.interfaces.IStartJHWebViewActivity;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;
import com.jh.wmenuinterface.interfaces.IShowWorkMenuView;

import java.util.List;

public class MineInfoView extends BaseView implements View.OnClickListener,
        IPBaseFragment, InfoNetView {
    private LinearLayout infoContainer;
    private LinearLayout integralContainer;
    private LinearLayout identityContainer;
    private LinearLayout storeContainer;
    private TextView identityView;
    private TextView integralView;
    private TextView userNameView;
    private TextView levelView;
    private CircleImageView userIconView;
    private ImageView identityChangeView;
    private TextView storeChangeView;
    private TextView storeNameView;
    private TextView storeIntegralView;
    private TextView storeIndexView;
    private TextView tvIdentity;
    private LinearLayout llSign;
    private LinearLayout llIntegralGp;
    private RelativeLayout userNameContainer;
    private MineTitleView titleView;
    /**
     * Login state and the basic user info shown in the name row come from this presenter.
     */
    private PBasePresenter mPresenter;
    /**
     * Store currently shown. It is compared by store id so that re-picking the same store does
     * nothing, and it supplies the ids for the store integral screen.
     */
    private ResChangeStore.DataBean lastStoreBean;
    /**
     * Both popups are created on first use and then reused, with only their adapter list
     * refreshed.
     */
    private MineRolePopu mineRolePopu;
    private MineOrgPopu mineOrgPopu;
    /**
     * Role currently treated as selected. setViewData asks for sign info only when it carries a
     * store id, and showRolePopu matches list entries to it by name.
     */
    private RoleBean lastRoleBean;
    /**
     * Network requests for store sign info and store roles; results come back through the onSign
     * and onRole callbacks below.
     */
    private MineInfoPresenter infoPresenter;
    private UserInfoBean userInfoBean;
    /**
     * Last sign info received. Null, or an empty skip type, makes a tap on the index view do
     * nothing.
     */
    private StoreSignInfo storeSignInfo;
    /**
     * Shown in place of the store row when the bean has no store list.
     */
    private LinearLayout storeContainerDefault;
    /**
     * Ids of the selected B or G role, turned into empty strings when missing and cached by
     * toCacheOrgId.
     */
    private String mOrgId;
    private String mAppId;
    private String mStoreId;
    //上次点击签到时间
    private long mClickGuideTime;

    /**
     * Creates the view, which renders from the bean in its constructor, then resolves and caches
     * the selected role's org, app and store ids. Calling the constructor directly skips that
     * caching.
     */
    public static MineInfoView getInstance(Context context, UserInfoBean userInfoBean){
        MineInfoView mineInfoView = new MineInfoView(context, userInfoBean);
        mineInfoView.setmRoleType(userInfoBean);
        return mineInfoView;
    }

    /**
     * The bean is stored before setData so that the first render can read it. setData writes to
     * the bound child views, so those views must already exist at this point.
     */
    public MineInfoView(Context context, UserInfoBean userInfoBean) {
        super(context);
        this.userInfoBean = userInfoBean;
        setData();
    }

    /**
     * Scans every role, and each selected role of user type B or G overwrites the ids, so the last
     * such match wins. A null bean or role list leaves the ids as they were.
     */
    public  void setmRoleType(UserInfoBean userInfoBean){
        if(userInfoBean != null&&userInfoBean.getmRoleBean() != null) {
            for(int  i = 0; i < userInfoBean.getmRoleBean().size(); i++) {
                RoleBean roleBean = userInfoBean.getmRoleBean().get(i);
                if(roleBean.isSelect()&&"B".equals(roleBean.getUserType())) {
                    mOrgId = roleBean.getOrgId();
                    mAppId = roleBean.getStoreAppid();
                    mStoreId = roleBean.getStoreId();
                }else if(roleBean.isSelect()&&"G".equals(roleBean.getUserType())) {
                    mOrgId = roleBean.getOrgId();
                    mAppId = roleBean.getStoreAppid();
                    mStoreId = roleBean.getStoreId();
                }
            }
        }
        // Runs even when no role matched, so the three preference keys are always written,
        // possibly with empty strings.
        toCacheOrgId();
    }

    @Override
    public void initView() {
        // Inflated without a parent and added after the title view below, so it comes second among
        // this container's children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mine_info_view, null);
        infoContainer = (LinearLayout) view.findViewById(R.id.user_info_container);
        userIconView = (CircleImageView) view.findViewById(R.id.user_icon_view);
        levelView = (TextView) view.findViewById(R.id.level_view);
        userNameContainer = (RelativeLayout) view.findViewById(R.id.user_name_container);
        userNameView = (TextView) view.findViewById(R.id.user_name_view);
        identityContainer = (LinearLayout) view.findViewById(R.id.identity_container);
        identityChangeView = (ImageView) view.findViewById(R.id.identity_change_view);
        identityView = (TextView) view.findViewById(R.id.identity_view);
        integralContainer = (LinearLayout) view.findViewById(R.id.integral_container);
        integralView = (TextView) view.findViewById(R.id.integral_view);
        storeContainer = (LinearLayout) view.findViewById(R.id.store_container);
        storeNameView = (TextView) view.findViewById(R.id.store_name_view);
        storeChangeView = (TextView) view.findViewById(R.id.store_change_view);
        storeIntegralView = (TextView) view.findViewById(R.id.store_integral_view);
        storeIntegralView.setOnClickListener(this);
        storeIndexView = (TextView) view.findViewById(R.id.store_index_view);
        tvIdentity = (TextView) view.findViewById(R.id.tv_identity);
        llSign = (LinearLayout) view.findViewById(R.id.ll_sign);
        llIntegralGp = (LinearLayout) view.findViewById(R.id.ll_integral_gp);
        storeContainerDefault = (LinearLayout) view.findViewById(R.id.default_store_container);

        userIconView.setOnClickListener(this);
        storeChangeView.setOnClickListener(this);
        storeIndexView.setOnClickListener(this);
        llSign.setOnClickListener(this);
        llIntegralGp.setOnClickListener(this);
        // setData and onRoleSuccess hand role lists to this title view, so it must exist before
        // either of them runs.
        titleView = MineTitleView.getInstance(mContext);
        levelView.setOnClickListener(this);
        addView(titleView);
        addView(view);
        // Both presenters receive this view as their callback target.
        mPresenter = new PBasePresenter(mContext, this);
        infoPresenter = new MineInfoPresenter(mContext, this);
        // Registration lets onEventMainThread receive store beans; onViewDestory removes it.
        EventControler.getDefault().register(this);
    }

    /***
     * 确保mOrgId、mAppId、mStoreId不为null并缓存
     */
    private void toCacheOrgId() {
        // The length check only catches the empty string; in effect, a null value becomes an empty
        // string before it is stored.
        if(mOrgId == null || mOrgId.length() <=0) {
            mOrgId = "";
        }
        if(mAppId == null || mAppId.length() <=0) {
            mAppId = "";
        }
        if(mStoreId == null || mStoreId.length() <=0) {
            mStoreId = "";
        }
        JHSharedPreferencesUtils.init(getContext()).put("PageOrgId", mOrgId);
        JHSharedPreferencesUtils.init(getContext()).put("PageAppgId", mAppId);
        JHSharedPreferencesUtils.init(getContext()).put("PageStoreId", mStoreId);
    }

    /*
     * 初始化数据
     */
    @Override
    public void initData() {
        // Nothing is requested while logged out. When logged in, showUserInfo draws right away
        // from whatever user info the presenter already holds, and initUserInfoSuccess redraws
        // once loading finishes.
        if (mPresenter.isLogin()) {
            mPresenter.initUserInfo();
            showUserInfo();
        }
    }

    /**
     * Renders the role and store sections from userInfoBean and fills the shared Constans store
     * fields. A null bean leaves every view untouched. An empty or null role list only hides the
     * identity row.
     */
    private void setData() {
        if (userInfoBean != null) {
            if (userInfoBean.getmRoleBean() != null && userInfoBean.getmRoleBean().size() > 0) {
                for (int i = 0; i < userInfoBean.getmRoleBean().size(); i++) {
                    RoleBean roleBean = userInfoBean.getmRoleBean().get(i);
                    // Only the first selected role is used, because the break stops later matches.
                    // setmRoleType differs here: it keeps the last match.
                    if (roleBean.isSelect()) {
                        lastRoleBean = roleBean;
                        // The list size lets getRoleName blank placeholder names when there is
                        // only one role.
                        identityView.setText(getRoleName(roleBean.getName(), userInfoBean.getmRoleBean().size()));
                        if(roleBean.getPositionName() != null && roleBean.getPositionName().length() > 0) {
                            tvIdentity.setVisibility(View.VISIBLE);
                            tvIdentity.setText(roleBean.getPositionName());
                        } else {
                            tvIdentity.setVisibility(View.GONE);
                        }
                        break;
                    }
                }
                // With a single role, the row stays visible only if the role produced non-empty
                // text. It also stops reacting to taps, since there is nothing to switch to.
                if (userInfoBean.getmRoleBean().size() > 1) {
                    identityContainer.setVisibility(View.VISIBLE);
                    identityChangeView.setVisibility(View.VISIBLE);
                    identityContainer.setOnClickListener(this);
                } else {
                    if (!TextUtils.isEmpty(identityView.getText().toString().trim())) {
                        identityContainer.setVisibility(View.VISIBLE);
                    } else {
                        identityContainer.setVisibility(View.GONE);
                    }
                    identityChangeView.setVisibility(View.GONE);
                    identityContainer.setOnClickListener(null);

                }
                // A selected role named "1", or no selected role at all, hides the identity row
                // and both store rows.
                if (lastRoleBean != null && !("1".equals(lastRoleBean.getName()))) {
                    storeContainer.setVisibility(View.VISIBLE);
                    storeContainerDefault.setVisibility(View.GONE);
                    // Each selected store in the list is applied in turn, so the last selected one
                    // ends up in lastStoreBean and in the Constans fields.
                    if (userInfoBean.getmDefStore() != null && userInfoBean.getmDefStore().size() > 0) {
                        for (int i = 0; i < userInfoBean.getmDefStore().size(); i++) {
                            if (userInfoBean.getmDefStore().get(i).isSelect()) {
                                lastStoreBean = userInfoBean.getmDefStore().get(i);
                                if (lastStoreBean.getDistCode() != null) {
                                    Constans.storeCode = lastStoreBean.getDistCode();
                                }
                                if (lastStoreBean.getCompanyName() != null) {
                                    Constans.companyName = lastStoreBean.getCompanyName();
                                }

                                // Constans.userIdentity becomes "2" for a store with a store id
                                // and "3" otherwise. This matches the mapping used when picking
                                // from the store popup. An empty store list sets "1" instead.
                                if (!TextUtils.isEmpty(lastStoreBean.getStoreId())) {
                                    storeNameView.setText(lastStoreBean.getStoreName());
                                    Constans.userIdentity = "2";
                                } else {
                                    Constans.userIdentity = "3";
                                    storeNameView.setText(getResources().getString(R.string.app_name));
                                }
                            }
                        }
                        // More than one store shows the switch control. With one store, a name
                        // longer than ten characters removes the control from the layout (GONE)
                        // while a shorter name keeps its space (INVISIBLE). For example, eleven
                        // characters gives GONE and ten gives INVISIBLE.
                        if (userInfoBean.getmDefStore().size() > 1) {
                            storeChangeView.setVisibility(View.VISIBLE);
                        } else {
                            if (lastStoreBean != null && !TextUtils.isEmpty(lastStoreBean.getStoreName()) &&
                                    lastStoreBean.getStoreName().length() > 10) {
                                storeChangeView.setVisibility(View.GONE);
                            } else {
                                storeChangeView.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else {
                        Constans.userIdentity = "1";
                        storeContainer.setVisibility(View.GONE);
                        storeContainerDefault.setVisibility(View.VISIBLE);
                    }
                } else {
                    identityContainer.setVisibility(View.GONE);
                    storeContainer.setVisibility(View.GONE);
                    storeContainerDefault.setVisibility(View.GONE);
                }
            } else {
                identityContainer.setVisibility(View.GONE);
            }
            // Runs for any non-null bean, even when its role list is null.
            titleView.setRoleType(userInfoBean.getmRoleBean());
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. Most branches also log the tap through collectPageData.
        int id = v.getId();
        if (id == R.id.user_icon_view) {
            if (mPresenter.isLogin()) {
                // Logged in but with no user info yet: loading is started and a waiting toast is
                // shown instead of opening the details screen.
                if (mPresenter.getUserInfo() == null) {
                    mPresenter.initUserInfo();
                    BaseToastV.getInstance(mContext).showToastShort(mContext.getResources().getString(R.string.process_get_user_info));
                } else {
                    gotoUserDetail();
                }
            }else {
                // When logged out, BusinessUtil.isZSHPro picks the login screen. The tap is logged
                // afterwards in both cases.
                if (BusinessUtil.isZSHPro()) {
                    ZSHVerificationLoginActivity.startLogin(mContext);
                } else {
                    LoginActivity.startLogin(mContext, false);
                }
            }
            collectPageData("clk_btn_touxiang");
        } else if (id == R.id.store_change_view) {
            // Without a store list, the tap only logs the event.
            if (userInfoBean != null && userInfoBean.getmDefStore() != null &&
                    userInfoBean.getmDefStore().size() > 0) {
                showOrgPopu(userInfoBean.getmDefStore());
            }
            collectPageData("clk_btn_qiehuan");
        } else if (id == R.id.identity_container) {
            if (userInfoBean != null && userInfoBean.getmRoleBean() != null
                    && userInfoBean.getmRoleBean().size() > 0) {
                showRolePopu(userInfoBean.getmRoleBean());
            }
        } else if (id == R.id.ll_integral_gp) {
            collectPageData("clk_btn_yuejifen");
            // The wallet component is resolved at tap time. If no implementation is found, a
            // maintenance toast is shown.
            IOpenMyWalletActivity impl = (IOpenMyWalletActivity) ImplerControl.getInstance()
                    .getImpl(Content.COMPONENT_NAME, Content.INTERFACE_NAME, null);
            if (impl != null) {
                impl.openMyWalletActivity(mContext);
            } else {
                BaseToast.getInstance(mContext, "维护中，请稍后再试~").show();
            }
        } else if (id == R.id.level_view) {
            // Opens the integral component's member integral screen. If the component is absent,
            // nothing happens.
            IIntegralInterface iIntegralInterface = (IIntegralInterface) ImplerControl.getInstance()
                    .getImpl(IntegralContants.INTEGRALCOMCONTANTS, "IIntegralInterface", null);
            if (iIntegralInterface != null) {
                iIntegralInterface.startMyIntegralNewActivity(mContext);
            }
        } else if (id == R.id.store_integral_view) {
            IIntegralInterface iIntegralInterfaceNew = (IIntegralInterface) ImplerControl.getInstance()
                    .getImpl(IntegralContants.INTEGRALCOMCONTANTS, "IIntegralInterface", null);
            if (iIntegralInterfaceNew != null && lastStoreBean != null) {
                // Needs lastStoreBean, which setData or onRoleSuccess sets. The host app id comes
                // from AppSystem, and the store app, org and store ids come from that bean.
                iIntegralInterfaceNew.startStoreIntegralNewActivity(mContext,
                        AppSystem.getInstance().getAppId(), lastStoreBean.getStoreAppId(),
                        lastStoreBean.getOrgId(), lastStoreBean.getStoreId());
            }
        } else if (id == R.id.store_index_view) {
            // Skip type "0" treats the link as a class name and starts that class as an activity.
            // Any other value opens a link in the web view component.
            if (storeSignInfo == null || TextUtils.isEmpty(storeSignInfo.getIndexSkipType())) {
                return;
            }
            if ("0".equals(storeSignInfo.getIndexSkipType())) {
                try {
                    // A failed class lookup or activity start is caught and only printed, so a bad
                    // class name leaves the tap without effect.
                    Class<?> cls = Class.forName(storeSignInfo.getIndexSkipAndLink().trim());
                    if (cls != null) {
                        Intent intent = new Intent(mContext, cls);
                        mContext.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                JHWebViewData jhWebViewData = new JHWebViewData();
                // This branch reads getIndexSkipLink, a different field from the one the
                // class-name branch reads.
                jhWebViewData.setUrl(storeSignInfo.getIndexSkipLink());
                IStartJHWebViewActivity startJHWebViewActivity = (IStartJHWebViewActivity) ImplerControl
                        .getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,
                                "IStartJHWebViewActivity", null);
                if (startJHWebViewActivity != null) {
                    startJHWebViewActivity.startJHWebViewActivity(mContext, jhWebViewData, false);
                }
            }
        } else if (id == R.id.ll_sign) {
            // 防止重复点击
            if (System.currentTimeMillis() - mClickGuideTime > 1500) {
                // Taps within 1500 ms of the last accepted tap are ignored. For example, a tap
                // 1000 ms later is dropped while one 1600 ms later opens again; the event is
                // logged either way.
                mClickGuideTime = System.currentTimeMillis();
                 // When isChaAnKangApp is set, the work menu sign screen opens; otherwise the
                 // sign-in web page opens.
                 if (userInfoBean != null && userInfoBean.isChaAnKangApp()) {
                     gotWorkBlackBox(mContext);
                 }else {
                     // The query parameters are appended with no separator, so
                     // HttpUrls.getSignInUrl must already end where a parameter can follow.
                     String url = HttpUrls.getSignInUrl + "ahidjhnavigation=1&needLogin=1&jhWebView=1&jhFragment=1&jhParams=" +
                             "[appId|userId|sessionId|account|orgId|changeOrg|curChangeOrg]&navbarcolor=0xFF3083F5&isIndex=1&hideTitle=1";
                     JHWebViewData data = new JHWebViewData();
                     data.setUrl(url);
                     JHWebReflection.startJHWebview(mContext,data);
                 }
            }
            collectPageData("clk_btn_qiandao");
        }
    }

    /**
     * Every tap event carries the same module and page names and differs only in the operation
     * code passed in.
     */
    private void collectPageData(String oper) {
        CollectLocationDto locationDto = new CollectLocationDto();
        locationDto.setSys_name("module_wode");
        locationDto.setService_type("page_wode");
        locationDto.setOper_type(oper);
        JHCollectUtils.collectData(locationDto);
    }

    /**
     * Sign info is requested only when the selected role has a store id, and that store id is
     * sent, with the section's FWSID as the menu id.
     */
    @Override
    public void setViewData(ResponseSectionGet.DataBean data) {
        if (data != null) {
            String menuId = data.getFWSID();
            if (lastRoleBean != null && !TextUtils.isEmpty(lastRoleBean.getStoreId())) {
                infoPresenter.getStoreSignInfo(lastRoleBean.getStoreId(), lastRoleBean.getOrgId(), menuId);
            }
        }
    }

    @Override
    public void onViewPause() {

    }

    @Override
    public void onViewResume() {

    }

    @Override
    public void onViewDestory() {
        // Matches the registration in initView, so store events stop arriving after the view is
        // destroyed.
        EventControler.getDefault().unregister(this);
    }

    @Override
    public void initUserInfoSuccess() {
        // Redraws according to the current login state instead of assuming the user is logged in.
        displayUserInfosData();
    }

    @Override
    public void initUserInfoError(String message) {
        BaseToastV.getInstance(mContext).showToastShort(message);
    }

    @Override
    public void logout(String message) {
        showNotLoggedView();
    }

    @Override
    public void login(String message, boolean isLoginClick) {
        // Redraws from the presenter's cached user info; neither argument is used.
        showUserInfo();
    }

    // 显示未登录view
    private void showNotLoggedView() {
        // Only the name row and the avatar are reset. The role, store and level views keep their
        // last content.
        userNameContainer.setVisibility(View.GONE);
        showNullUserInfoView();
    }

    private void showUserInfoView(BasicUserInfo userInfo) {
        userNameContainer.setVisibility(View.VISIBLE);
        // An empty head icon falls back to the default not-logged-in avatar drawable.
        String headIcon = userInfo.getHeadIcon();

        if (!TextUtils.isEmpty(headIcon)) {
            ImageLoader.load(mContext, userIconView, headIcon, R.drawable.ic_head_non_login);
        } else {
            userIconView.setImageResource(R.drawable.ic_head_non_login);
        }
        userNameView.setText(userInfo.getName());
        // Also refreshes the member level from preferences after a short delay.
        setIntegralInfo();
    }

    private void displayUserInfosData() {
        if (mPresenter.isLogin()) {
            showUserInfo();
        } else {
            showNotLoggedView();
        }
    }

    private void showUserInfo() {
        // A null user info resets the avatar and the name but leaves infoContainer's visibility
        // unchanged.
        BasicUserInfo userInfo = mPresenter.getUserInfo();
        if (userInfo == null) {
            showNullUserInfoView();
            return;
        }
        infoContainer.setVisibility(View.VISIBLE);
        showUserInfoView(userInfo);
    }

    private void showNullUserInfoView() {
        userIconView.setImageResource(R.drawable.ic_head_non_login);
        userNameView.setText("");
    }

    private void gotoUserDetail() {
        // The personal info screen comes from the settings component, looked up at call time. If
        // it is absent, a not-supported toast is shown.
        ISettingInterface iSettingInterface = (ISettingInterface) ImplerControl.getInstance()
                .getImpl(SettingConstants.COMPONENTNAME, "ISettingInterface", null);
        if (iSettingInterface != null) {
            iSettingInterface.gotoPersonalInfo(mContext);
        } else {
            BaseToast.getInstance(mContext, R.string.new_personal_not_support).show();
        }
    }

    /**
     * Bus handler for store switches. Events whose store id is empty are ignored, and so is the
     * store already shown. Otherwise a loading dialog event is posted and roles for that store are
     * requested; onRoleSuccess or onRoletFail finishes the switch.
     */
    public void onEventMainThread(ResChangeStore.DataBean storeBean) {
        if (storeBean != null) {
            //切换身份部门判断
            if (!TextUtils.isEmpty(storeBean.getStoreId())) {
                if (lastStoreBean != null && storeBean.getStoreId().equals(lastStoreBean.getStoreId())) {
                    return;
                }
                EventControler.getDefault().post(new DialogShowBean(true));
                // Inside this branch the store id is non-empty, so identity resolves to "2".
                String identity = "3";
                if (!TextUtils.isEmpty(storeBean.getStoreId())) {
                    identity = "2";
                }
                infoPresenter.getRoleInfo(identity, storeBean.getOperateId(), storeBean.getOrgId(), storeBean);
            }
        }
    }

    /**
     * Re-broadcasts the first returned store on the bus, where this view also receives it in
     * onEventMainThread. The store row becomes tappable only when more than one store came back. A
     * failed or null response leaves the listener as it was.
     */
    @Override
    public void onStoreSuccess(ResponseStore responseStore) {
        if (responseStore != null && responseStore.isSuccess()) {
            if (responseStore.getData() != null&&responseStore.getData().size() > 0) {
                ResChangeStore.DataBean storeBean = responseStore.getData().get(0);
                EventControler.getDefault().post(storeBean);
                if (responseStore.getData().size() > 1) {
                    storeContainer.setOnClickListener(this);
                } else {
                    storeContainer.setOnClickListener(null);
                }
            } else {
                storeContainer.setOnClickListener(null);
            }
        }
    }

    @Override
    public void onStoreFail(boolean isNetError, String errorMessage) {

    }

    /**
     * A null response, a failure flag or null data hides both store figures. Otherwise each row's
     * own isUse flag decides whether it shows. The data is kept for later index taps.
     */
    @Override
    public void onSignSuccess(ResponseStoreSignInfo responseSign) {
        if (responseSign != null && responseSign.isSuccess()) {
            storeSignInfo = responseSign.getData();
            if (storeSignInfo != null) {
                setStoreIntegralInfo(storeSignInfo.getIntegralName(),
                        storeSignInfo.getIntegralScore(), storeSignInfo.getIndexIntegralIsUse());
                setStoreIndexInfo(storeSignInfo.getIndexName(),
                        storeSignInfo.getIndexScore(), storeSignInfo.getIndexIsUse());
            } else {
                setStoreIntegralInfo("", "", false);
                setStoreIndexInfo("", "", false);
            }
        } else {
            setStoreIntegralInfo("", "", false);
            setStoreIndexInfo("", "", false);
        }
    }

    @Override
    public void onSigntFail(boolean isNetError, String errorMessage) {
        // A failed request hides both figures, just as an empty response does.
        setStoreIntegralInfo("", "", false);
        setStoreIndexInfo("", "", false);
    }

    /**
     * Completes a store switch. The new store becomes current and is saved, with is_store
     * recording whether it has a store id. Both store figures are hidden until new sign info
     * arrives, the store list's select flags move to it, and the role list is replaced by the
     * response.
     */
    @Override
    public void onRoleSuccess(ResponseRoleInfoByOrgId roleInfoByOrgId, ResChangeStore.DataBean storeBean) {
        if (roleInfoByOrgId != null && roleInfoByOrgId.isSuccess()) {
            if (roleInfoByOrgId.getData() != null) {
                // Checked again here because lastStoreBean can change between the request and its
                // response.
                if (lastStoreBean != null && TextUtils.equals(storeBean.getStoreId(), lastStoreBean.getStoreId())) {
                    return;
                }
                lastStoreBean = storeBean;
                if (!TextUtils.isEmpty(lastStoreBean.getStoreId())) {
                    SaveStoreInfoUtil saveStoreInfoUtil = new SaveStoreInfoUtil();
                    saveStoreInfoUtil.saveStroeData(lastStoreBean, "0");
                    SharedPreferencesUtil.getInstance().putBoolean("is_store", true);
                } else {
                    SharedPreferencesUtil.getInstance().putBoolean("is_store", false);
                }
                if (!TextUtils.isEmpty(lastStoreBean.getStoreId())) {
                    storeNameView.setText(lastStoreBean.getStoreName());
                } else {
                    storeNameView.setText(getResources().getString(R.string.app_name));
                }
                setStoreIntegralInfo("", "", false);
                setStoreIndexInfo("", "", false);
                // A fresh bean is made when none exists, so the JSON saved below always has a bean
                // to serialize.
                if (userInfoBean == null) {
                    userInfoBean = new UserInfoBean();
                }
                if (userInfoBean.getmDefStore() != null) {
                    for(int i =0; i < userInfoBean.getmDefStore().size(); i++) {
                        // Select flags are reset by store id, so the store popup and later renders
                        // treat the new store as selected.
                        if (TextUtils.equals(lastStoreBean.getStoreId(), userInfoBean.getmDefStore().get(i).getStoreId())) {
                            userInfoBean.getmDefStore().get(i).setSelect(true);
                        } else {
                            userInfoBean.getmDefStore().get(i).setSelect(false);
                        }
                    }
                }
                //清除
                if (userInfoBean.getmRoleBean() != null) {
                    // Old roles are cleared before the new ones are added, so the bean keeps the
                    // same list object.
                    userInfoBean.getmRoleBean().clear();
                }
                // The old role goes with the old list; a role from the response replaces it below.
                lastRoleBean = null;
                List<RoleBean> roleBeanList = roleInfoByOrgId.getData();
                // An empty response saves the bean with no roles and stops. No role event is
                // posted, and the identity text keeps its old value.
                if (roleBeanList.size() == 0) {
                    SharedPreferencesUtil.getInstance().putString("user_info", new Gson().toJson(userInfoBean));
                    return;
                }
                // When there is more than one role, the scan runs from the end and drops only the
                // last entry named 系统用户. A list holding just that role keeps it.
                if (roleBeanList.size() > 1) {
                    for(int i = roleBeanList.size() - 1; i >=0; i--) {
                        if ("系统用户".equals(roleBeanList.get(i).getName())) {
                            roleBeanList.remove(i);
                            break;
                        }
                    }
                }
                // Every returned role gets the new store's ids, with user type B when a store id
                // exists and G otherwise. Only the first role with isShow set is marked selected,
                // shown and made current; the others keep the select flag the response gave them.
                boolean flag = false;
                for (int i = 0; i < roleBeanList.size(); i++) {
                    RoleBean roleBean = roleBeanList.get(i);
                    if (!TextUtils.isEmpty(lastStoreBean.getStoreId())) {
                        roleBean.setUserType("B");
                        roleBean.setRoleTypeClient("B");
                    } else {
                        roleBean.setUserType("G");
                        roleBean.setRoleTypeClient("G");
                    }
                    roleBean.setStoreId(lastStoreBean.getStoreId());
                    roleBean.setOrgId(lastStoreBean.getOrgId());
                    roleBean.setStoreAppid(lastStoreBean.getStoreAppId());
                    roleBean.setOperateId(lastStoreBean.getOperateId());
                    if (!flag && roleBean.isShow()) {
                        roleBean.setSelect(true);
                        lastRoleBean = roleBean;
                        // The size counts the list after the removal above. For example, two roles
                        // with one 系统用户 dropped count as one, which lets a placeholder name be
                        // blanked.
                        identityView.setText(getRoleName(roleBean.getName(), roleBeanList.size()));
                        flag = true;
                    }
                }
                // The bean's role list must be non-null here, since addAll is called on it.
                userInfoBean.getmRoleBean().addAll(roleBeanList);
                titleView.setRoleType(userInfoBean.getmRoleBean());
                SharedPreferencesUtil.getInstance().putString("user_info", new Gson().toJson(userInfoBean));
                // Posts the first role in the list, which is not necessarily the one marked
                // selected.
                EventControler.getDefault().post(roleBeanList.get(0));
            }
        }
    }

    @Override
    public void onRoletFail(boolean isNetError, String errorMessage) {
        // Only dismisses the loading dialog. lastStoreBean and the shown store stay as they were,
        // so the switch is abandoned.
        EventControler.getDefault().post(new DialogShowBean(false));

    }

    /**
     * 设置身份信息
     */
    private void setIdentityInfo(List<RoleBean> roleBeanList) {
        // Joins role names with " | " and colors each separator. Offsets come from trimmed names,
        // so they line up only when names have no outer spaces. For example, "A" and "BC" give "A
        // | BC", with the span covering 1 to 4.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < roleBeanList.size(); i++) {
            stringBuffer.append(roleBeanList.get(i).getName());
            if (i != roleBeanList.size() - 1) {
                stringBuffer.append(" | ");
            }
        }
        SpannableString roleNameStr = new SpannableString(stringBuffer.toString());
        int startPoint = 0;
        for (int i = 0; i < roleBeanList.size() && i != roleBeanList.size() - 1; i++) {
            int point = startPoint + roleBeanList.get(i).getName().trim().length();
            startPoint = point + 3;
            roleNameStr.setSpan(new ForegroundColorSpan(Color.parseColor("#477C84")), point, startPoint, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        identityView.setText(roleNameStr);
    }

    /**
     * 展示身份选择Popu
     */
    private void showRolePopu(List<RoleBean> roleBeanList) {
        // The popup is built once, with the first list passed in; later calls only refresh its
        // adapter. Select flags are rebuilt by comparing names with lastRoleBean, so roles sharing
        // a name all show as selected.
        if (mineRolePopu == null) {
            mineRolePopu = new MineRolePopu(mContext, roleBeanList, new MineRolePopu.IListener() {
                @Override
                public void onItemClicked(RoleBean roleBean, int position) {
                    // Picking a role shows its raw name, without getRoleName filtering. It then
                    // saves the bean and posts the role on the bus.
                    lastRoleBean = roleBean;
                    identityView.setText(roleBean.getName());
                    SharedPreferencesUtil.getInstance().putString("user_info", new Gson().toJson(userInfoBean));
                    EventControler.getDefault().post(roleBean);
                }
            });
        }
        if (roleBeanList != null && roleBeanList.size() > 0 && lastRoleBean != null && lastRoleBean.getName() != null) {
            for (int i = 0; i < roleBeanList.size(); i++) {
                if (lastRoleBean.getName().equals(roleBeanList.get(i).getName())) {
                    roleBeanList.get(i).setSelect(true);
                } else {
                    roleBeanList.get(i).setSelect(false);
                }
            }
        }
        mineRolePopu.getAdapter().setList(roleBeanList);
        mineRolePopu.show();
    }

    /**
     * 展示门店或者机构选择Popu
     */
    private void showOrgPopu(List<ResChangeStore.DataBean> storeBeanList) {
        // Follows the same create-once pattern as showRolePopu but matches by store id. Picking a
        // store other than the current one posts a loading dialog event, sets
        // Constans.userIdentity and requests that store's roles, which onRoleSuccess then applies.
        if (mineOrgPopu == null) {
            mineOrgPopu = new MineOrgPopu(mContext, storeBeanList, new MineOrgPopu.IListener() {
                @Override
                public void onItemClicked(ResChangeStore.DataBean storeBean, int position) {
                    if (lastStoreBean != null && TextUtils.equals(storeBean.getStoreId(), lastStoreBean.getStoreId())) {
                        return;
                    }
                    EventControler.getDefault().post(new DialogShowBean(true));
                    // Same mapping as setData: "2" with a store id, "3" without.
                    String identity = "3";
                    if (!TextUtils.isEmpty(storeBean.getStoreId())) {
                        identity = "2";
                    }
                    Constans.userIdentity = identity;
                    infoPresenter.getRoleInfo(identity, storeBean.getOperateId(), storeBean.getOrgId(), storeBean);
                }
            });
        }
        if (storeBeanList != null && storeBeanList.size() > 0 && lastStoreBean != null && lastStoreBean.getStoreId() != null) {
            for (int i = 0; i < storeBeanList.size(); i++) {
                if (lastStoreBean.getStoreId().equals(storeBeanList.get(i).getStoreId())) {
                    storeBeanList.get(i).setSelect(true);
                } else {
                    storeBeanList.get(i).setSelect(false);
                }
            }
        }
        mineOrgPopu.getAdapter().setList(storeBeanList);
        mineOrgPopu.show();
    }

    //恢复默认的样式
    public void setDefaultLayout() {
        // Leaves only the info container and the default store row visible, with the default
        // avatar. Name text and level are left as they were.
        integralContainer.setVisibility(View.GONE);
        infoContainer.setVisibility(View.VISIBLE);
        storeContainer.setVisibility(View.GONE);
        identityContainer.setVisibility(View.GONE);
        storeContainerDefault.setVisibility(View.VISIBLE);
        userIconView.setImageResource(R.drawable.ic_head_non_login);
    }

    /**
     * "1" always maps to blank. With any size other than one, every other name is shown unchanged.
     * With exactly one role, 系统用户 and 默认模板 are also blanked; for example, 系统用户 shows with size 2
     * but is empty with size 1.
     */
    private String getRoleName(String roleName, int size) {
        if ("1".equals(roleName)) {
            return "";
        }
        if (size != 1) {
            return roleName;
        }
        if ("系统用户".equals(roleName)) {
            return "";
        }
        if ("默认模板".equals(roleName)) {
            return "";
        }
        return roleName;
    }

    /**
     * 设置积分信息
     */
    public void setIntegralInfo() {
        //会员等级
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs about 100 ms later on the looper of the calling thread. The level name
                // shows only when the cached sign_info JSON is present, parses to an object and
                // has a non-empty level name; in every other case the label is hidden.
                String info = SharedPreferencesUtil.getInstance().getString("sign_info");
                if (!TextUtils.isEmpty(info)) {
                    ResLevelInfoData levelInfoData = new Gson().fromJson(info, ResLevelInfoData.class);
                    if (levelInfoData != null) {
                        if (!TextUtils.isEmpty(levelInfoData.getLevelName())) {
                            levelView.setVisibility(View.VISIBLE);
                            levelView.setText(levelInfoData.getLevelName());
                        } else {
                            levelView.setVisibility(View.GONE);
                        }
                    } else {
                        levelView.setVisibility(View.GONE);
                    }
                } else {
                    levelView.setVisibility(View.GONE);
                }

            }
        }, 100);
    }

    /**
     * @desc 设置钱包余额展示
     */
    public void setWalletBalanceInfo(String info) {
        // The row is hidden only when the new text is empty, the label is already empty and the
        // row is visible. Otherwise the row is made visible and the text is set. For example, an
        // empty value on a row showing "100" leaves the row visible but blank.
        if (TextUtils.isEmpty(info) && TextUtils.isEmpty(integralView.getText().toString())
                && llIntegralGp.getVisibility() == View.VISIBLE) {
            llIntegralGp.setVisibility(View.GONE);
        } else {
            if (llIntegralGp.getVisibility() == View.GONE) {
                llIntegralGp.setVisibility(View.VISIBLE);
            }
            integralView.setText(info);
        }
    }

    //门店积分
    private void setStoreIntegralInfo(String integralName, String score, boolean isShow) {
        // Builds "name：score" with a full-width colon and colors only the score. For example, name
        // "Pts" and score "20" give start 4, so the color covers "20". Without a name, the whole
        // text is colored.
        if (isShow) {
            storeIntegralView.setVisibility(View.VISIBLE);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            int start = 0;
            if (!TextUtils.isEmpty(integralName)) {
                stringBuilder.append(integralName).append("：");
                start = integralName.length() + 1;
            }
            stringBuilder.append(score);
            // INCLUSIVE_EXCLUSIVE here, compared with EXCLUSIVE_EXCLUSIVE for the index row, only
            // changes whether text inserted later at the span start is colored too.
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#04A174")), start, stringBuilder.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            storeIntegralView.setText(stringBuilder);
        } else {
            storeIntegralView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same layout and coloring as the store integral row, for the index name and score.
     */
    private void setStoreIndexInfo(String indexName, String score, boolean isShow) {
        if (isShow) {
            storeIndexView.setVisibility(View.VISIBLE);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            int start = 0;
            if (!TextUtils.isEmpty(indexName)) {
                stringBuilder.append(indexName).append("：");
                start = indexName.length() + 1;
            }
            stringBuilder.append(score);
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#04A174")), start,
                    stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            storeIndexView.setText(stringBuilder);
        } else {
            storeIndexView.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the work menu component under the literal names given and opens its sign screen
     * with the cached org id, passing an empty string when none is set. If the component is
     * missing, a not-supported toast is shown.
     */
    public void gotWorkBlackBox(Context context) {
        IShowWorkMenuView iShowMapSignView = (IShowWorkMenuView) ImplerControl.getInstance().getImpl
                ("JH_WorkMenu", "IShowMapSignView", null);
        if (iShowMapSignView != null) {
            if(mOrgId == null || mOrgId.length() <= 0) {
                mOrgId = "";
            }
            iShowMapSignView.startMapSignIntelligenceActivity(context, mOrgId);
        } else {
            BaseToastV.getInstance(context).showToastShort(context.getString(R.string.new_personal_not_support));
        }
    }
}
