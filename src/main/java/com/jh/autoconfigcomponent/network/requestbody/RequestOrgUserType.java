package com.jh.autoconfigcomponent.network.requestbody;

/**
 * Asks for the client types (C, G, B) of a user.
 */
public class RequestOrgUserType {
    private String appId;
    private String userId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
