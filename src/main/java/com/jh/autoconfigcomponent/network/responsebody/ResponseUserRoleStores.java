/*
 * Reply that bundles a user's client types, roles and stores. Its list types match the role and
 * store lists of UserInfoBean, and its two flags match setOverApp and setChaAnKangApp.
 */
package com.jh.autoconfigcomponent.network.responsebody;

import com.jh.precisecontrolinterface.model.ResChangeStore;

import java.util.List;

/**
 * Client types, roles with their templates, and stores of a user, in one reply.
 */
public class ResponseUserRoleStores {
    private boolean IsSuccess;
    /**
     * There is no initializer, so this is null unless filled; check isSuccess and null before
     * reading it.
     */
    private DataBean Data;

    public boolean isSuccess() {
        return IsSuccess;
    }

    public DataBean getData() {
        return Data;
    }

    /**
     * The user's client types ("G,B"), roles and stores.
     */
    public static class DataBean {
        private boolean OverApp;
        private boolean ChaAnKangApp;
        /**
         * One comma-joined string, while UserInfoBean keeps client types as a list.
         */
        private String OrgUserType;
        private List<RoleBean> UserRoleList;
        private List<ResChangeStore.DataBean> UserStoreList;

        public boolean isOverApp() {
            return OverApp;
        }

        public boolean isChaAnKangApp() {
            return ChaAnKangApp;
        }

        public String getOrgUserType() {
            return OrgUserType;
        }

        public List<RoleBean> getUserRoleList() {
            return UserRoleList;
        }

        public List<ResChangeStore.DataBean> getUserStoreList() {
            return UserStoreList;
        }
    }
}
