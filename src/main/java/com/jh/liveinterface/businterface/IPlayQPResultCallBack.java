/*
 * A marker interface with no methods, taken by the live view as its QP result callback.
 */
package com.jh.liveinterface.businterface;

public interface IPlayQPResultCallBack {
}
