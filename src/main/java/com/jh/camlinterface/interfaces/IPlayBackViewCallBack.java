package com.jh.camlinterface.interfaces;

import java.util.List;

public interface IPlayBackViewCallBack {
    /**
     * The first frame of recording position is on screen.
     */
    void PlaySuccess(int position);

    /**
     * The start times of the recordings found for the chosen day.
     */
    void getDataSuccess(List<String> videoTimes);

    void getDataNoData();
}
