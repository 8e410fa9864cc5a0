/*
 * Reports that playback started, or gives a message when it failed.
 */
package com.jh.liveinterface.businterface;

public interface IPlayResultCallBack {
    void playSuccess();

    void playFail(String msg);
}
