package com.alreza.yunmaiattence.impl;

public interface OnPagerChangeListener {
    /**
     * Called on page change with the date array and the pager position.
     */
    void onPagerChanged(int[] date, int position);
}
