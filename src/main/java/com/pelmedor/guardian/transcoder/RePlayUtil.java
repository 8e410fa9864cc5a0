/*
 * Stand-in for the camera's replay session of the device SDK (a device is not rebuilt): it signs
 * in to the camera service at the host it is given, lists the recordings of a time
 * range, and streams the chosen recording's frames to the StreamDataCallBack at the camera's pace
 * of one frame each 40 ms, holding while paused.
 */
package com.pelmedor.guardian.transcoder;

import android.net.Uri;
import android.os.SystemClock;

import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.pelmedor.guardian.transcoder.entity.RePlayDataInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Calls must run in order: login, then findFileByDateRange, then replayByPostion. Every URL uses
 * the deviceNo and host that login stores, and replay uses the sessionId and file list that the
 * earlier calls fill.
 */
public class RePlayUtil {
    public interface StreamDataCallBack {
        void stream(RePlayDataInfo cacheInfo);
    }

    public interface LoginCallBack {
        void success(long sessionId, String host);

        void fail(int code);
    }

    public interface FindFileCallBack {
        void getFileList(List<String> videoTimes);
    }

    /**
     * The reply body of the login call; only sessionId is read.
     */
    static class Session {
        long sessionId;
    }

    /**
     * Set by the view once the first frame of a recording is on screen; cleared for each new one.
     */
    public boolean playSuccess;
    /**
     * Sent as the channel query parameter of every request.
     */
    private final int channel;
    private StreamDataCallBack streamDataCallBack;
    private String deviceNo;
    private String host;
    private long sessionId;
    /**
     * Recording times from the last list call. replayByPostion indexes into this list and sends
     * the chosen time back. It starts empty, so a replay before any list call returns does
     * nothing.
     */
    private List<String> files = new ArrayList<>();
    private int position;
    /**
     * volatile because the streaming thread reads this flag while caller threads change it.
     */
    private volatile boolean pause;
    /**
     * A generation counter. Each replay or stop increments it, and a streaming thread keeps going
     * only while it still equals the id the thread started with.
     */
    private volatile int replayId;

    public RePlayUtil(int channel) {
        this.channel = channel;
    }

    public void setStreamDataCallBack(StreamDataCallBack callBack) {
        streamDataCallBack = callBack;
    }

    /**
     * host is used as a plain prefix, so it must end with a slash. For example, host x/ with path
     * Login gives x/api/v1/Camera/Login?deviceNo=…&channel=….
     */
    private Uri.Builder url(String path) {
        return Uri.parse(host + "api/v1/Camera/" + path).buildUpon()
                .appendQueryParameter("deviceNo", deviceNo).appendQueryParameter("channel", String.valueOf(channel));
    }

    /**
     * Stores deviceNo and host before the request, because url() reads them. On success the
     * session id is kept for later calls and passed on with the host. Any failure reports code -1.
     */
    public void login(String deviceNo, String key, String callBackIp, final String host, final LoginCallBack callBack) {
        this.deviceNo = deviceNo;
        this.host = host;
        HttpRequestUtils.getHttpData(url("Login").appendQueryParameter("key", key).build().toString(), new ICallBack<Session>() {
            @Override
            public void success(Session session) {
                sessionId = session.sessionId;
                callBack.success(sessionId, host);
            }

            @Override
            public void fail(String errorCode, boolean isNetworkError) {
                callBack.fail(-1);
            }
        }, Session.class);
    }

    public void findFileByDateRange(String startDate, String endDate, final FindFileCallBack callBack) {
        String u = url("Records").appendQueryParameter("sessionId", String.valueOf(sessionId))
                .appendQueryParameter("start", startDate).appendQueryParameter("end", endDate).build().toString();
        HttpRequestUtils.getHttpData(u, new ICallBack<String[]>() {
            @Override
            public void success(String[] times) {
                // A null reply becomes an empty list, and a failure below does the same. The
                // callback therefore always gets a list, never null.
                files = times == null ? new ArrayList<String>() : Arrays.asList(times);
                callBack.getFileList(files);
            }

            @Override
            public void fail(String errorCode, boolean isNetworkError) {
                files = new ArrayList<>();
                callBack.getFileList(files);
            }
        }, String[].class);
    }

    /**
     * The recordings of the whole day date (yyyy-MM-dd).
     */
    public void findFileByDateRange(String date, FindFileCallBack callBack) {
        // For example, a given day d asks for the range from d 00:00:00 to d 23:59:59.
        findFileByDateRange(date + " 00:00:00", date + " 23:59:59", callBack);
    }

    /**
     * Streams recording position of the last list, ending any recording still streaming.
     */
    public void replayByPostion(int position) {
        // An out-of-range position changes no state, and the current recording keeps streaming.
        // This includes a replayNext past the last recording.
        if (position < 0 || position >= files.size()) {
            return;
        }
        this.position = position;
        // Resets both flags so the new recording starts unpaused and the view waits for its first
        // frame again.
        playSuccess = false;
        pause = false;
        // Taking a new id here ends any earlier streaming thread at its next check, even before
        // this request returns.
        final int id = ++replayId;
        String u = url("Record").appendQueryParameter("sessionId", String.valueOf(sessionId))
                .appendQueryParameter("time", files.get(position)).build().toString();
        HttpRequestUtils.getHttpData(u, new ICallBack<RePlayDataInfo[]>() {
            @Override
            public void success(final RePlayDataInfo[] frames) {
                // Frames are fed from a new thread, so stream() is called off the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // i advances only when a frame is sent, so a paused loop holds on the same
                        // frame and sleeps 40 ms per pass. Unpaused, 25 frames take about a
                        // second.
                        for (int i = 0; i < frames.length && id == replayId; ) {
                            if (!pause) {
                                streamDataCallBack.stream(frames[i++]);
                            }
                            SystemClock.sleep(40L);
                        }
                    }
                }).start();
            }

            // A failed request streams nothing. The id was already taken, though, so an older
            // stream still ends.
            @Override
            public void fail(String errorCode, boolean isNetworkError) {
            }
        }, RePlayDataInfo[].class);
    }

    public void replayNext() {
        replayByPostion(position + 1);
    }

    /**
     * Sets the index without starting playback; replayNext continues from it.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void replay_control_pause() {
        pause = true;
    }

    public void replay_control_play() {
        pause = false;
    }

    public boolean getPause() {
        return pause;
    }

    /**
     * Bumping the id ends the streaming thread within one 40 ms pass. pause is left unchanged.
     */
    public void stopReplay() {
        replayId++;
    }
}
