/*
 * Stand-in for SmartRefreshLayout 1.0.x: called when a load-more starts (pull up at the bottom of
 * the content, or SmartRefreshLayout.autoLoadmore()). Small working replacement written from the
 * app's callers, called members only.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {

    void onLoadmore(RefreshLayout refreshlayout);
}
