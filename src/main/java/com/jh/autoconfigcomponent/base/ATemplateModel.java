package com.jh.autoconfigcomponent.base;

import com.jh.autoconfigcomponent.network.responsebody.RoleBean;

/**
 * The requests that load a user's home template, its sections, sign level and wallet balance.
 */
public abstract class ATemplateModel {
    public abstract void requestTemplateLayout();

    public abstract void requestTemplateData(String sIDs);

    public abstract void requestFormWork(String roleTypeClient, String roleBean, int isEnable);

    public abstract void requestMergeRoleFormWork();

    public abstract void requestMergeFormWork(RoleBean roleBean, int isEnable);

    public abstract void requestSignLevel();

    public abstract void requestVisitorFormWork();

    public abstract void requestWalletBalance();
}
