/*
 * Loads the home-page template for the logged-in user by working out which client types (C, G, B)
 * the user has, choosing a role and a store, and then fetching the matching template sections.
 * Results are cached in SharedPreferences under keys such as "user_info", "section_get" and
 * "sign_info", and are passed to an ITemplateModelListener. There are two routes. The chained
 * route starts at requestTemplateLayout and runs org user type, then role and store lookups, then
 * form work, then section get. The merged route runs requestMergeRoleFormWork and
 * getUserRoleStores, which fetches roles, stores and templates in one call. Every request runs
 * asynchronously through HttpRequestUtils, and the callbacks read and replace the shared mUserInfo
 * field. Because of that, the chained callbacks depend on requestOrgUserType or getUserRoleStores
 * having set it first.
 */
package com.jh.autoconfigcomponent.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jh.autoconfigcomponent.R;
import com.jh.autoconfigcomponent.base.ATemplateModel;
import com.jh.autoconfigcomponent.bean.UserInfoBean;
import com.jh.autoconfigcomponent.find.FindAuthorityPresenter;
import com.jh.autoconfigcomponent.interfaces.ITemplateModelListener;
import com.jh.autoconfigcomponent.network.requestbody.ReqStoreSelfList;
import com.jh.autoconfigcomponent.network.requestbody.ReqTemplateData;
import com.jh.autoconfigcomponent.network.requestbody.RequestFormWork;
import com.jh.autoconfigcomponent.network.requestbody.RequestFormWorkStyle;
import com.jh.autoconfigcomponent.network.requestbody.RequestOrgUserType;
import com.jh.autoconfigcomponent.network.requestbody.RequestRoleInfo;
import com.jh.autoconfigcomponent.network.requestbody.RequestSectionGet;
import com.jh.autoconfigcomponent.network.requestbody.RequestSign;
import com.jh.autoconfigcomponent.network.requestbody.RequestSignDto;
import com.jh.autoconfigcomponent.network.requestbody.RequestUserRoleStores;
import com.jh.autoconfigcomponent.network.requestbody.RequestVisitor;
import com.jh.autoconfigcomponent.network.responsebody.ResLevelInfo;
import com.jh.autoconfigcomponent.network.responsebody.ResLevelInfoData;
import com.jh.autoconfigcomponent.network.responsebody.ResponseFormWork;
import com.jh.autoconfigcomponent.network.responsebody.ResponseFormWorkStyle;
import com.jh.autoconfigcomponent.network.responsebody.ResponseRoleInfo;
import com.jh.autoconfigcomponent.network.responsebody.ResponseSectionGet;
import com.jh.autoconfigcomponent.network.responsebody.ResponseStore;
import com.jh.autoconfigcomponent.network.responsebody.ResponseTemplateData;
import com.jh.autoconfigcomponent.network.responsebody.ResponseUserRoleStores;
import com.jh.autoconfigcomponent.network.responsebody.ResponseVisitor;
import com.jh.autoconfigcomponent.network.responsebody.RoleBean;
import com.jh.autoconfigcomponent.network.responsebody.WalletBalanceBean;
import com.jh.autoconfigcomponent.network.urls.HttpUrls;
import com.jh.autoconfigcomponent.utils.SharedPreferencesUtil;
import com.jh.autoconfigcomponent.viewcontainer.utils.Constans;
import com.jh.autoconfigcomponent.viewcontainer.utils.SaveStoreInfoUtil;
import com.jh.common.login.ILoginService;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.precisecontrolinterface.model.ResChangeStore;
import com.jh.system.application.AppSystem;

import java.util.ArrayList;
import java.util.List;

/**
 * Template model built from chained asynchronous requests. Each success callback triggers the next
 * request, so call order is decided by server responses and not by the caller. Most callbacks
 * notify the listener only when auto rendering is enabled, but they write the SharedPreferences
 * caches either way.
 */
public class TemplateModel extends ATemplateModel {

    /**
     * User types, roles, stores and the chosen template id gathered so far. It is serialized into
     * "user_info" and is replaced by a new instance at the start of both requestOrgUserType and
     * getUserRoleStores.
     */
    private UserInfoBean mUserInfo;
    /**
     * Receives section lists, sign level data and wallet balance. Some callbacks check it for null
     * and others call it directly.
     */
    private ITemplateModelListener mItemplateListener;
    /**
     * When false, most callbacks only update the caches and skip the listener.
     * requestFormWorkStyle and the failure callbacks do not check this flag.
     */
    private boolean isAutoRendering;


    /**
     * Both values are stored once and read by every callback. No request is sent until one of the
     * request methods is called.
     */
    public TemplateModel(ITemplateModelListener iTemplateModelListener, boolean isAutoRendering) {
        this.mItemplateListener = iTemplateModelListener;
        this.isAutoRendering = isAutoRendering;
    }

    @Override
    public void requestTemplateLayout() {
        // The layout is not requested directly. The chain begins with the user's org user type,
        // and every later step, up to the section request, is started from a success callback.
        requestOrgUserType();
    }


    /**
     * 请求模板数据
     *
     * @param sIDs
     */
    @Override
    public void requestTemplateData(String sIDs) {
        // Sends the requested section ids together with the login user id, the app id and the
        // orgId read from appId.xml in assets.
        ReqTemplateData mReqTemplateData = new ReqTemplateData();
        mReqTemplateData.setSIDs(sIDs);
        mReqTemplateData.setUserId(ILoginService.getIntance().getLoginUserId());
        mReqTemplateData.setAppId(AppSystem.getInstance().getAppId());
        mReqTemplateData.setOrgId(AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId"));
        HttpRequestUtils.postHttpData(mReqTemplateData, HttpUrls.GetSection_AssemblyProperty, new ICallBack<ResponseTemplateData>() {
            @Override
            public void success(ResponseTemplateData mTemp) {
                if (mItemplateListener != null) {
                }
            }

            @Override
            public void fail(String errMsg, boolean isNotNetWork) {
            }
        }, ResponseTemplateData.class);
    }

    /**
     * 请求获取用户角色，
     */
    private void requestOrgUserType() {
        // Asks the server which client types the current user belongs to. The reply is a plain
        // comma-separated string, not a JSON bean.
        RequestOrgUserType mReqUserType = new RequestOrgUserType();
        mReqUserType.setAppId(AppSystem.getInstance().getAppId());
        mReqUserType.setUserId(ILoginService.getIntance().getLoginUserId());
        HttpRequestUtils.postHttpData(mReqUserType, HttpUrls.requestOrgUserType, new ICallBack<String>() {
            @Override
            public void success(String cData) {
                if (cData != null) {
                    // A reply such as "G,B" becomes the list [G, B]. An empty reply splits into a
                    // single empty entry, which matches none of the branches below, so nothing
                    // further is requested.
                    String split[] = cData.split(",");
                    ArrayList<String> userClient = new ArrayList<>();
                    for (int i = 0; i < split.length; i++) {
                        userClient.add(split[i]);
                    }
                    // A new UserInfoBean is created on every reply, so roles collected by an
                    // earlier run are discarded before new ones are added.
                    mUserInfo = new UserInfoBean();
                    mUserInfo.setmUserClient(userClient);
                    if (mUserInfo.getmUserClient() != null) {
                        //如果C端用户 不请求角色 默认选择C端用户
                        if (mUserInfo.getmUserClient().contains("C")) {
                            // C users skip the role and store lookups. They get a fixed selected
                            // role named "1", sent with client code "1", which is the same code
                            // getRoleTyle gives for "C".
                            RoleBean cRole = new RoleBean();
                            cRole.setName("1");
                            cRole.setUserType("C");
                            cRole.setSelect(true);
                            mUserInfo.getmRoleBean().add(cRole);
                            saveUserInforequestFormWork("1", cRole.getName(), 1);
                            return;
                        }

                        // The orgId read here is stamped onto any G roles returned by getRoleInfo.
                        String curOrgId = AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId");
                        // With more than one type, for example [G, B], the G roles are fetched
                        // first. The G branch of getRoleInfo then calls getStoreInfo, and that
                        // call in turn asks getRoleInfo for the B roles of the first store.
                        if (mUserInfo.getmUserClient().size() > 1) {
                            getRoleInfo(curOrgId, "G", "");
                        } else {
                            // With a single type, G goes straight to role lookup, while B goes to
                            // store lookup first, because B roles are looked up per store. A
                            // single type that is none of C, G or B starts no request.
                            if (mUserInfo.getmUserClient().contains("G")) {
                                getRoleInfo(curOrgId, "G", "");
                            } else if (mUserInfo.getmUserClient().contains("B")) {
                                getStoreInfo();
                            }
                        }
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNotNetWork) {
            }
        }, String.class);
    }

    /**
     * 根据用户类型和用户id获取角色
     * <p>
     * 此方法只做G端和B端 获取角色的用处
     * <p>
     * 请求不到角色的时候使用默认角色
     */
    public void getRoleInfo(final String orgId, final String userType, final String storeId) {
        // Only the last user id is sent. orgId, userType and storeId are not part of the request
        // and are only written onto the returned roles so later steps know where each role came
        // from.
        RequestRoleInfo mRequestRoleInfo = new RequestRoleInfo();
        mRequestRoleInfo.setUserId(ILoginService.getIntance().getLastUserId());
        HttpRequestUtils.postHttpData(mRequestRoleInfo, HttpUrls.GETROLEBYUSERIDANDORGID, new ICallBack<ResponseRoleInfo>() {
            @Override
            public void success(ResponseRoleInfo roleInfo) {
                // The multi-type branch must cope with being entered twice, once for G and once
                // for B from getStoreInfo. It therefore checks the roles already collected before
                // adding a default role.
                if (mUserInfo.getmUserClient().size() > 1) {
                    // A reply counts as empty when it is null, has no entries, or its first entry
                    // has a null or empty role list. Only the first entry's role list is ever
                    // read.
                    if (roleInfo == null || roleInfo.size() == 0 || roleInfo.get(0) == null
                            || roleInfo.get(0).getListRole() == null || roleInfo.get(0).getListRole().size() == 0) {
                        // A G user with no G roles still moves on to the store lookup, so B roles
                        // can be found.
                        if ("G".equals(userType)) {
                            getStoreInfo();
                        } else if ("B".equals(userType)) {//如果是B端 判断有没有添加角色 没有添加G端默认角色
                            // A B lookup with no roles, and no role collected earlier, falls back
                            // to a default G role with the assets orgId and client code "3". This
                            // default role is not added to mUserInfo before saving.
                            if (mUserInfo.getmRoleBean().size() <= 0) {
                                RoleBean roleBean = getDefaultRole("G", AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId"), "");
                                saveUserInforequestFormWork("3", roleBean.getName(), 1);
                            }
                        }
                    } else {
                        // Each returned role is tagged with the type, org and store of this
                        // lookup, so G and B roles can be told apart once they share one list.
                        List<RoleBean> listRole = roleInfo.get(0).getListRole();
                        for (int i = 0; i < listRole.size(); i++) {
                            listRole.get(i).setUserType(userType);
                            listRole.get(i).setStoreId(storeId);
                            listRole.get(i).setOrgId(orgId);
                        }
                        // The roles are appended to the accumulated list. This keeps G roles from
                        // the first pass in front of B roles from the store pass.
                        mUserInfo.getmRoleBean().addAll(listRole);
                        if ("G".equals(userType)) {
                            // For G, the first role in the accumulated list is selected and its
                            // template is requested with code "3". The store lookup then follows,
                            // which may append B roles after it.
                            mUserInfo.getmRoleBean().get(0).setSelect(true);
                            saveUserInforequestFormWork("3", mUserInfo.getmRoleBean().get(0).getName(), 1);
                            getStoreInfo();
                        } else if ("B".equals(userType) && mUserInfo.getmRoleBean().size() == listRole.size()) {
                            mUserInfo.getmRoleBean().get(0).setSelect(true);
                            saveUserInforequestFormWork("2", mUserInfo.getmRoleBean().get(0).getName(), 1);

                        }
                    }

                } else {
                    // With a single client type, this call is the only role lookup. When the reply
                    // is empty, a default "系统用户" role is built from the arguments, so the chain
                    // still reaches a template request.
                    if (roleInfo == null || roleInfo.size() == 0 || roleInfo.get(0) == null
                            || roleInfo.get(0).getListRole() == null || roleInfo.get(0).getListRole().size() == 0) {
                        //这个角色数据为空的时候自己给角色赋一个值
                        RoleBean roleBean = getDefaultRole(userType, orgId, storeId);
                        // The default role is added to mUserInfo before saving, so the cached
                        // "user_info" holds a selected role for requestMergeRoleFormWork to read
                        // later.
                        mUserInfo.getmRoleBean().add(roleBean);
                        // Client codes follow getRoleTyle: "2" for B and "3" for G. Any other
                        // userType adds the role but sends no template request.
                        if ("B".equals(userType)) {
                            saveUserInforequestFormWork("2", roleBean.getName(), 1);
                        } else if ("G".equals(userType)) {
                            saveUserInforequestFormWork("3", roleBean.getName(), 1);
                        }
                    } else {
                        // The first returned role is marked selected and its name drives the
                        // template request. The other roles are kept unselected for later
                        // switching.
                        List<RoleBean> listRole = roleInfo.get(0).getListRole();
                        for (int i = 0; i < listRole.size(); i++) {
                            listRole.get(i).setUserType(userType);
                            listRole.get(i).setStoreId(storeId);
                            listRole.get(i).setOrgId(orgId);
                            if (i == 0) {
                                listRole.get(i).setSelect(true);
                            }
                        }
                        mUserInfo.getmRoleBean().addAll(listRole);
                        if ("B".equals(userType)) {
                            saveUserInforequestFormWork("2", listRole.get(0).getName(), 1);
                        } else if ("G".equals(userType)) {
                            saveUserInforequestFormWork("3", listRole.get(0).getName(), 1);
                        }

                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNotNetWork) {
            }
        }, ResponseRoleInfo.class);
    }


    /**
     * 根据用户查询门店
     */
    public void getStoreInfo() {
        // Lists the stores of the current user, identified by account and last user id, with type
        // 0 and entry 1. It uses the app id from the common AppSystem class rather than the system
        // one used elsewhere.
        ReqStoreSelfList changeStoreRequest = new ReqStoreSelfList();
        changeStoreRequest.setAppId(com.jh.common.app.application.AppSystem.getInstance().getAppId());
        changeStoreRequest.setType(0);
        changeStoreRequest.setUserAccount(ILoginService.getIntance().getAccount());
        changeStoreRequest.setUserId(ILoginService.getIntance().getLastUserId());
        changeStoreRequest.setEntry(1);
        HttpRequestUtils.postHttpData(changeStoreRequest, HttpUrls.requestStore, new ICallBack<ResponseStore>() {
            @Override
            public void success(ResponseStore response) {
                // A null or unsuccessful reply ends the chain here with no template request and no
                // listener call.
                if (response != null && response.isSuccess()) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        //默认选中第一个门店
                        response.getData().get(0).setSelect(true);
                        mUserInfo.setmDefStore(response.getData());
                        ResChangeStore.DataBean stroeData = response.getData().get(0);
                        SaveStoreInfoUtil saveStoreInfoUtil = new SaveStoreInfoUtil();
                        // The first store is saved as the current store, and the "is_store" flag
                        // tells other readers that a store context exists.
                        saveStoreInfoUtil.saveStroeData(stroeData, "0");
                        SharedPreferencesUtil.getInstance().putBoolean("is_store", true);
                        // The B roles are then looked up under that store's org and store id.
                        // getRoleInfo tags the returned roles with these values.
                        getRoleInfo(stroeData.getOrgId(), "B", stroeData.getStoreId());
                    } else {
                        // With no stores, a multi-type user who already has G roles keeps them and
                        // nothing more is sent. With no roles yet, a default G role is requested
                        // with code "3".
                        if (mUserInfo.getmUserClient().size() > 1) {
                            if (mUserInfo.getmRoleBean().size() <= 0) {
                                RoleBean roleBean = getDefaultRole("G", AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId"), "");
                                saveUserInforequestFormWork("3", roleBean.getName(), 1);
                            }

                        } else {
                            // A B-only user with no stores gets a default B role with empty org
                            // and store. The role is added, and its template is requested with
                            // code "2".
                            RoleBean roleBean = getDefaultRole("B", "", "");
                            mUserInfo.getmRoleBean().add(roleBean);
                            saveUserInforequestFormWork("2", roleBean.getName(), 1);
                        }
                    }

                }
            }

            @Override
            public void fail(String errMsg, boolean isNotNetWork) {
            }
        }, ResponseStore.class);
    }


    /**
     * mUserInfo is written to "user_info" before the template request, so the cache holds the role
     * just chosen. When the chain saves twice, for G and then for B, the later write replaces the
     * earlier one.
     */
    public void saveUserInforequestFormWork(String roleTypeClient, String roleType, int isEnable){
        String userInfo = new Gson().toJson(mUserInfo);
        SharedPreferencesUtil.getInstance().putString("user_info", userInfo);
        requestFormWork(roleTypeClient, roleType, isEnable);
    }


    @Override
    public void requestFormWork(final String roleTypeClient, final String roleBean, final int isEnable) {
        // The role name is sent as roleType and the client code ("1", "2" or "3") as
        // roleTypeCilent, together with the assets orgId and the login user id.
        RequestFormWork mReqFormWork = new RequestFormWork();
        mReqFormWork.setAppId(AppSystem.getInstance().getAppId());
        mReqFormWork.setIsEnable(isEnable);
        mReqFormWork.setRoleType(roleBean);
        mReqFormWork.setRoleTypeCilent(roleTypeClient);
        mReqFormWork.setOrgId(AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId"));
        mReqFormWork.setUserId(ILoginService.getIntance().getLoginUserId());
        HttpRequestUtils.postHttpData(mReqFormWork, HttpUrls.requestFormWork, new ICallBack<ResponseFormWork>() {
            @Override
            public void success(ResponseFormWork formWork) {
                if (formWork.isIsSuccess()) {
                    if (formWork.getData() != null && formWork.getData().size() > 0) {
                        // Only the first template in the reply is used. Its isOpen flag is set on
                        // mUserInfo after "user_info" was already written, so the flag is kept in
                        // memory and under "request_formWork_open" but not in the cached user
                        // info.
                        mUserInfo.setIsOpen(formWork.getData().get(0).getIsOpen());
                        // The template's FWID, the role name and isEnable are passed on to the
                        // section request, which is the last step of the chained route.
                        requestSectionGet(formWork.getData().get(0).getFWID(), roleBean, isEnable);
                        SharedPreferencesUtil.getInstance().putInt("request_formWork_open", formWork.getData().get(0).getIsOpen());
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNotNetWork) {

            }
        }, ResponseFormWork.class);

    }

    @Override
    public void requestMergeRoleFormWork() {
        //获取首页模板 前需要先获取角色
        //本地是否有角色

        String userInfo = SharedPreferencesUtil.getInstance().getString("user_info");
        if (!TextUtils.isEmpty(userInfo)) {
            UserInfoBean mRoleInfo = new Gson().fromJson(userInfo, UserInfoBean.class);
            RoleBean mRoleBean = null;
            // The first role flagged as selected wins. If the cache holds roles but none is
            // selected, the code falls through to an empty role.
            if (mRoleInfo.getmRoleBean() != null && mRoleInfo.getmRoleBean().size() > 0) {
                for (int i = 0; i < mRoleInfo.getmRoleBean().size(); i++) {
                    if (mRoleInfo.getmRoleBean().get(i).isSelect()) {
                        mRoleBean = mRoleInfo.getmRoleBean().get(i);
                        break;
                    }
                }
            }
            if (mRoleBean != null) {
                getUserRoleStores(mRoleBean);
            } else {
                // An empty RoleBean has no client type, so getRoleTyle returns "".
                // isFirstGetModelData then returns true, and the server's first role and first
                // store are chosen.
                getUserRoleStores(new RoleBean());
            }
        } else {
            getUserRoleStores(new RoleBean());
        }


    }

    @Override
    public void requestMergeFormWork(RoleBean roleBean, int isEnable) {
        // Switching to a known role skips the role and store lookup and fetches that role's
        // template style directly.
        requestFormWorkStyle(roleBean, isEnable);
    }

    @Override
    public void requestSignLevel() {
        // The sign request wraps a DTO that carries the app id and the login user id.
        final RequestSign mRequestSign = new RequestSign();
        RequestSignDto mRequestSignDto = new RequestSignDto();
        mRequestSignDto.setAppId(AppSystem.getInstance().getAppId());
        mRequestSignDto.setUserId(ILoginService.getIntance().getLoginUserId());
        mRequestSign.setRequestDto(mRequestSignDto);
        HttpRequestUtils.postHttpData(mRequestSign, HttpUrls.requestSignLevel, new ICallBack<ResLevelInfo>() {
            @Override
            public void success(ResLevelInfo resLevelInfo) {
                if (resLevelInfo != null && resLevelInfo.isSuccess()) {
                    if (resLevelInfo.getData() != null) {
                        ResLevelInfoData resLevelInfoData = resLevelInfo.getData();
                        // The level data is cached as "sign_info" whenever it arrives. Only the
                        // listener call depends on auto rendering.
                        String userInfo = new Gson().toJson(resLevelInfoData);
                        SharedPreferencesUtil.getInstance().putString("sign_info", userInfo);
                        if (isAutoRendering && mItemplateListener != null) {
                            mItemplateListener.onResLevelInfoDataListener(resLevelInfoData);
                        }
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNotNetWork) {
            }
        }, ResLevelInfo.class);
    }

    @Override
    public void requestVisitorFormWork() {
        // Visitors have no user identity, so only the app id and a fixed role type of "游客" are
        // sent.
        RequestVisitor mReqFormWork = new RequestVisitor();
        mReqFormWork.setAppId(AppSystem.getInstance().getAppId());
        mReqFormWork.setRoleType("游客");
        HttpRequestUtils.postHttpData(mReqFormWork, HttpUrls.getVisitorFormWork, new ICallBack<ResponseVisitor>() {
            @Override
            public void success(ResponseVisitor visitor) {
                if (visitor != null && visitor.isSuccess()) {
                    if (visitor.getData() != null && visitor.getData().size() != 0) {
                        // The visitor reply already holds section beans. It is wrapped in a
                        // successful ResponseSectionGet so the "section_get" cache has the same
                        // shape as on the logged-in routes.
                        List<ResponseSectionGet.DataBean> formWorkSectionList = visitor.getData();
                        ResponseSectionGet responseSectionGet = new ResponseSectionGet();
                        responseSectionGet.setIsSuccess(true);
                        responseSectionGet.setFormWorkSectionList(formWorkSectionList);

                        String userInfo = new Gson().toJson(responseSectionGet);
                        SharedPreferencesUtil.getInstance().putString("section_get", userInfo);
                        if (mItemplateListener != null && isAutoRendering) {
                            // Visitors are reported with an empty user type and no user info. An
                            // empty or failed reply reaches no listener call from this callback.
                            mItemplateListener.onReqTemplateListener(formWorkSectionList, "", null);
                        }


                    }
                }

            }

            @Override
            public void fail(String errMsg, boolean isNotNetWork) {
                // A failure reports a null section list with an empty type and no user info. This
                // call does not check isAutoRendering.
                mItemplateListener.onReqTemplateListener(null, "", null);
            }
        }, ResponseVisitor.class);
    }
    @Override
    public void requestWalletBalance() {
        // The wallet balance is requested only when the app id equals one of three fixed ids. For
        // any other app, nothing is sent and the listener gets no balance.
        if("APP_ID_PLACEHOLDER_1".equals(AppSystem.getInstance().getAppId()) ||
                "APP_ID_PLACEHOLDER_2".equals(AppSystem.getInstance().getAppId()) ||
                "APP_ID_PLACEHOLDER_3".equals(AppSystem.getInstance().getAppId())){

            // This is a GET request whose URL is built from the login user id and the app id. The
            // bean is passed to the listener unchecked, so it may be null.
            HttpRequestUtils.getHttpData(HttpUrls.getWalletBalance(ILoginService.getIntance().getLoginUserId(),
                    AppSystem.getInstance().getAppId()), new ICallBack<WalletBalanceBean>() {
                @Override
                public void success(WalletBalanceBean mWalletBalanceBean) {
                    if ( isAutoRendering && mItemplateListener != null) {
                        mItemplateListener.onWalletBalanceListener(mWalletBalanceBean);
                    }
                }

                @Override
                public void fail(String errMsg, boolean isNotNetWork) {

                }
            }, WalletBalanceBean.class);
        }
    }

    /**
     * This is the last step of the chained route. It requests the sections of one template for a
     * role, using the app id, login user, assets orgId and isEnable.
     */
    private void requestSectionGet(final String fwid, String roleType, int isEnable) {
        RequestSectionGet mRequestSectionGet = new RequestSectionGet();
        mRequestSectionGet.setAppId(AppSystem.getInstance().getAppId());
        mRequestSectionGet.setFWIDs(fwid);
        mRequestSectionGet.setIsEnable(isEnable);
        mRequestSectionGet.setRoleType(roleType);
        mRequestSectionGet.setUserId(ILoginService.getIntance().getLoginUserId());
        mRequestSectionGet.setOrgId(AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId"));
        HttpRequestUtils.postHttpData(mRequestSectionGet, HttpUrls.requestSectionGet, new ICallBack<ResponseSectionGet>() {
            @Override
            public void success(ResponseSectionGet sectionGet) {
                if (mItemplateListener != null) {
                    // On success, the template id is recorded in the in-memory user info when a
                    // listener is set. The section list in the reply is not cached or passed on
                    // here.
                    mUserInfo.setFwid(fwid);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNotNetWork) {

            }
        }, ResponseSectionGet.class);
    }


    /**
     * Builds the placeholder role used when the server returns no roles. It is named "系统用户",
     * marked selected, and the operId argument is stored as its store id.
     */
    private RoleBean getDefaultRole(String userType, String orgId, String operId) {
        RoleBean roleBean = new RoleBean();
        roleBean.setName("系统用户");
        roleBean.setSelect(true);
        roleBean.setUserType(userType);
        roleBean.setOrgId(orgId);
        roleBean.setStoreId(operId);
        return roleBean;
    }

    /**
     * This is the merged route. A single request returns the user's client types, roles with their
     * templates, and stores. It then rebuilds mUserInfo, chooses a role, template and store,
     * caches everything and notifies the listener.
     */
    private void getUserRoleStores(final RoleBean mReqRoleBean) {
        final long roleLoadingTime = System.currentTimeMillis();
        RequestUserRoleStores mRequestUserRoleStores = new RequestUserRoleStores();
        mRequestUserRoleStores.setEntry(1);
        mRequestUserRoleStores.setIsEnable(1);
        mRequestUserRoleStores.setType(1);
        mRequestUserRoleStores.setUserAccount(ILoginService.getIntance().getAccount());
        mRequestUserRoleStores.setAppId(AppSystem.getInstance().getAppId());
        mRequestUserRoleStores.setUserId(ILoginService.getIntance().getLoginUserId());
        mRequestUserRoleStores.setOrgId(AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId"));

        // Converts the requested role's client type to the numeric code, for example "B" to "2".
        // The same code decides below whether the earlier selection can be restored.
        final String roleType = getRoleTyle(mReqRoleBean.getRoleTypeClient());

        mRequestUserRoleStores.setRoleTypeClient(roleType);
        mRequestUserRoleStores.setRoleName(mReqRoleBean.getName());
        mRequestUserRoleStores.setSelectedOrgId(mReqRoleBean.getOrgId());
        mRequestUserRoleStores.setOperId(mReqRoleBean.getOperateId());
        // A null store id is sent as an empty string. The role name, selected org and operator id
        // are sent as they are.
        mRequestUserRoleStores.setStoreId(mReqRoleBean.getStoreId() != null ? mReqRoleBean.getStoreId() : "");
        mRequestUserRoleStores.setIsBiggerThan25("1");
        HttpRequestUtils.postHttpData(mRequestUserRoleStores, HttpUrls.getUserAndRole, new ICallBack<ResponseUserRoleStores>() {
            @Override
            public void success(ResponseUserRoleStores mResUserRoleStores) {
                if (mResUserRoleStores != null && mResUserRoleStores.isSuccess()) {
                    if (mResUserRoleStores.getData() != null) {
                        // A new UserInfoBean is used, so roles and stores come only from this
                        // reply and are not merged with earlier ones.
                        mUserInfo = new UserInfoBean();
                        mUserInfo.setOverApp(mResUserRoleStores.getData().isOverApp());
                        mUserInfo.setChaAnKangApp(mResUserRoleStores.getData().isChaAnKangApp());
                        //可以用来判断当前用户属于 C端 G端 B端
                        if (!TextUtils.isEmpty(mResUserRoleStores.getData().getOrgUserType())) {
                            // For example, an org user type of "G,B" becomes [G, B]. Blank values
                            // leave the client list unset.
                            String split[] = mResUserRoleStores.getData().getOrgUserType().split(",");
                            ArrayList<String> userClient = new ArrayList<>();
                            for (int i = 0; i < split.length; i++) {
                                userClient.add(split[i]);
                            }
                            mUserInfo.setmUserClient(userClient);
                            // The global identity is set to "3" for G users only while it is still
                            // empty, so a value set elsewhere is never overwritten here.
                            if (mUserInfo.getmUserClient() != null && mUserInfo.getmUserClient().contains("G") && TextUtils.isEmpty(Constans.userIdentity)) {
                                Constans.userIdentity = "3";
                            }
                            // G users also trigger an authority lookup. Its result goes to the
                            // presenter, which is created with no callback.
                            if (userClient.contains("G")) {
                                //权限
                                FindAuthorityPresenter authorityPresenter = new FindAuthorityPresenter(
                                        com.jh.common.app.application.AppSystem.getInstance().getContext(), null);
                                authorityPresenter.getAuthority();
                            }
                        }


                        // Records whether any role was marked selected in the loop, so the first
                        // role can be selected as a fallback afterwards.
                        boolean isFrist = false;
                        if (mResUserRoleStores.getData().getUserRoleList() != null && mResUserRoleStores.getData().getUserRoleList().size() > 0) {
                            List<RoleBean> roleBeanList = mResUserRoleStores.getData().getUserRoleList();
                            //选中角色
                            for (int i = 0; i < roleBeanList.size(); i++) {
                                RoleBean roleBean = roleBeanList.get(i);
                                // The same arguments are checked on every pass, so all roles take
                                // the same branch. True means there is no earlier selection to
                                // restore.
                                if (isFirstGetModelData(roleType, mReqRoleBean.getStoreId(), mResUserRoleStores.getData().getUserStoreList())) {
                                    if (mUserInfo.getmUserClient() != null && mUserInfo.getmUserClient().size() > 0) {
                                        // The type is chosen by priority, G before C before B. For
                                        // example, [B, G] gives G. Every role gets the same type.
                                        if (mUserInfo.getmUserClient().contains("G")) {
                                            roleBean.setUserType("G");
                                            roleBean.setRoleTypeClient("G");
                                        } else if (mUserInfo.getmUserClient().contains("C")) {
                                            roleBean.setUserType("C");
                                            roleBean.setRoleTypeClient("C");
                                        } else {
                                            roleBean.setUserType("B");
                                            roleBean.setRoleTypeClient("B");
                                        }
                                        if (mResUserRoleStores.getData().getUserStoreList() != null && mResUserRoleStores.getData().getUserStoreList().size() > 0) {
                                            // Each role takes its org and store app id from the
                                            // first store. An empty store id clears both the store
                                            // and the operator id.
                                            ResChangeStore.DataBean stroeData = mResUserRoleStores.getData().getUserStoreList().get(0);
                                            roleBean.setOrgId(stroeData.getOrgId());
                                            roleBean.setStoreAppid(stroeData.getStoreAppId());
                                            if (!TextUtils.isEmpty(stroeData.getStoreId())) {
                                                roleBean.setStoreId(stroeData.getStoreId());
                                                roleBean.setOperateId(stroeData.getOperateId());
                                            } else {
                                                roleBean.setStoreId("");
                                                roleBean.setOperateId("");
                                            }
                                        }

                                    }

                                    // On a first load, only the first role is selected.
                                    if (i == 0) {
                                        roleBean.setSelect(true);
                                        isFrist = true;
                                    }
                                } else {
                                    //判断内存是否包含该用户端数据
                                    if (mUserInfo.getmUserClient().contains(mReqRoleBean.getUserType())) {
                                        // The role is stamped according to the numeric code. G and
                                        // C roles get empty store and operator ids, while B roles
                                        // keep the requested store. The org and store app id
                                        // always come from the requested role.
                                        if ("3".equals(roleType)) {
                                            roleBean.setUserType("G");
                                            roleBean.setRoleTypeClient("G");
                                            roleBean.setStoreId("");
                                            roleBean.setOperateId("");
                                        } else if ("2".equals(roleType)) {
                                            roleBean.setUserType("B");
                                            roleBean.setRoleTypeClient("B");
                                            roleBean.setStoreId(mReqRoleBean.getStoreId());
                                            roleBean.setOperateId(mReqRoleBean.getOperateId());
                                        } else if ("1".equals(roleType)) {
                                            roleBean.setUserType("C");
                                            roleBean.setRoleTypeClient("C");
                                            roleBean.setStoreId("");
                                            roleBean.setOperateId("");
                                        }
                                        roleBean.setOrgId(mReqRoleBean.getOrgId());
                                        roleBean.setStoreAppid(mReqRoleBean.getStoreAppid());
                                        // The role whose name matches the requested role is
                                        // selected again, which keeps the user's earlier choice.
                                        if (roleBean.getName().equals(mReqRoleBean.getName())) {
                                            roleBean.setSelect(true);
                                            isFrist = true;
                                        }
                                    } else {
                                        if (mUserInfo.getmUserClient() != null && mUserInfo.getmUserClient().size() > 0) {
                                            if (mUserInfo.getmUserClient().contains("G")) {
                                                roleBean.setUserType("G");
                                                roleBean.setRoleTypeClient("G");
                                            } else if (mUserInfo.getmUserClient().contains("C")) {
                                                roleBean.setUserType("C");
                                                roleBean.setRoleTypeClient("C");
                                            } else {
                                                roleBean.setUserType("B");
                                                roleBean.setRoleTypeClient("B");
                                            }
                                            if (mResUserRoleStores.getData().getUserStoreList() != null && mResUserRoleStores.getData().getUserStoreList().size() > 0) {
                                                ResChangeStore.DataBean stroeData = mResUserRoleStores.getData().getUserStoreList().get(0);
                                                roleBean.setOrgId(stroeData.getOrgId());
                                                roleBean.setStoreAppid(stroeData.getStoreAppId());
                                                if (!TextUtils.isEmpty(stroeData.getStoreId())) {
                                                    roleBean.setStoreId(stroeData.getStoreId());
                                                    roleBean.setOperateId(stroeData.getOperateId());
                                                } else {
                                                    roleBean.setStoreId("");
                                                    roleBean.setOperateId("");
                                                }
                                            }

                                        }
                                        // When the requested type is no longer available, the
                                        // first role is selected, as on a first load.
                                        if (i == 0) {
                                            roleBean.setSelect(true);
                                            isFrist = true;
                                        }
                                    }
                                }

                                mUserInfo.getmRoleBean().add(roleBean);
                            }

                        }

                        // Ensures a role is selected whenever the list is non-empty, for example
                        // when no name matched during a restore.
                        if (!isFrist && mUserInfo.getmRoleBean().size() > 0) {
                            //判断 选中角色默认选中第一个
                            mUserInfo.getmRoleBean().get(0).setSelect(true);
                        }
                        //选中模板：取第一个带模板的角色的第一个模板
                        ResponseFormWork.DataBean dataBean = null;
                        if (mResUserRoleStores.getData().getUserRoleList() != null && mResUserRoleStores.getData().getUserRoleList().size() > 0) {
                            List<RoleBean> roleBeanList = mResUserRoleStores.getData().getUserRoleList();
                            // The template is taken from the first role, in server order, that has
                            // any templates, and is that role's first template. For roles [A:
                            // none, B: t1, t2], t1 is chosen. This may not be the selected role.
                            for (int i = 0; i < roleBeanList.size(); i++) {
                                if (roleBeanList.get(i).getFormWorkList() != null && roleBeanList.get(i).getFormWorkList().size() > 0) {
                                    dataBean = roleBeanList.get(i).getFormWorkList().get(0);
                                    break;
                                }
                            }
                            if (dataBean != null) {
                                mUserInfo.setFwid(dataBean.getFWID());
                                mUserInfo.setIsOpen(dataBean.getIsOpen());
                                // The chosen template's sections are cached under "section_get" in
                                // the same wrapper shape used by the visitor and style routes.
                                ResponseSectionGet responseSectionGet = new ResponseSectionGet();
                                responseSectionGet.setIsSuccess(true);
                                responseSectionGet.setFormWorkSectionList(dataBean.getFormWorkSectionList());
                                String userInfo = new Gson().toJson(responseSectionGet);
                                SharedPreferencesUtil.getInstance().putString("section_get", userInfo);
                            }
                        }

                        //设置门店
                        boolean isStoreDataSelct = false;
                        if (mResUserRoleStores.getData().getUserStoreList() != null && mResUserRoleStores.getData().getUserStoreList().size() > 0) {
                            List<ResChangeStore.DataBean> userStoreList = mResUserRoleStores.getData().getUserStoreList();
                            for (int i = 0; i < userStoreList.size(); i++) {
                                ResChangeStore.DataBean storeDataBean = userStoreList.get(i);
                                // Stores without an id are shown under the app name with an empty
                                // id. This also keeps the id comparison below from running on a
                                // null id.
                                if (TextUtils.isEmpty(storeDataBean.getStoreId())) {
                                    storeDataBean.setStoreId("");
                                    storeDataBean.setStoreName(com.jh.common.app.application.AppSystem.getInstance().getContext().getResources().getString(R.string.app_name));
                                }
                                // On a first load, the first store is selected and saved. A store
                                // with a real id sets "is_store" to true, while the app-level
                                // entry with an empty id sets it to false.
                                if (isFirstGetModelData(roleType, mReqRoleBean.getStoreId(), mResUserRoleStores.getData().getUserStoreList())) {
                                    if (i == 0) {
                                        storeDataBean.setSelect(true);
                                        if (!TextUtils.isEmpty(storeDataBean.getStoreId())) {
                                            SaveStoreInfoUtil saveStoreInfoUtil = new SaveStoreInfoUtil();
                                            saveStoreInfoUtil.saveStroeData(storeDataBean, "0");
                                            SharedPreferencesUtil.getInstance().putBoolean("is_store", true);

                                        } else {
                                            SharedPreferencesUtil.getInstance().putBoolean("is_store", false);
                                        }
                                        isStoreDataSelct = true;
                                    }
                                } else {
                                    // When restoring, the store whose id equals the requested
                                    // store id is selected and saved. A G or C role sent with an
                                    // empty store id matches the app-level entry.
                                    if (storeDataBean.getStoreId().equals(mReqRoleBean.getStoreId())) {
                                        storeDataBean.setSelect(true);
                                        if (!TextUtils.isEmpty(storeDataBean.getStoreId())) {
                                            SaveStoreInfoUtil saveStoreInfoUtil = new SaveStoreInfoUtil();
                                            saveStoreInfoUtil.saveStroeData(storeDataBean, "0");
                                            SharedPreferencesUtil.getInstance().putBoolean("is_store", true);

                                        } else {
                                            SharedPreferencesUtil.getInstance().putBoolean("is_store", false);
                                        }
                                        isStoreDataSelct = true;
                                    }
                                }

                                // Every store is kept in the user's store list, whether selected
                                // or not.
                                mUserInfo.getmDefStore().add(storeDataBean);
                            }
                        }

                        // If no store matched, the first one is marked selected. In this case it
                        // is not saved through SaveStoreInfoUtil, and "is_store" is left as it
                        // was.
                        if (!isStoreDataSelct && mUserInfo.getmDefStore().size() > 0) {
                            mUserInfo.getmDefStore().get(0).setSelect(true);
                        }
                        // The rebuilt user info, with its selected role and store, is cached so
                        // the next requestMergeRoleFormWork can restore it.
                        String userInfo = new Gson().toJson(mUserInfo);
                        SharedPreferencesUtil.getInstance().putString("user_info", userInfo);
                        if (mItemplateListener != null && isAutoRendering) {
                            if (dataBean != null && dataBean.getFormWorkSectionList() != null && dataBean.getFormWorkSectionList().size() > 0) {
                                if(mUserInfo.getmRoleBean() != null && mUserInfo.getmRoleBean().size() > 0 ){
                                    // The listener receives the chosen template's sections
                                    // together with the user type of the first role in the list.
                                    // If there are no sections or no roles, it receives null
                                    // sections with the user info.
                                    mItemplateListener.onReqTemplateListener(dataBean.getFormWorkSectionList(), mUserInfo.getmRoleBean().
                                            get(0).getUserType(), mUserInfo);
                                }else{
                                    mItemplateListener.onReqTemplateListener(null, "", mUserInfo);
                                }

                            } else {
                                mItemplateListener.onReqTemplateListener(null, "", mUserInfo);
                            }
                        }
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNotNetWork) {
                // A failure reports null sections and no user info. This call does not check
                // isAutoRendering.
                mItemplateListener.onReqTemplateListener(null, "", null);
            }
        }, ResponseUserRoleStores.class);

    }

    /**
     * 请求模板样式
     *
     * @param mReqRoleBean
     */
    private void requestFormWorkStyle(final RoleBean mReqRoleBean, final int isEnable) {
        // Fetches the template style for a role the caller already has. The role name goes in
        // roleType, the numeric code goes in roleTypeCilent, and clientType is fixed at "2".
        RequestFormWorkStyle mRequestFormWorkStyle = new RequestFormWorkStyle();
        mRequestFormWorkStyle.setIsEnable(isEnable);
        mRequestFormWorkStyle.setAppId(AppSystem.getInstance().getAppId());
        mRequestFormWorkStyle.setUserId(ILoginService.getIntance().getLoginUserId());
        mRequestFormWorkStyle.setOrgId(mReqRoleBean.getOrgId());
        mRequestFormWorkStyle.setOperId(mReqRoleBean.getOperateId());
        mRequestFormWorkStyle.setRoleType(mReqRoleBean.getName());//角色名
        mRequestFormWorkStyle.setClientType("2");
        mRequestFormWorkStyle.setRoleTypeCilent(getRoleTyle(mReqRoleBean.getRoleTypeClient()));
        mRequestFormWorkStyle.setIsBiggerThan25("1");
        mRequestFormWorkStyle.setStoreId(mReqRoleBean.getStoreId() != null ? mReqRoleBean.getStoreId() : "");
        HttpRequestUtils.postHttpData(mRequestFormWorkStyle, HttpUrls.getFormWorkStyle, new ICallBack<ResponseFormWorkStyle>() {
            @Override
            public void success(ResponseFormWorkStyle resFormWorkStyle) {
                // Only the first template in the reply is used. An empty or null reply leaves the
                // caches unchanged and gets no listener call.
                if (resFormWorkStyle != null && resFormWorkStyle.getData() != null && resFormWorkStyle.getData().size() != 0) {
                    //成功拿到模板样式

                    ResponseSectionGet responseSectionGet = new ResponseSectionGet();
                    responseSectionGet.setIsSuccess(true);
                    responseSectionGet.setFormWorkSectionList(resFormWorkStyle.getData().get(0).getFormWorkSectionList());
                    String userInfo = new Gson().toJson(responseSectionGet);
                    SharedPreferencesUtil.getInstance().putString("section_get", userInfo);
                    // When this instance has not built user info yet, it is restored from the
                    // cached "user_info" JSON before the template id is written onto it.
                    if (mUserInfo == null) {
                        String userInfoStr = SharedPreferencesUtil.getInstance().getString("user_info");
                        mUserInfo = new Gson().fromJson(userInfoStr, UserInfoBean.class);
                    }
                    mUserInfo.setFwid(resFormWorkStyle.getData().get(0).getFWID());
                    mUserInfo.setIsOpen(resFormWorkStyle.getData().get(0).getIsOpen());
                    // Both caches are rewritten, so a later merged request restores this role's
                    // template.
                    String userInfo2 = new Gson().toJson(mUserInfo);
                    SharedPreferencesUtil.getInstance().putString("user_info", userInfo2);
                    if (mItemplateListener != null) {
                        // This listener call does not check isAutoRendering, and it passes the
                        // role name where the other routes pass a user type.
                        mItemplateListener.onReqTemplateListener(resFormWorkStyle.getData().get(0).getFormWorkSectionList(), mReqRoleBean.getName(), mUserInfo);
                    }
                }
            }

            @Override
            public void fail(String s, boolean b) {
            }
        }, ResponseFormWorkStyle.class);

    }

    /**
     * 用户端类型转换：
     * C → 1
     * B → 2
     * G → 3
     * 其它 → ""
     *
     * @param roleTypeClient
     * @return
     */
    private String getRoleTyle(String roleTypeClient) {
        // Maps C to "1", B to "2" and G to "3". Null or any other value gives "", because the
        // constants are compared by equals against the argument.
        return "C".equals(roleTypeClient) ? "1" : "B".equals(roleTypeClient) ? "2" : "G".equals(roleTypeClient) ?
                "3" : "";
    }

    /**
     * 有角色类型且请求的门店id在门店列表中时返回false，否则返回true（默认选择第一个角色和第一个门店）
     *
     * @param roleTypeClient
     * @return
     */
    private boolean isFirstGetModelData(String roleTypeClient, String storeId, List<ResChangeStore.DataBean> userStoreList) {

        // Returns false only when the role code and the store id are both non-empty and the store
        // id is found in the store list. For example, "2" with store s1 and a list containing s1
        // gives false, so the selection is restored. A G role saved with an empty store id always
        // gives true.
        if (!TextUtils.isEmpty(roleTypeClient) && !TextUtils.isEmpty(roleTypeClient) && !TextUtils.isEmpty(roleTypeClient) &&
                storeId != null && storeId.length() > 0 && userStoreList != null && userStoreList.size() > 0) {
            for (int i = 0; i < userStoreList.size(); i++) {
                if (storeId.equals(userStoreList.get(i).getStoreId())) {
                    return false;
                }
            }
        }
        return true;
    }
}
