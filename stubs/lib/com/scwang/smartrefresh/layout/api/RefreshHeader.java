/*
 * Stand-in for SmartRefreshLayout 1.0.x: the header a SmartRefreshLayout shows above its content
 * while refreshing. Small working replacement written from the app's callers, called members only.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {

    /**
     * The view the layout puts above its content.
     */
    View getView();

    /**
     * Called by the layout on every state change.
     */
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
