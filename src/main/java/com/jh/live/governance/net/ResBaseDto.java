package com.jh.live.governance.net;

/**
 * Result of submitting a marked image: whether the marks were right, whether they earned a
 * reward, and a code ("3" game under maintenance, "4" counted without reward).
 */
public class ResBaseDto {
    private boolean IsCorrect;
    private boolean IsReward;
    private String Code;
    private String Message;

    public boolean isCorrect() {
        return IsCorrect;
    }

    public boolean isReward() {
        return IsReward;
    }

    public String getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }
}
