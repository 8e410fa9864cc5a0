package com.jh.autoconfigcomponent.network.responsebody;

/**
 * The sign-in level of the user.
 */
public class ResLevelInfo {
    private boolean IsSuccess;
    private ResLevelInfoData Data;

    public boolean isSuccess() {
        return IsSuccess;
    }

    public ResLevelInfoData getData() {
        return Data;
    }
}
