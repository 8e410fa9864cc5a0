package com.jh.autoconfigcomponent.network.responsebody;

public class ResponseFormWork {
}
