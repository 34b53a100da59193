package com.alreza.yunmaiattence.util;

import com.alreza.yunmaiattence.bean.DateBean;
import com.alreza.yunmaiattence.bean.MyAttenceBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Date helpers for the attendance calendar. Months are 1-based throughout; pager positions count
 * months from a start month (position 0).
 */
public class CalendarUtil {

    /**
     * Cells of a month page: six weeks of seven days.
     */
    public static final int MONTH_CELLS = 42;

    private CalendarUtil() {
    }

    /**
     * Today as {year, month (1-12), day}.
     */
    public static int[] getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * Month shown at a pager position, as {year, month}. E.g. position 3 from 2023.11 gives
     * {2024, 2}.
     */
    public static int[] positionToDate(int position, int startYear, int startMonth) {
        int total = startYear * 12 + startMonth - 1 + position;
        return new int[]{total / 12, total % 12 + 1};
    }

    /**
     * Pager position of a month, counted from the start month.
     */
    public static int dateToPosition(int year, int month, int startYear, int startMonth) {
        return (year - startYear) * 12 + month - startMonth;
    }

    /**
     * The 42 cells of a month page: the last days of the previous month before day 1 (as many as
     * SolarUtil.getFirstWeekOfMonth gives), the days of the month, then the first days of the
     * next month. Day d of the month is at index d + getFirstWeekOfMonth(year, month - 1) - 1.
     * Each day of the month takes the attendance of the record for that day in data (may be
     * null, then the month has no attendance).
     */
    public static List<DateBean> getMonthDate(int year, int month, List<MyAttenceBean> data) {
        List<DateBean> datas = new ArrayList<>();
        int week = SolarUtil.getFirstWeekOfMonth(year, month - 1);
        int lastYear = month == 1 ? year - 1 : year;
        int lastMonth = month == 1 ? 12 : month - 1;
        int nextYear = month == 12 ? year + 1 : year;
        int nextMonth = month == 12 ? 1 : month + 1;
        int lastMonthDays = SolarUtil.getMonthDays(lastYear, lastMonth);
        int monthDays = SolarUtil.getMonthDays(year, month);

        // 按日期找到当天的考勤记录
        MyAttenceBean[] dayRecords = new MyAttenceBean[32];
        if (data != null) {
            for (MyAttenceBean bean : data) {
                if (bean == null) {
                    continue;
                }
                int day = bean.getDay();
                if (day == 0 && bean.getDate() != 0) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(bean.getDate() * 1000L);
                    day = calendar.get(Calendar.DAY_OF_MONTH);
                }
                if (day >= 1 && day <= monthDays) {
                    dayRecords[day] = bean;
                }
            }
        }

        for (int i = 0; i < week; i++) {
            datas.add(initDateBean(lastYear, lastMonth, lastMonthDays - week + 1 + i, DateBean.TYPE_LAST_MONTH));
        }
        for (int day = 1; day <= monthDays; day++) {
            DateBean dateBean = initDateBean(year, month, day, DateBean.TYPE_CURRENT_MONTH);
            MyAttenceBean record = dayRecords[day];
            if (record != null) {
                dateBean.setShiftName(record.getShiftName());
                dateBean.setPunchCount(record.getPunchCount());
                dateBean.setLeakeCount(record.getLeakeCount());
                dateBean.setLateCount(record.getLateCount());
                dateBean.setLeaveEarlyCount(record.getLeaveEarlyCount());
                dateBean.setPunchTimeMacType(record.getPunchTimeMacType());
            }
            datas.add(dateBean);
        }
        int nextDays = MONTH_CELLS - week - monthDays;
        for (int day = 1; day <= nextDays; day++) {
            datas.add(initDateBean(nextYear, nextMonth, day, DateBean.TYPE_NEXT_MONTH));
        }
        return datas;
    }

    private static DateBean initDateBean(int year, int month, int day, int type) {
        DateBean dateBean = new DateBean();
        dateBean.setSolar(year, month, day);
        dateBean.setType(type);
        return dateBean;
    }
}
