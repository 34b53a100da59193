package com.alreza.yunmaiattence.impl;

import android.view.View;

import com.alreza.yunmaiattence.bean.DateBean;

/**
 * 单选日历的接口,点击后回调选中的View和日期
 */

public interface OnSingleChooseListener {
    /**
     * Reports the chosen view together with its date.
     */
    void onSingleChoose(View view, DateBean date);
}
