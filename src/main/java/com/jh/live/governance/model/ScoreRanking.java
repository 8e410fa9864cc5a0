/*
 * A leader board row filled by Gson, whose capitalized field names match the reply's keys; it has
 * getters only.
 */
package com.jh.live.governance.model;

/**
 * One leader board row.
 */
public class ScoreRanking {
    private int OrderNo;
    private String UserName;
    private String UserHeadIcon;
    private int FindNum;

    public int getOrderNo() {
        return OrderNo;
    }

    public String getUserName() {
        return UserName;
    }

    public String getUserHeadIcon() {
        return UserHeadIcon;
    }

    public int getFindNum() {
        return FindNum;
    }
}
