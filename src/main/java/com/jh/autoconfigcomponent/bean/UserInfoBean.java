/*
 * Holds the signed-in user's profile between requests. The role and store lists start empty and
 * are returned as the live lists, while the client types start as null until set.
 */
package com.jh.autoconfigcomponent.bean;

import com.jh.autoconfigcomponent.network.responsebody.RoleBean;
import com.jh.precisecontrolinterface.model.ResChangeStore;

import java.util.ArrayList;
import java.util.List;

/**
 * What is known of the signed-in user: client types, roles, stores, the chosen template; cached as JSON under "user_info".
 */
public class UserInfoBean {
    /**
     * Stays null until setmUserClient is called.
     */
    private List<String> mUserClient;
    /**
     * There is no setter, so callers fill roles by adding to the list that getmRoleBean returns.
     */
    private List<RoleBean> mRoleBean = new ArrayList<>();
    private List<ResChangeStore.DataBean> mDefStore = new ArrayList<>();
    private String fwid;
    private int isOpen;
    private boolean overApp;
    private boolean chaAnKangApp;

    public List<String> getmUserClient() {
        return mUserClient;
    }

    public void setmUserClient(List<String> mUserClient) {
        this.mUserClient = mUserClient;
    }

    public List<RoleBean> getmRoleBean() {
        return mRoleBean;
    }

    public List<ResChangeStore.DataBean> getmDefStore() {
        return mDefStore;
    }

    /**
     * This replaces the list outright; passing null makes getmDefStore return null.
     */
    public void setmDefStore(List<ResChangeStore.DataBean> mDefStore) {
        this.mDefStore = mDefStore;
    }

    public void setFwid(String fwid) {
        this.fwid = fwid;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setOverApp(boolean overApp) {
        this.overApp = overApp;
    }

    public boolean isChaAnKangApp() {
        return chaAnKangApp;
    }

    public void setChaAnKangApp(boolean chaAnKangApp) {
        this.chaAnKangApp = chaAnKangApp;
    }
}
