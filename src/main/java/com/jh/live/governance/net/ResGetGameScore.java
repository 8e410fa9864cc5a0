package com.jh.live.governance.net;

/**
 * Integral granted for the valid finds of a game.
 */
public class ResGetGameScore {
    private boolean IsSuccess;
    private String Message;
    private int Score;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }
}
