/*
 * A plain TextView serves as a SmartRefreshLayout footer and switches between a loading text and a
 * no-more-data text. setLoadmoreFinished keeps the finished state, and onStateChanged only resets
 * the loading text while not finished, so the end text stays in place.
 */
package com.alreza.yunmaiattence.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Default footer of every SmartRefreshLayout: "加载中..." while loading more, "没有更多数据了" once
 * the list has no more data.
 */
public class HasEndedFooter extends TextView implements RefreshFooter {

    private boolean loadmoreFinished = false;

    public HasEndedFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(14);
        setTextColor(Color.parseColor("#999999"));
        // 12 dp of vertical padding turned into pixels; at density 2 that is 24 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setText("加载中...");
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (!loadmoreFinished && newState == RefreshState.Loading) {
            setText("加载中...");
        }
    }

    @Override
    public boolean setLoadmoreFinished(boolean finished) {
        // The text changes only when the state flips, so repeated calls with the same value do
        // nothing.
        if (loadmoreFinished != finished) {
            loadmoreFinished = finished;
            setText(finished ? "没有更多数据了" : "加载中...");
        }
        // Returns true whether or not the state changed.
        return true;
    }
}
