package com.jh.autoconfigcomponent.network.bean;

/**
 * A store's integral and index for the Mine page, and where the index opens (skip type 1 native map sign-in, 2 its link with store ids appended, else its link).
 */
public class StoreSignInfo {
    private String IntegralName;
    private String IntegralScore;
    private boolean IndexIntegralIsUse;
    private String IndexName;
    private String IndexScore;
    private boolean IndexIsUse;
    private String IndexSkipType;
    private String IndexSkipAndLink;
    private String IndexSkipLink;

    public String getIntegralName() {
        return IntegralName;
    }

    public String getIntegralScore() {
        return IntegralScore;
    }

    public String getIndexName() {
        return IndexName;
    }

    public String getIndexScore() {
        return IndexScore;
    }

    public String getIndexSkipType() {
        return IndexSkipType;
    }

    public String getIndexSkipAndLink() {
        return IndexSkipAndLink;
    }

    public String getIndexSkipLink() {
        return IndexSkipLink;
    }

    public boolean getIndexIntegralIsUse() {
        return IndexIntegralIsUse;
    }

    public boolean getIndexIsUse() {
        return IndexIsUse;
    }
}
