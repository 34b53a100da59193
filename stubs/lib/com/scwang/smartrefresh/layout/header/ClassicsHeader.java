/*
 * Stand-in for SmartRefreshLayout 1.0.x: the classic refresh header (spinner and text). Small
 * working replacement written from the app's callers, called members only.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Shows only a small spinner and a title whose text changes on entering or leaving the refreshing
 * state; the library's ClassicsHeader also draws an arrow and a last-update time.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private final ProgressBar mProgress;
    private final TextView mTitle;

    public ClassicsHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgress.setIndeterminate(true);
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTitle = new TextView(context);
        mTitle.setPadding(padding, 0, 0, 0);
        mTitle.setText("下拉可以刷新");
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (newState == RefreshState.Refreshing) {
            mTitle.setText("正在刷新...");
            mProgress.setVisibility(VISIBLE);
        } else if (oldState == RefreshState.Refreshing) {
            mTitle.setText("刷新完成");
            mProgress.setVisibility(GONE);
        }
    }
}
