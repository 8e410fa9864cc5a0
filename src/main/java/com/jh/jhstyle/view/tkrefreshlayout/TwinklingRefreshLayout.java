/*
 * Turns a vertical drag on the wrapped child into a refresh or load-more request.
 * onInterceptTouchEvent records where the finger went down and takes over the gesture once the
 * child can scroll no further that way. onTouchEvent then measures the whole drag when the finger
 * lifts. Both start methods share the refreshing and loadingMore flags, so at most one request is
 * open until its finish call clears it.
 */
package com.jh.jhstyle.view.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps one scrolling child. Pulling down at its top asks for a refresh, pulling up at its end asks
 * for more; no new request starts until finishRefreshing or finishLoadmore ends the current one.
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private RefreshListenerAdapter listener;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private final int threshold;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Four touch slops, in pixels: with a slop of 8, a drag must pass 32 px to count.
        threshold = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            View child = getChildAt(0);
            // A downward drag is taken only at the child's top, an upward one only at its end, and
            // none with no child.
            return child != null && ((dy > 0 && !child.canScrollVertically(-1)) || (dy < 0 && !child.canScrollVertically(1)));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (dy > threshold) {
                startRefresh();
            } else if (dy < -threshold) {
                startLoadMore();
            }
        }
        // Returning true keeps the rest of the gesture here; a 20 px drag against a 32 px
        // threshold starts nothing.
        return true;
    }

    public void startRefresh() {
        if (!refreshing && !loadingMore && listener != null) {
            refreshing = true;
            listener.onRefresh(this);
        }
    }

    public void startLoadMore() {
        if (!refreshing && !loadingMore && listener != null) {
            loadingMore = true;
            listener.onLoadMore(this);
        }
    }

    public void finishRefreshing() {
        refreshing = false;
    }

    public void finishLoadmore() {
        loadingMore = false;
    }
}
