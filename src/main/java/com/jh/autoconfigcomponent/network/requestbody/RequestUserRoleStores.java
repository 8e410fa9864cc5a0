/*
 * Write-only request body that gathers in one call what ReqStoreSelfList, RequestFormWork and
 * RequestFormWorkStyle ask for separately. Entry, type and userAccount cover the stores, isEnable
 * and roleTypeClient cover the templates, and operId, storeId and isBiggerThan25 cover the chosen
 * role. roleName and selectedOrgId name the role to restore.
 */
package com.jh.autoconfigcomponent.network.requestbody;

/**
 * Asks for client types, roles with templates, and stores of a user at once, naming the role to restore.
 */
public class RequestUserRoleStores {
    /**
     * The three int fields stay 0 unless their setters are called.
     */
    private int entry;
    private int isEnable;
    private int type;
    private String userAccount;
    private String appId;
    private String userId;
    private String orgId;
    /**
     * Spelled roleTypeClient here, unlike roleTypeCilent in the other template requests.
     */
    private String roleTypeClient;
    private String roleName;
    private String selectedOrgId;
    private String operId;
    private String storeId;
    private String isBiggerThan25;

    public void setEntry(int entry) {
        this.entry = entry;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setRoleTypeClient(String roleTypeClient) {
        this.roleTypeClient = roleTypeClient;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setSelectedOrgId(String selectedOrgId) {
        this.selectedOrgId = selectedOrgId;
    }

    public void setOperId(String operId) {
        this.operId = operId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setIsBiggerThan25(String isBiggerThan25) {
        this.isBiggerThan25 = isBiggerThan25;
    }
}
