package com.alreza.yunmaiattence.impl;

public interface SingleButtonCallBack {
    /**
     * The only callback, fired for the single button's positive action.
     */
    void onPositive();
}
