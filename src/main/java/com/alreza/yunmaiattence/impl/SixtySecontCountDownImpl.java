package com.alreza.yunmaiattence.impl;

public interface SixtySecontCountDownImpl {
    /**
     * onTick receives millisUntilFinished on each tick; onFinish ends the countdown.
     */
    void onTick(long millisUntilFinished);
    void onFinish();
}
