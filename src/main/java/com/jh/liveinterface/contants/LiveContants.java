/*
 * Holds the live component's name, which is used as the key when registering its interfaces.
 */
package com.jh.liveinterface.contants;

public class LiveContants {
    public static final String LIVECOMCONTANTS = "LiveComponent";
}
