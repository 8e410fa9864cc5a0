/*
 * Holds four string fields set through setters; toString joins them with slashes in the order
 * sys_name, service_type, oper_type, actionid.
 */
package com.jh.common.collect.db.task.bean.locationinfo;

/**
 * One collected user-behaviour event.
 */
public class CollectLocationDto {
    private String actionid;
    private String sys_name;
    private String service_type;
    private String oper_type;

    public void setActionid(String actionid) {
        this.actionid = actionid;
    }

    public void setSys_name(String sys_name) {
        this.sys_name = sys_name;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public void setOper_type(String oper_type) {
        this.oper_type = oper_type;
    }

    @Override
    public String toString() {
        // Unset fields print as "null": with only sys_name "a" set, the result is
        // "a/null/null/null".
        return sys_name + "/" + service_type + "/" + oper_type + "/" + actionid;
    }
}
