package com.alreza.yunmaiattence.impl;

public interface ItemCallback {
    /**
     * Reports the position of the chosen item.
     */
    void onItemChoice(int position);
}
