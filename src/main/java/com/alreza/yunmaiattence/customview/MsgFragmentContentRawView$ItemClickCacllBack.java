package com.alreza.yunmaiattence.customview;

/**
 * Row click callback with no arguments.
 */
public interface MsgFragmentContentRawView$ItemClickCacllBack {
    void click();
}
