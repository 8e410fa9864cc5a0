package com.jh.webviewinterface.dto;

public class JHWebViewData {
}
