/* Stand-in for SmartRefreshLayout 1.x's RefreshLayout (com.scwang.smartrefresh), not served by any registry: only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as its listeners see it.
 */
public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
