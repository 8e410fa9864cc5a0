/*
 * Plays back recorded camera video for one channel by decoding it with a hardware MediaCodec onto
 * this SurfaceView. RePlayUtil handles login, file lookup by date and playback control, and pushes
 * each received frame into a bounded, lock-guarded queue through inputPacket. A background
 * VideoPlayThread drains that queue, hands each frame to decode, and sleeps between frames to pace
 * output at about 40 ms per frame, speeding up when the queue backs up. The decoder is created
 * lazily on the first frame from that frame's parameter sets and renders onto the holder's
 * surface. Surface callbacks, stopThread or a decode failure tear it down. Callers set the
 * callback first, then call setLiveKeys to log in and start playback.
 */
package com.pelmedor.guardian.transcoder;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.jh.camlinterface.interfaces.IPlayBackView;
import com.jh.camlinterface.interfaces.IPlayBackViewCallBack;
import com.pelmedor.guardian.transcoder.entity.RePlayDataInfo;
import com.p2p.cloudclientsdk.CloudEyeAPI;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.ReentrantLock;

public class PlayBackTranscoderView extends SurfaceView implements SurfaceHolder.Callback, IPlayBackView {
    /**
     * Codec ids compared against a frame's codec_id in initDecoder to pick the parameter-set
     * parser.
     */
    public static final int HISI_H264 = 1;
    public static final int HISI_H264_ADVANCE = 3;
    public static final int HISI_H264_HIGHT = 4;
    public static final int HISI_H264_RTP = 8;
    public static final int HISI_H264_RTP_PACK = 9;
    public static final int HISI_H265_RTP = 16;
    public static final int HISI_MJPEG = 2;
    private static final String TAG = "PlayDecoderView";
    /**
     * Same value as the 10000-microsecond waits passed literally to dequeueInputBuffer and
     * dequeueOutputBuffer in decode.
     */
    public static final int timeout_us = 10000;
    private Context mContext;
    /**
     * Count of queued frames, changed only while holding mLock4VideoDataCache together with the
     * queue, so the capacity check in inputPacket and the speed-up check in the play thread see a
     * value matching the queue.
     */
    private int mVideoDataCacheSize;
    private SurfaceTexture mSurface;
    private IPlayBackViewCallBack iPlayBackCallBack;
    private VideoPlayThread videoPlayThread;
    private SurfaceHolder mHolder = null;
    MediaFormat mediaFormat = null;
    private MediaCodec mediaDecoder = null;
    /**
     * -1 means unknown; reset by the surface callbacks and stopDecoder, and set from isH264Data
     * during decode recovery.
     */
    private int isH264 = -1;
    boolean isDestroy = false;
    /**
     * True only while decode is rebuilding the decoder after an IllegalStateException; initDecoder
     * clears it in its finally block.
     */
    boolean isRefresh = false;
    private Surface surface = null;
    /**
     * Loop condition of VideoPlayThread; clearing it lets the thread finish after its current
     * iteration.
     */
    private boolean mVideoThreadFlag = false;
    private ConcurrentLinkedQueue<RePlayDataInfo> mVideoDataCache = new ConcurrentLinkedQueue<>();
    /**
     * Fair lock, so the stream callback and the play thread take turns in arrival order.
     */
    private ReentrantLock mLock4VideoDataCache = new ReentrantLock(true);
    /**
     * Queue capacity; inputPacket rejects frames once 25 are waiting.
     */
    private int mVideoDataCacheMaxNum = 25;
    private boolean mVideoThreadExitFlag = true;
    private int iFrameNo = -1;
    private long lastTimeInMillis = -1;
    private boolean isFirstIFrame = false;
    private RePlayUtil rePlayUtil;
    private int channel;

    /**
     * The constructor fixes the surface buffer at 1920x1080, keeps the screen on, and registers
     * for surface lifecycle callbacks. It wires this channel's RePlayUtil so every stream frame
     * goes to inputPacket. The boolean result is ignored there, so frames arriving while the queue
     * is full are dropped.
     */
    public PlayBackTranscoderView(Context context, AttributeSet attrs, int channel) {
        super(context, attrs);
        this.mContext = context;
        this.mHolder = getHolder();
        this.mHolder.setFixedSize(1920, 1080);
        this.mHolder.setKeepScreenOn(true);
        this.mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        this.mHolder.addCallback(this);
        this.channel = channel;
        this.rePlayUtil = new RePlayUtil(channel);
        this.rePlayUtil.setStreamDataCallBack(new RePlayUtil.StreamDataCallBack() {
            @Override
            public void stream(RePlayDataInfo cacheInfo) {
                inputPacket(cacheInfo);
            }
        });
    }

    /**
     * Appends the frame and returns true if fewer than mVideoDataCacheMaxNum are queued; otherwise
     * leaves the queue untouched and returns false. The finally block releases the lock on every
     * path.
     */
    public boolean inputPacket(RePlayDataInfo cacheInfo) {
        try {
            this.mLock4VideoDataCache.lock();
            boolean isReturn = false;
            if (this.mVideoDataCacheSize < this.mVideoDataCacheMaxNum) {
                isReturn = true;
                this.mVideoDataCache.add(cacheInfo);
                this.mVideoDataCacheSize++;
            }
            return isReturn;
        } finally {
            this.mLock4VideoDataCache.unlock();
        }
    }

    /**
     * Consumer loop that decodes queued frames one at a time and sleeps between them to pace
     * playback.
     */
    class VideoPlayThread extends Thread {
        VideoPlayThread() {
        }

        @Override
        public void run() {
            super.run();
            while (mVideoThreadFlag) {
                // While RePlayUtil reports pause, frames stay queued and the loop checks again
                // every 10 ms without decoding.
                if (rePlayUtil.getPause()) {
                    SystemClock.sleep(10L);
                } else {
                    long startTime = System.currentTimeMillis();
                    RePlayDataInfo myVideoCacheInfo = null;
                    mLock4VideoDataCache.lock();
                    // The poll and the counter decrement happen under the same lock as
                    // inputPacket, so the counter cannot drift from the queue; the clamp keeps it
                    // at zero or above.
                    RePlayDataInfo cacheInfo = mVideoDataCache.poll();
                    if (cacheInfo != null) {
                        mVideoDataCacheSize--;
                        mVideoDataCacheSize = mVideoDataCacheSize < 0 ? 0 : mVideoDataCacheSize;
                        myVideoCacheInfo = cacheInfo;
                    }
                    mLock4VideoDataCache.unlock();
                    // An empty queue means waiting 10 ms before polling again.
                    if (myVideoCacheInfo == null) {
                        SystemClock.sleep(10L);
                    } else {
                        decode(myVideoCacheInfo.codec_id, myVideoCacheInfo.buffer, myVideoCacheInfo.size, myVideoCacheInfo.frameType, myVideoCacheInfo.width, myVideoCacheInfo.height, myVideoCacheInfo.streamType, myVideoCacheInfo.channel, myVideoCacheInfo.time, myVideoCacheInfo.tickTime, myVideoCacheInfo.dateType, myVideoCacheInfo.frameNo, myVideoCacheInfo.isSeek);
                        // timestamp is the sleep budget of this frame, 40 ms each time. If a decode
                        // takes 10 ms, the frame sleeps 30 ms.
                        long timestamp = 40;
                        mLock4VideoDataCache.lock();
                        // Play faster while the cache is filling up
                        if (mVideoDataCacheSize >= 20) {
                            // Integer division on the budget, e.g. 40 / 3 = 13 ms, before decode
                            // time is subtracted.
                            timestamp /= 3;
                        }
                        mLock4VideoDataCache.unlock();
                        // Time spent polling and decoding is subtracted, so slow decodes shorten
                        // the sleep; the result is clamped at zero.
                        timestamp -= System.currentTimeMillis() - startTime;
                        if (timestamp < 0) {
                            timestamp = 0;
                        }
                        if (timestamp > 0) {
                            SystemClock.sleep(timestamp);
                        }
                    }
                }
            }
        }
    }

    public PlayBackTranscoderView(Context context, int channel) {
        this(context, null, channel);
    }

    /**
     * Empties leftover frames, then starts a single play thread; calling it again while one exists
     * only clears the queue.
     */
    public void startThread() {
        cleanBuf();
        if (this.videoPlayThread == null) {
            this.mVideoThreadFlag = true;
            this.mVideoThreadExitFlag = false;
            this.videoPlayThread = new VideoPlayThread();
            this.videoPlayThread.start();
        }
    }

    /**
     * Signals the play thread to exit without joining it and drops the reference so startThread
     * can create a new one. It then releases the decoder and discards queued frames.
     */
    public void stopThread() {
        if (this.videoPlayThread != null) {
            this.mVideoThreadFlag = false;
            this.mVideoThreadExitFlag = true;
            this.videoPlayThread = null;
        }
        stopDecoder();
        cleanBuf();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Keeps the first surface seen; surfaceDestroyed nulls the field, so a recreated
            // surface is picked up here. Any existing decoder is released so the next decode
            // rebuilds it against this surface.
            if (this.surface == null) {
                this.surface = holder.getSurface();
            }
            this.isDestroy = false;
            this.isH264 = -1;
            if (this.mediaDecoder != null) {
                stopDecoder();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            // isDestroy makes initDecoder refuse to build a decoder while the surface goes away.
            // The 40 ms wait equals one play-thread frame budget before the decoder is released.
            this.isDestroy = true;
            Thread.sleep(40L);
            this.isH264 = -1;
            if (this.surface != null) {
                this.surface = null;
                stopDecoder();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates and starts a decoder from the parameter sets found in the given frame, rendering
     * onto surface. Returns false at once if the surface is being destroyed. Also returns false if
     * either parameter set is not found or setup throws.
     */
    private boolean initDecoder(byte[] bytes, int codecId, int width, int height) {
        if (this.isDestroy) {
            return false;
        }
        try {
            try {
                // Resets the per-stream frame tracking fields so a rebuilt decoder starts fresh.
                this.iFrameNo = -1;
                this.lastTimeInMillis = -1L;
                this.isFirstIFrame = false;
                String mime = codecId == HISI_H265_RTP ? MediaFormat.MIMETYPE_VIDEO_HEVC : MediaFormat.MIMETYPE_VIDEO_AVC;
                this.mediaDecoder = MediaCodec.createDecoderByType(mime);
                this.mediaFormat = MediaFormat.createVideoFormat(mime, width, height);
                // Each one-element length array starts at the 512-byte buffer size and is read
                // back after parsing as the length found.
                int[] sps_len = new int[1];
                int[] pps_len = new int[1];
                sps_len[0] = 512;
                pps_len[0] = 512;
                byte[] sps_nal = new byte[512];
                byte[] pps_nal = new byte[512];
                // HISI_H264 and the other H.264 ids use the plain SPS/PPS parsers, HISI_H265_RTP
                // uses the HEVC ones; any other id skips parsing and leaves both lengths at 512.
                if (codecId == HISI_H264) {
                    CloudEyeAPI.ParseSPS(bytes, bytes.length, sps_nal, sps_len);
                    CloudEyeAPI.ParsePPS(bytes, bytes.length, pps_nal, pps_len);
                } else if (codecId == HISI_H265_RTP) {
                    CloudEyeAPI.ParseSPS4HEVC(bytes, bytes.length, sps_nal, sps_len);
                    CloudEyeAPI.ParsePPS4HEVC(bytes, bytes.length, pps_nal, pps_len);
                } else if (codecId == HISI_H264_ADVANCE || codecId == HISI_H264_HIGHT || codecId == HISI_H264_RTP || codecId == HISI_H264_RTP_PACK) {
                    CloudEyeAPI.ParseSPS(bytes, bytes.length, sps_nal, sps_len);
                    CloudEyeAPI.ParsePPS(bytes, bytes.length, pps_nal, pps_len);
                }
                if (sps_len[0] <= 0 || pps_len[0] <= 0) {
                    Log.e("lsc", "sps invalid[" + sps_len[0] + "] pps invalid[" + pps_len[0] + "]");
                    // The decoder made above is released, so the next frame builds a new one.
                    this.mediaDecoder.release();
                    this.mediaDecoder = null;
                } else {
                    // Trims the parsed sets to their real lengths for use as codec-specific data
                    // csd-0 and csd-1, alongside max size, 25 fps and a 1-second key-frame
                    // interval.
                    byte[] sps_nals = Arrays.copyOfRange(sps_nal, 0, sps_len[0]);
                    byte[] pps_nals = Arrays.copyOfRange(pps_nal, 0, pps_len[0]);
                    Log.e("lsc", "sps_nal len->" + sps_len[0] + " pps_nal len->" + pps_len[0] + "  " + Arrays.toString(sps_nals) + "   " + Arrays.toString(pps_nals) + "  " + width + "   " + height + "  " + codecId);
                    this.mediaFormat.setByteBuffer("csd-0", ByteBuffer.wrap(sps_nals));
                    this.mediaFormat.setByteBuffer("csd-1", ByteBuffer.wrap(pps_nals));
                    this.mediaFormat.setInteger(MediaFormat.KEY_MAX_WIDTH, width);
                    this.mediaFormat.setInteger(MediaFormat.KEY_MAX_HEIGHT, height);
                    this.mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 25);
                    this.mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
                    this.mediaFormat.setInteger(MediaFormat.KEY_BITRATE_MODE, 2);
                    // Passing surface makes each output buffer released with render=true appear on
                    // this view.
                    this.mediaDecoder.configure(this.mediaFormat, this.surface, null, 0);
                    if (this.mediaDecoder != null) {
                        this.mediaDecoder.start();
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } finally {
            // Runs on every exit, including early returns, so a recovery pass always ends with
            // isRefresh cleared.
            this.isRefresh = false;
        }
    }

    /**
     * Stops and releases the current decoder if any, and resets isH264 to unknown even when
     * release throws. A null mediaDecoder afterwards makes the next decode rebuild it. It waits
     * for a decode in progress on the play thread, so the decoder is never released under it.
     */
    private synchronized void stopDecoder() {
        try {
            try {
                if (this.mediaDecoder != null) {
                    this.mediaDecoder.stop();
                    this.mediaDecoder.release();
                    this.mediaDecoder = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            this.isH264 = -1;
        }
    }

    /**
     * Feeds one frame to the decoder and renders every output frame that becomes ready. The
     * decoder is built on first use from this frame, so that frame must carry the parameter sets.
     * Returns true once the frame is queued, and false if no input buffer frees up within 10 ms
     * (the frame is skipped) or if setup fails.
     */
    public synchronized boolean decode(int codec_id, byte[] bytes, int size, int frameType, int width, int height, int streamType, int channel, int time, int tickTime, int dateType, int frameNo, boolean isSeek) {
        boolean isReturn = false;
        try {
            if (this.mediaDecoder == null) {
                isReturn = initDecoder(bytes, codec_id, width, height);
            }
            try {
                try {
                    int inputBufferIndex = this.mediaDecoder.dequeueInputBuffer(timeout_us);
                    MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                    ByteBuffer[] inputBuffers = this.mediaDecoder.getInputBuffers();
                    if (inputBufferIndex >= 0) {
                        ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
                        inputBuffer.clear();
                        inputBuffer.put(bytes, 0, size);
                        // A tickTime above one million is replaced by 0. pts is in microseconds:
                        // time 5 and tickTime 40000 give 5,040,000.
                        if (tickTime > 1000000) {
                            tickTime = 0;
                        }
                        long pts = (time * 1000L * 1000L) + tickTime;
                        Log.e(TAG, "decode(): --------- " + time + " " + tickTime + " " + pts);
                        this.mediaDecoder.queueInputBuffer(inputBufferIndex, 0, size, pts, 0);
                        int outputBufferIndex = this.mediaDecoder.dequeueOutputBuffer(bufferInfo, timeout_us);
                        Log.i(TAG, "decode(): outputBufferIndex:" + outputBufferIndex);
                        // Drains each output buffer that becomes ready within a 10 ms wait. The
                        // first rendered frame while RePlayUtil's playSuccess is false reports
                        // PlaySuccess once with the current position, so iPlayBackCallBack must
                        // already be set.
                        while (outputBufferIndex >= 0) {
                            if (!this.rePlayUtil.playSuccess) {
                                this.rePlayUtil.playSuccess = true;
                                this.iPlayBackCallBack.PlaySuccess(this.rePlayUtil.getPosition());
                            }
                            this.mediaDecoder.releaseOutputBuffer(outputBufferIndex, true);
                            outputBufferIndex = this.mediaDecoder.dequeueOutputBuffer(bufferInfo, timeout_us);
                        }
                        return true;
                    }
                    return false;
                } catch (IllegalStateException e) {
                    // On IllegalStateException, the decoder is released and the stream kind is
                    // sniffed from this frame. After a 500 ms pause, a new decoder is built from
                    // the same frame and its codec id; the frame itself is not queued
                    // again.
                    e.printStackTrace();
                    this.isRefresh = true;
                    stopDecoder();
                    this.isH264 = isH264Data(bytes, size);
                    try {
                        Thread.sleep(500L);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    isReturn = initDecoder(bytes, codec_id, width, height);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return isReturn;
        } catch (Exception e3) {
            e3.printStackTrace();
            return isReturn;
        }
    }

    /**
     * Scans for a 00 00 00 01 start code and classifies the byte after it. The first set of values
     * returns 0, the second returns 1, no match anywhere returns 2, and a missing surface returns
     * -1. The bound i < size - 4 keeps bytes[i + 4] within the first size bytes.
     */
    private int isH264Data(byte[] bytes, int size) {
        if (this.surface == null) {
            return -1;
        }
        for (int i = 0; i < size - 4; i++) {
            if ((bytes[i] == 0 && bytes[i + 1] == 0 && bytes[i + 2] == 0 && bytes[i + 3] == 1 && bytes[i + 4] == 103) || ((bytes[i] == 0 && bytes[i + 1] == 0 && bytes[i + 2] == 0 && bytes[i + 3] == 1 && bytes[i + 4] == 104) || ((bytes[i] == 0 && bytes[i + 1] == 0 && bytes[i + 2] == 0 && bytes[i + 3] == 1 && bytes[i + 4] == 101) || ((bytes[i] == 0 && bytes[i + 1] == 0 && bytes[i + 2] == 0 && bytes[i + 3] == 1 && bytes[i + 4] == 97) || (bytes[i] == 0 && bytes[i + 1] == 0 && bytes[i + 2] == 0 && bytes[i + 3] == 1 && bytes[i + 4] == 6))))) {
                return 0;
            }
            if ((bytes[i] == 0 && bytes[i + 1] == 0 && bytes[i + 2] == 0 && bytes[i + 3] == 1 && bytes[i + 4] == 64) || ((bytes[i] == 0 && bytes[i + 1] == 0 && bytes[i + 2] == 0 && bytes[i + 3] == 1 && bytes[i + 4] == 66) || ((bytes[i] == 0 && bytes[i + 1] == 0 && bytes[i + 2] == 0 && bytes[i + 3] == 1 && bytes[i + 4] == 68) || ((bytes[i] == 0 && bytes[i + 1] == 0 && bytes[i + 2] == 0 && bytes[i + 3] == 1 && bytes[i + 4] == 78) || (bytes[i] == 0 && bytes[i + 1] == 0 && bytes[i + 2] == 0 && bytes[i + 3] == 1 && (bytes[i + 4] == 38 || bytes[i + 4] == 2)))))) {
                return 1;
            }
        }
        return 2;
    }

    /**
     * Empties the queue and zeroes its counter together under the lock.
     */
    public void cleanBuf() {
        this.mLock4VideoDataCache.lock();
        this.mVideoDataCache.clear();
        this.mVideoDataCacheSize = 0;
        this.mLock4VideoDataCache.unlock();
    }

    public void setH264(int isH264) {
        this.isH264 = isH264;
    }

    public int getH264() {
        return this.isH264;
    }

    @Override
    public void setLiveKeys(String key, String host, String callBackIp, String clickDate, String deviceNo) {
        this.rePlayUtil.login(deviceNo, key, callBackIp, host, new RePlayUtil.LoginCallBack() {
            @Override
            public void success(long sessionId, String host2) {
                String startDate = clickDate + " 00:00:00";
                String endDate = clickDate + " 23:59:59";
                startThread();
                rePlayUtil.findFileByDateRange(startDate, endDate, new RePlayUtil.FindFileCallBack() {
                    @Override
                    public void getFileList(final List<String> videoTimes) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (videoTimes != null && videoTimes.size() > 0) {
                                    iPlayBackCallBack.getDataSuccess(videoTimes);
                                    playBackFileByPosition(0);
                                    return;
                                }
                                iPlayBackCallBack.getDataNoData();
                            }
                        });
                    }
                });
            }

            @Override
            public void fail(int code) {
                Log.e(TAG, "fail(): " + code);
            }
        });
    }

    @Override
    public void setPlayBackCallBack(IPlayBackViewCallBack iPlayBackCallBack) {
        this.iPlayBackCallBack = iPlayBackCallBack;
    }

    @Override
    public void setOnClickDate(String clickDate) {
        // Releases the current decoder so frames from the newly chosen day rebuild it; the play
        // thread started by setLiveKeys keeps running. This uses the single-argument
        // findFileByDateRange with clickDate alone.
        stopDecoder();
        this.rePlayUtil.findFileByDateRange(clickDate, new RePlayUtil.FindFileCallBack() {
            @Override
            public void getFileList(final List<String> videoTimes) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (videoTimes != null && videoTimes.size() > 0) {
                            iPlayBackCallBack.getDataSuccess(videoTimes);
                            playBackFileByPosition(0);
                            return;
                        }
                        iPlayBackCallBack.getDataNoData();
                    }
                });
            }
        });
    }

    @Override
    public void playBackFileByPosition(int position) {
        // Playback of the chosen file is started by RePlayUtil; its frames arrive through the
        // stream callback set in the constructor.
        this.rePlayUtil.replayByPostion(position);
    }

    @Override
    public void initPlayNextTimer() {
        this.rePlayUtil.replayNext();
    }

    @Override
    public void resumePlayNextTimer() {
    }

    @Override
    public void setCurrentPosition(int position) {
        this.rePlayUtil.setPosition(position);
    }

    @Override
    public void pausePlay() {
        // Pausing RePlayUtil also halts the play thread, which checks getPause before each frame.
        this.rePlayUtil.replay_control_pause();
    }

    @Override
    public void resumePlay() {
        this.rePlayUtil.replay_control_play();
    }

    @Override
    public void onDestroy() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                stopThread();
                if (rePlayUtil != null) {
                    rePlayUtil.stopReplay();
                }
            }
        }).start();
    }
}
