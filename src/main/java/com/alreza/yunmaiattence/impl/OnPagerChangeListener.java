package com.alreza.yunmaiattence.impl;

public interface OnPagerChangeListener {
    /**
     * Called on page change with the date array and totalMonth.
     */
    void onPagerChanged(int[] date, int totalMonth);
}
