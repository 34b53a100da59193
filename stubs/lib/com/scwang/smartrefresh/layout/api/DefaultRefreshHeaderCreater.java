/*
 * Stand-in for SmartRefreshLayout 1.0.x: factory of the header every SmartRefreshLayout gets
 * (set once through SmartRefreshLayout.setDefaultRefreshHeaderCreater). Small working replacement
 * written from the app's callers, called members only.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreater {

    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
