package com.jh.webviewinterface.interfaces;

public interface IStartJHWebViewActivity {
}
