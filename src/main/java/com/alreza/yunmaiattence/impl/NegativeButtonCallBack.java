package com.alreza.yunmaiattence.impl;

public interface NegativeButtonCallBack {
    /**
     * The only callback is onPositive; there is no separate negative method.
     */
    void onPositive();
}
