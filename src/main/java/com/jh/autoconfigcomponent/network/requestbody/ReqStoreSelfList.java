/*
 * Write-only request body for a user's stores: it has setters but no getters, and type and entry
 * stay 0 unless they are set.
 */
package com.jh.autoconfigcomponent.network.requestbody;

/**
 * Asks for the stores of a user.
 */
public class ReqStoreSelfList {
    private String appId;
    private int type;
    private String userAccount;
    private String userId;
    private int entry;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setEntry(int entry) {
        this.entry = entry;
    }
}
