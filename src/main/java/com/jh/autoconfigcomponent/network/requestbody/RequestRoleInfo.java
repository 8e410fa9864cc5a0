package com.jh.autoconfigcomponent.network.requestbody;

/**
 * Asks for the roles of a user.
 */
public class RequestRoleInfo {
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
