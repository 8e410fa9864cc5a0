/*
 * Write-only request body for the template of a chosen role. Besides the role fields of
 * RequestFormWork, it carries the client type, the operator, the store and the isBiggerThan25
 * flag, all through setters with no getters.
 */
package com.jh.autoconfigcomponent.network.requestbody;

/**
 * Asks for the template of a role the user picked.
 */
public class RequestFormWorkStyle {
    /**
     * Stays 0 unless setIsEnable is called; the string fields stay null until set.
     */
    private int isEnable;
    private String appId;
    private String userId;
    private String orgId;
    private String operId;
    private String roleType;
    private String clientType;
    private String roleTypeCilent;
    /**
     * Held as a String, not a boolean, like the field of the same name in RequestUserRoleStores.
     */
    private String isBiggerThan25;
    private String storeId;

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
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

    public void setOperId(String operId) {
        this.operId = operId;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setRoleTypeCilent(String roleTypeCilent) {
        this.roleTypeCilent = roleTypeCilent;
    }

    public void setIsBiggerThan25(String isBiggerThan25) {
        this.isBiggerThan25 = isBiggerThan25;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
