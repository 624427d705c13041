package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the MaterialRefreshLayout library's pull-to-refresh layout: it holds one list, starts a
 * refresh or a load-more when asked (a pull, or a call), and ends them with finishRefreshing() (both,
 * at once), finishRefresh() (the refresh) and finishRefreshLoadMore() (the load-more).
 */
public class MaterialRefreshLayout extends FrameLayout {
    private MaterialRefreshListener listener;
    private boolean refreshing;
    private boolean loadingMore;

    public MaterialRefreshLayout(Context context) {
        super(context);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSunStyle(boolean sunStyle) {
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    /** A pull down: refreshes unless a refresh is running. */
    public void autoRefresh() {
        if (!refreshing && listener != null) {
            refreshing = true;
            listener.onRefresh(this);
        }
    }

    /** A pull up at the list's end: loads more unless a load is running. */
    public void autoRefreshLoadMore() {
        if (!loadingMore && listener != null) {
            loadingMore = true;
            listener.onRefreshLoadMore(this);
        }
    }

    public boolean isRefreshing() {
        return refreshing || loadingMore;
    }

    /** Ends the refresh and the load-more at once. */
    public void finishRefreshing() {
        finishRefresh();
        finishRefreshLoadMore();
    }

    /** Ends the refresh. */
    public void finishRefresh() {
        if (refreshing) {
            refreshing = false;
            if (listener != null) {
                listener.onfinish();
            }
        }
    }

    /** Ends the load-more. */
    public void finishRefreshLoadMore() {
        loadingMore = false;
    }
}
