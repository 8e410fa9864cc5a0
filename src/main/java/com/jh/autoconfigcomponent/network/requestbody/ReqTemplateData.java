/*
 * Write-only request body for section data; SIDs takes all the ids as one string, the same string
 * ATemplateModel.requestTemplateData receives.
 */
package com.jh.autoconfigcomponent.network.requestbody;

/**
 * Asks for the data of template sections.
 */
public class ReqTemplateData {
    private String SIDs;
    private String userId;
    private String appId;
    private String orgId;

    public void setSIDs(String SIDs) {
        this.SIDs = SIDs;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
