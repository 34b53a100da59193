package com.alreza.yunmaiattence.impl;

public interface SixtySecontCountDownImpl {
    /**
     * onTick receives l on each tick; onFinish ends the countdown.
     */
    void onTick(long l);
    void onFinish();
}
