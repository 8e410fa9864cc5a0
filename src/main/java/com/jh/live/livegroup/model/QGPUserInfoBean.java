package com.jh.live.livegroup.model;

public class QGPUserInfoBean {
}
