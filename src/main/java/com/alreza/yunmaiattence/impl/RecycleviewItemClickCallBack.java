package com.alreza.yunmaiattence.impl;

public interface RecycleviewItemClickCallBack {
    /**
     * Arguments are untyped, so callers and implementers must agree on order and types.
     */
    void clickCallBack(Object... args);
}
