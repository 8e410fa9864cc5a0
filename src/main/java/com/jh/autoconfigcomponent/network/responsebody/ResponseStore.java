/*
 * Reply holding a user's stores as ResChangeStore.DataBean items, the same type UserInfoBean keeps
 * in mDefStore.
 */
package com.jh.autoconfigcomponent.network.responsebody;

import com.jh.precisecontrolinterface.model.ResChangeStore;

import java.util.List;

/**
 * The stores of a user.
 */
public class ResponseStore {
    private boolean IsSuccess;
    private List<ResChangeStore.DataBean> Data;

    public boolean isSuccess() {
        return IsSuccess;
    }

    public List<ResChangeStore.DataBean> getData() {
        return Data;
    }
}
