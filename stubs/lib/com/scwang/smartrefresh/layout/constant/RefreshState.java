/*
 * Stand-in for SmartRefreshLayout 1.0.x: the states a SmartRefreshLayout passes its header and
 * footer. Small working replacement written from the app's callers, called members only.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    Refreshing,
    Loading
}
