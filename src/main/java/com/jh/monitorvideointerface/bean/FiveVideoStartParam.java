package com.jh.monitorvideointerface.bean;

public class FiveVideoStartParam {
}
