/*
 * Contract for a player view that handles both live streams and on-demand video. Callers hand it
 * stream keys or a URL, start, pause or end playback, and poll state such as speed, load progress
 * and current play time. Two setters register callbacks for play results and for QP results.
 */
package com.jh.liveinterface.businterface;

import android.content.Context;
import android.view.ViewGroup;

import com.jh.liveinterface.contants.LiveEnum;

import java.util.List;

public interface ILiveView {
    void demandSpecifiedTiem(String url, boolean isLive, long millis);

    void setPlayQPResultCallBack(IPlayQPResultCallBack callBack);

    void setVideoQP(int qp);

    void setLiveKeys(List<LiveKeysDTO> keys, LiveEnum.LiveType liveType);

    void changeLiveUrl(List<LiveKeysDTO> keys, LiveEnum.LiveType liveType);

    void startLive();

    void endLive();

    void pauseLive();

    void setPlayResultCallBack(IPlayResultCallBack callBack);

    boolean isPlaying();

    void setAutoPlay(boolean autoPlay);

    void setDefImage(String url);

    void setMute(boolean mute);

    boolean getSnapshot(String path);

    void initViewSize(int width, int height);

    void setVideoPath(String path);

    void setDemandUrl(String url, boolean autoPlay);

    String getNetSpeed();

    void changeView(ViewGroup parent, Context context);

    String getLoadProgress();

    long getCurrentPlayTime();
}
