package com.alreza.yunmaiattence.impl;

import android.view.View;
import android.widget.TextView;

import com.alreza.yunmaiattence.bean.DateBean;

/**
 * 日历类适配器
 */

public interface CalendarViewAdapter {
    /**
     * Returns a TextView array for the given cell view and its date.
     */
    TextView[] convertView(View convertView, DateBean date);
}
