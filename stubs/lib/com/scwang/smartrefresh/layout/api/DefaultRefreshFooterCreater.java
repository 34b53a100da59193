/*
 * Stand-in for SmartRefreshLayout 1.0.x: factory of the footer every SmartRefreshLayout gets
 * (set once through SmartRefreshLayout.setDefaultRefreshFooterCreater). Small working replacement
 * written from the app's callers, called members only.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreater {

    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
