package com.jh.jhstyle.view.tkrefreshlayout;

/**
 * Receives the pull gestures of a TwinklingRefreshLayout; override the ones needed.
 */
public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
