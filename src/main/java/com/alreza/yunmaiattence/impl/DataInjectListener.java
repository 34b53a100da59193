package com.alreza.yunmaiattence.impl;

import com.alreza.yunmaiattence.bean.MyAttenceBean;

import java.util.List;

public interface DataInjectListener {
    /**
     * Supplies the attendance records for the given month.
     */
    List<MyAttenceBean> getCurrentMonthData(int month);
}
