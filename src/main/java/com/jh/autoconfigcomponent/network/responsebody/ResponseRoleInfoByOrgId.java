package com.jh.autoconfigcomponent.network.responsebody;

import java.util.List;

/**
 * The roles of a user in one org or store.
 */
public class ResponseRoleInfoByOrgId {
    private boolean IsSuccess;
    private List<RoleBean> Data;

    public boolean isSuccess() {
        return IsSuccess;
    }

    public List<RoleBean> getData() {
        return Data;
    }
}
