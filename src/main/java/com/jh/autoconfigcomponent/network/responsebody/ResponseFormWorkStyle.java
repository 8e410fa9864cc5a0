package com.jh.autoconfigcomponent.network.responsebody;

import java.util.List;

/**
 * The template (style) of a role picked by the user.
 */
public class ResponseFormWorkStyle {
    private List<ResponseFormWork.DataBean> Data;

    public List<ResponseFormWork.DataBean> getData() {
        return Data;
    }
}
