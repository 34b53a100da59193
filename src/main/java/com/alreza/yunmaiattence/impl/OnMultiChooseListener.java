package com.alreza.yunmaiattence.impl;

import android.view.View;

import com.alreza.yunmaiattence.bean.DateBean;

/**
 * 多项选择日期选择器
 */

public interface OnMultiChooseListener {
    /**
     * Reports a tapped date; isOutRange tells the listener it fell outside range.
     */
    void onMultiChoose(View view, DateBean date, boolean isOutRange);
}
