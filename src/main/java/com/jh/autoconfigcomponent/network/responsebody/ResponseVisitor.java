/*
 * Reply with the sections shown to a visitor, in the list type that onReqTemplateListener takes.
 */
package com.jh.autoconfigcomponent.network.responsebody;

import java.util.List;

/**
 * The sections shown to a visitor.
 */
public class ResponseVisitor {
    private boolean IsSuccess;
    /**
     * Null unless filled.
     */
    private List<ResponseSectionGet.DataBean> Data;

    public boolean isSuccess() {
        return IsSuccess;
    }

    public List<ResponseSectionGet.DataBean> getData() {
        return Data;
    }
}
