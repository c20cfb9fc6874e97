/* Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener (com.scwang.smartrefresh), not served by any registry: only the members this app calls. */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Told when a load-more starts; the listener ends it with finishLoadMore.
 */
public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
