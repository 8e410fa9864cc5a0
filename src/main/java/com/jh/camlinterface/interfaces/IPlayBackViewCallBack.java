package com.jh.camlinterface.interfaces;

public interface IPlayBackViewCallBack {
}
