package com.jh.live.livegroup.model;

import java.util.List;

/**
 * The roles part of the cached "user_info" JSON.
 */
public class QGPUserInfoBean {
    private List<MRoleBeanBean> mRoleBean;

    public List<MRoleBeanBean> getMRoleBean() {
        return mRoleBean;
    }

    /**
     * One role; isSelect marks the chosen one.
     */
    public static class MRoleBeanBean {
        private String name;
        private boolean isSelect;

        public String getName() {
            return name;
        }

        public boolean isIsSelect() {
            return isSelect;
        }
    }
}
