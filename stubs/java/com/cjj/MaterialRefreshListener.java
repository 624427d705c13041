package com.cjj;

/**
 * Stand-in for the MaterialRefreshLayout library's listener: a pull down refreshes, a pull up at the
 * end loads more, and both report when they are finished.
 */
public abstract class MaterialRefreshListener {
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }

    public void onfinish() {
    }
}
