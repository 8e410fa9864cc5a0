/*
 * Builds every service address once, when the class is first loaded, by adding a fixed path to the
 * YJBTPAddress setting plus "api/v1/". A later change to that setting does not reach these
 * constants.
 */
package com.jh.autoconfigcomponent.network.urls;

import com.jh.common.app.application.AddressConfig;

/**
 * Addresses of the template, role, store and sign services, under the YJBTPAddress setting.
 */
public class HttpUrls {
    /**
     * Joined with no separator, so the configured value must end with a slash; a value B gives B +
     * "api/v1/User/Roles" for GETROLEBYUSERIDANDORGID.
     */
    private static final String BASE = AddressConfig.getInstance().getAddress("YJBTPAddress") + "api/v1/";

    public static final String GetSection_AssemblyProperty = BASE + "Template/SectionData";
    public static final String requestOrgUserType = BASE + "User/OrgUserType";
    public static final String GETROLEBYUSERIDANDORGID = BASE + "User/Roles";
    public static final String requestStore = BASE + "User/Stores";
    public static final String requestFormWork = BASE + "Template/FormWork";
    public static final String requestSectionGet = BASE + "Template/Sections";
    public static final String requestSignLevel = BASE + "Sign/Level";
    public static final String getVisitorFormWork = BASE + "Template/Visitor";
    public static final String getUserAndRole = BASE + "User/RoleStores";
    public static final String getFormWorkStyle = BASE + "Template/FormWorkStyle";
    public static final String getStoreSignInfo = BASE + "Sign/StoreInfo";
    public static final String getRoleInfoByOrgId = BASE + "User/OrgRoles";
    public static final String getUserInfo = BASE + "User/Info";
    public static final String getAuthority = BASE + "User/Authority";
    /**
     * Sits outside api/v1/ and ends with "?", so callers append query pairs directly.
     */
    public static final String getSignInUrl = AddressConfig.getInstance().getAddress("YJBTPAddress") + "SignIn?";

    /**
     * Built on each call because it embeds the user and app ids.
     */
    public static String getWalletBalance(String userId, String appId) {
        return BASE + "Wallet/Balance?userId=" + userId + "&appId=" + appId;
    }
}
