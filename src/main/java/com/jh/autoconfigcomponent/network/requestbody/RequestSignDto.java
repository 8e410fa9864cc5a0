package com.jh.autoconfigcomponent.network.requestbody;

/**
 * The user a sign-in level is asked for.
 */
public class RequestSignDto {
    private String appId;
    private String userId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
