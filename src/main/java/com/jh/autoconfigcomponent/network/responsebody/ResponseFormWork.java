package com.jh.autoconfigcomponent.network.responsebody;

import java.util.List;

/**
 * The templates of a role.
 */
public class ResponseFormWork {
    private boolean IsSuccess;
    private List<DataBean> Data;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public List<DataBean> getData() {
        return Data;
    }

    /**
     * One template: its id, whether it is open, and its sections.
     */
    public static class DataBean {
        private String FWID;
        private int IsOpen;
        private List<ResponseSectionGet.DataBean> FormWorkSectionList;

        public String getFWID() {
            return FWID;
        }

        public int getIsOpen() {
            return IsOpen;
        }

        public List<ResponseSectionGet.DataBean> getFormWorkSectionList() {
            return FormWorkSectionList;
        }
    }
}
