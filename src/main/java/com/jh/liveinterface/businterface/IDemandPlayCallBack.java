package com.jh.liveinterface.businterface;

public interface IDemandPlayCallBack {
}
