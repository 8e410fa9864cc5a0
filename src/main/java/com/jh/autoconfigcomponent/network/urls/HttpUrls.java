package com.jh.autoconfigcomponent.network.urls;

public class HttpUrls {
}
