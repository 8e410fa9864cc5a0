/*
 * The two playback kinds the live view accepts with its keys: live and on demand.
 */
package com.jh.liveinterface.contants;

public class LiveEnum {
    public enum LiveType {
        LIVE, DEMAND
    }
}
