package com.jh.liveinterface.businterface;

public interface IPlayResultCallBack {
}
