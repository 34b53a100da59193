/*
 * Stand-in for SmartRefreshLayout 1.0.x: the footer a SmartRefreshLayout shows below its content
 * while loading more and once there is no more data. Small working replacement written from the
 * app's callers, called members only.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshFooter {

    /**
     * The view the layout puts below its content.
     */
    View getView();

    /**
     * Called by the layout on every state change.
     */
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /**
     * true after finishLoadmoreWithNoMoreData(), false after resetNoMoreData().
     *
     * @return whether the footer shows the no-more-data state
     */
    boolean setLoadmoreFinished(boolean finished);
}
