/*
 * Write-only request body for the sections of one or more templates, which are all named in the
 * single FWIDs string; isEnable stays 0 unless it is set.
 */
package com.jh.autoconfigcomponent.network.requestbody;

/**
 * Asks for the sections of templates.
 */
public class RequestSectionGet {
    private String appId;
    /**
     * One string for all the template ids, not a list.
     */
    private String FWIDs;
    private int isEnable;
    private String roleType;
    private String userId;
    private String orgId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setFWIDs(String FWIDs) {
        this.FWIDs = FWIDs;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
