// Stand-in for SmartRefreshLayout's api.RefreshLayout (com.scwang.smartrefresh.layout.api), written from this app's callers.
package com.scwang.smartrefresh.layout.api;

/** The refreshing layout as handed to OnRefreshListener.onRefresh. */
public interface RefreshLayout {

    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);
}
