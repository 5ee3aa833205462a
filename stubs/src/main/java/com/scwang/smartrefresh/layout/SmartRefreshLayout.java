/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which no
 * registry serves beside AndroidX: a layout around a scrolling list. A pull down at the top of the
 * list refreshes, a pull up at its end loads more (while load-more is on); the finish calls end
 * them. The members are named both as the readable API and as the app's obfuscated calls
 * (apP finishRefresh, apQ finishLoadMore, cu setEnableLoadMore, apT autoRefresh, a the listeners).
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.e.b;
import com.scwang.smartrefresh.layout.e.d;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements i {

    private d refreshListener;
    private b loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public i setOnRefreshListener(OnRefreshListener listener) {
        return a(listener);
    }

    public i setOnLoadMoreListener(OnLoadMoreListener listener) {
        return a(listener);
    }

    public i a(d listener) {
        refreshListener = listener;
        return this;
    }

    public i a(b listener) {
        loadMoreListener = listener;
        return this;
    }

    public i setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public i cu(boolean enabled) {
        return setEnableLoadMore(enabled);
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Starts a refresh as a pull down would. */
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        refreshing = true;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    public boolean apT() {
        return autoRefresh();
    }

    public i finishRefresh() {
        refreshing = false;
        return this;
    }

    public i apP() {
        return finishRefresh();
    }

    public i finishLoadMore() {
        loading = false;
        return this;
    }

    public i apQ() {
        return finishLoadMore();
    }

    private boolean autoLoadMore() {
        if (refreshing || loading || !enableLoadMore) {
            return false;
        }
        loading = true;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - downY;
            View content = getChildCount() > 0 ? getChildAt(0) : null;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            return dy > slop && (content == null || !content.canScrollVertically(-1))
                    || dy < -slop && (content == null || !content.canScrollVertically(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = event.getY() - downY;
                float threshold = getResources().getDisplayMetrics().density * 60;
                if (dy > threshold) {
                    autoRefresh();
                } else if (dy < -threshold) {
                    autoLoadMore();
                }
                return true;
            default:
                return true;
        }
    }
}
