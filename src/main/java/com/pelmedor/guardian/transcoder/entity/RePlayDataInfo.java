package com.pelmedor.guardian.transcoder.entity;

/**
 * One recorded frame as the camera sends it: the encoded bytes (size of them are used) and their
 * codec id, frame type, picture size, channel and time (seconds plus tickTime microseconds).
 */
public class RePlayDataInfo {
    public int codec_id;
    public byte[] buffer;
    public int size;
    public int frameType;
    public int width;
    public int height;
    public int streamType;
    public int channel;
    public int time;
    public int tickTime;
    public int dateType;
    public int frameNo;
    public boolean isSeek;
}
