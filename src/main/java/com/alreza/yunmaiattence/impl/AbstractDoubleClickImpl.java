package com.alreza.yunmaiattence.impl;

import android.view.View;

public abstract class AbstractDoubleClickImpl implements View.OnClickListener {

    /** 设置按钮快速点击的间隔时间 */
    private final static int FAST_CLICK_DELAY_TIME = 500;
    private long lastClickTime = 0L;

    public void doSomeThing() {

    }

    @Override
    public void onClick(View v) {
        // The first click always passes because lastClickTime starts at 0. Later clicks need 500
        // ms since the last accepted one.
        if (System.currentTimeMillis() - lastClickTime >= FAST_CLICK_DELAY_TIME) {
            lastClickTime = System.currentTimeMillis();
            doSomeThing();
        }
    }
}
