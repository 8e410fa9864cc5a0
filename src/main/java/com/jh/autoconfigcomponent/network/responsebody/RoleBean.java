/*
 * Holds one role both as the reply sends it and as the page tracks it. The name, position, show
 * flag and templates have no setters. Callers can set the type, client, org, store, operator and
 * selection fields.
 */
package com.jh.autoconfigcomponent.network.responsebody;

import java.util.List;

/**
 * A role of the user: its name and position, the client type (C, G or B) and org/store it was found under, whether it is selected or offered, and its templates.
 */
public class RoleBean {
    private String name;
    private String positionName;
    private String userType;
    /**
     * Matches roleTypeClient in RequestUserRoleStores; operateId and storeId line up with that
     * request's operId and storeId.
     */
    private String roleTypeClient;
    private String orgId;
    private String storeAppid;
    private String storeId;
    private String operateId;
    /**
     * Starts false; within this class, setSelect is the only method that changes it.
     */
    private boolean isSelect;
    private boolean show;
    /**
     * Same type as the templates in ResponseFormWork, so each one brings its FWID, IsOpen and its
     * own section list.
     */
    private List<ResponseFormWork.DataBean> formWorkList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getRoleTypeClient() {
        return roleTypeClient;
    }

    public void setRoleTypeClient(String roleTypeClient) {
        this.roleTypeClient = roleTypeClient;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getStoreAppid() {
        return storeAppid;
    }

    public void setStoreAppid(String storeAppid) {
        this.storeAppid = storeAppid;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getOperateId() {
        return operateId;
    }

    public void setOperateId(String operateId) {
        this.operateId = operateId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }

    public boolean isShow() {
        return show;
    }

    public List<ResponseFormWork.DataBean> getFormWorkList() {
        return formWorkList;
    }
}
