/*
 * Write-only request body for a role's templates, filled only through setters; isEnable stays 0
 * unless it is set.
 */
package com.jh.autoconfigcomponent.network.requestbody;

/**
 * Asks for the templates of a role.
 */
public class RequestFormWork {
    private String appId;
    private int isEnable;
    private String roleType;
    /**
     * Spelled roleTypeCilent here and in RequestFormWorkStyle, but roleTypeClient in
     * RequestUserRoleStores.
     */
    private String roleTypeCilent;
    private String orgId;
    private String userId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public void setRoleTypeCilent(String roleTypeCilent) {
        this.roleTypeCilent = roleTypeCilent;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
