package com.jh.autoconfigcomponent.network.responsebody;

import java.util.List;

/**
 * The sections of a template.
 */
public class ResponseSectionGet {
    private boolean IsSuccess;
    private List<DataBean> FormWorkSectionList;

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public List<DataBean> getFormWorkSectionList() {
        return FormWorkSectionList;
    }

    public void setFormWorkSectionList(List<DataBean> FormWorkSectionList) {
        this.FormWorkSectionList = FormWorkSectionList;
    }

    /**
     * One section of a template: its id, name and the view type that shows it.
     */
    public static class DataBean {
        private String FWSID;
        private String SectionName;
        private String SectionType;

        public String getFWSID() {
            return FWSID;
        }

        public String getSectionName() {
            return SectionName;
        }

        public String getSectionType() {
            return SectionType;
        }
    }
}
