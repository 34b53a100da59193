/*
 * Calls a load-more callback when a RecyclerView settles with its last item visible. A busy flag
 * allows one request at a time until the caller resets it.
 */
package com.alreza.yunmaiattence.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 滑动到最后一项时触发加载更多
 * 当加载完成时，记得调用 setLoadIngData(false);
 */

public class LoadDataScrollController extends RecyclerView.OnScrollListener {

    private OnRecycleRefreshListener mListener;
    private boolean isLoadIngData = false;
    /**
     * Updated on every scroll by onScrolled; the layout manager must be a LinearLayoutManager,
     * since onScrolled casts it.
     */
    private int mLastVisibleItemPosition;

    public LoadDataScrollController(OnRecycleRefreshListener listener) {
        mListener = listener;
    }

    /**
     * 设置是否正在加载数据
     */
    public void setLoadIngData(boolean loadIngData) {
        isLoadIngData = loadIngData;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int visibleItemCount  =  layoutManager.getChildCount();
        int totalItemCount =  layoutManager.getItemCount();
        // Fires only once scrolling stops: with 20 items and last visible position 19, 19 >= 19
        // passes, and the flag set here blocks repeats until setLoadIngData(false).
        if (visibleItemCount  >  0 && newState  ==  RecyclerView.SCROLL_STATE_IDLE &&
                mLastVisibleItemPosition >=  totalItemCount  - 1 && !isLoadIngData && mListener != null) {
            isLoadIngData = true;
            mListener.loadMore();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // 记录当前最后一个可见 Item 的位置
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        mLastVisibleItemPosition =  ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
    }

    /**
     * 上拉到最底部加载更多数据的 Listener 接口
     */
    public interface OnRecycleRefreshListener {
        void loadMore();
    }
}
