/*
 * Contract for a recording player. It receives connection keys and a callback, selects a day and a
 * file position, drives a timer for the next file, pauses, resumes and is torn down by onDestroy.
 */
package com.jh.camlinterface.interfaces;

/**
 * A view that plays back a camera's recordings.
 */
public interface IPlayBackView {
    void setLiveKeys(String key, String host, String callBackIp, String clickDate, String deviceNo);

    void setPlayBackCallBack(IPlayBackViewCallBack callBack);

    void setOnClickDate(String clickDate);

    void playBackFileByPosition(int position);

    void initPlayNextTimer();

    void resumePlayNextTimer();

    void setCurrentPosition(int position);

    void pausePlay();

    void resumePlay();

    void onDestroy();
}
