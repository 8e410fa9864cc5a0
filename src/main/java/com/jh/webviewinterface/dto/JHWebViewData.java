package com.jh.webviewinterface.dto;

/**
 * What the web view component opens.
 */
public class JHWebViewData {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
