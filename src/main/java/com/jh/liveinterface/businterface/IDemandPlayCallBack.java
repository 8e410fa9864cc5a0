/*
 * Play callbacks for on-demand video, adding two events to the success and failure ones.
 */
package com.jh.liveinterface.businterface;

public interface IDemandPlayCallBack extends IPlayResultCallBack {
    void playCarlton();

    void playCompletion();
}
