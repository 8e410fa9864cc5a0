package com.jh.autoconfigcomponent.network.responsebody;

import java.util.ArrayList;
import java.util.List;

/**
 * Role lists of a user, one entry per org.
 */
public class ResponseRoleInfo extends ArrayList<ResponseRoleInfo.DataBean> {

    /**
     * The roles of one org.
     */
    public static class DataBean {
        private List<RoleBean> ListRole;

        public List<RoleBean> getListRole() {
            return ListRole;
        }
    }
}
