/*
 * Groups the store entries a user can switch between; the outer class has no members of its own
 * and only encloses DataBean. In each entry the id, the name and the selection flag can be
 * changed, and the other fields are read only.
 */
package com.jh.precisecontrolinterface.model;

/**
 * Stores a user may act for.
 */
public class ResChangeStore {
    /**
     * One store: ids, name, org, operator, area code, company, icon, status (2 store, 3 org) and whether it is selected.
     */
    public static class DataBean {
        private String storeId;
        private String storeName;
        private String orgId;
        private String storeAppId;
        private String operateId;
        private String distCode;
        private String companyName;
        private String operateIconUrl;
        private int status;
        /**
         * Can be toggled on an existing entry through setSelect, without building a new object.
         */
        private boolean select;

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getStoreAppId() {
            return storeAppId;
        }

        public String getOperateId() {
            return operateId;
        }

        public String getDistCode() {
            return distCode;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getOperateIconUrl() {
            return operateIconUrl;
        }

        public int getStatus() {
            return status;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
