/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by any registry: only the members this app calls. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds its content child (a list) and runs refresh and load-more, each only when enabled and none is running, calling
 * the listener from the main looper: autoRefresh starts a refresh; a drag down while the content can't scroll further
 * up starts a refresh, a drag up while it can't scroll further down a load-more, once the finger is lifted.
 * finishRefresh/finishLoadMore end them. No header or footer view, no animation.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;
    /** The drag taken from the content: 1 pulls a refresh, -1 a load-more, 0 none. */
    private int mPull;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /**
     * Starts a refresh and calls the refresh listener. Returns false, doing nothing, when refresh
     * is disabled or a refresh or load-more is already running.
     */
    public boolean autoRefresh() {
        return start(true);
    }

    private boolean start(final boolean refresh) {
        if (!(refresh ? mEnableRefresh : mEnableLoadMore) || mRefreshing || mLoading) {
            return false;
        }
        if (refresh) {
            mRefreshing = true;
        } else {
            mLoading = true;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (refresh && mRefreshing && mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                } else if (!refresh && mLoading && mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    /** Takes the drag from the content once it pulls past its edge. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mPull == 0) {
            mPull = pull(ev.getY() - mDownY);
        }
        return mPull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mPull == 0) {
            mPull = pull(ev.getY() - mDownY);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mPull != 0) {
            start(mPull > 0);
            mPull = 0;
        }
        return true;
    }

    private int pull(float dy) {
        View content = getChildAt(0);
        if (content == null || Math.abs(dy) <= ViewConfiguration.get(getContext()).getScaledTouchSlop() || mRefreshing || mLoading) {
            return 0;
        }
        if (dy > 0 && mEnableRefresh && !content.canScrollVertically(-1)) {
            return 1;
        }
        return dy < 0 && mEnableLoadMore && !content.canScrollVertically(1) ? -1 : 0;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        return this;
    }
}
