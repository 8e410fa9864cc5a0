package com.jh.autoconfigcomponent.network.requestbody;

/**
 * Asks for the template shown to visitors.
 */
public class RequestVisitor {
    private String appId;
    private String roleType;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }
}
