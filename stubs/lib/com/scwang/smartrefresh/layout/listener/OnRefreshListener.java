/*
 * Stand-in for SmartRefreshLayout 1.0.x: called when a refresh starts (pull down at the top of the
 * content, or SmartRefreshLayout.autoRefresh()). Small working replacement written from the app's
 * callers, called members only.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshlayout);
}
