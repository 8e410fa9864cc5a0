package com.jh.jhtool.netwok.callbacks;

/**
 * Result of one HttpRequestUtils call, delivered on the main thread.
 */
public interface ICallBack<T> {
    void success(T t);

    void fail(String errMsg, boolean isNotNetWork);
}
