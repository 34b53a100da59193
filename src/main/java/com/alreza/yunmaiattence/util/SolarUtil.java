package com.alreza.yunmaiattence.util;

import java.util.Calendar;

/**
 * Gregorian month helpers for the calendar grid. Weeks start on Sunday.
 */
public class SolarUtil {

    private SolarUtil() {
    }

    /**
     * Weekday of the 1st of a month, 0 for Sunday to 6 for Saturday, which is also the number of
     * previous-month cells before day 1.
     *
     * @param month 0-based month (0 is January)
     */
    public static int getFirstWeekOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * Number of days of a month.
     *
     * @param month 1-based month (1 is January)
     */
    public static int getMonthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
