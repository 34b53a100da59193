/*
 * Supplies a six-month date window as int arrays built from CalendarUtil's current date.
 */
package com.alreza.yunmaiattence.util;

public class Constant {

    public final static String STRUCTURERIGHT = " > ";

    private static final String TAG = "Constant";

    /**
     * Steps back six months: month 9 gives month 3 with the same first element, and month 4 gives
     * month 10 with the first element reduced by one.
     */
    public final static int[] getStartDate() {
        int[] currentDate = CalendarUtil.getCurrentDate();
        int month = currentDate[1];
        if (month > 6) {
            return new int[]{currentDate[0], currentDate[1] - 6};
        } else {
            return new int[]{currentDate[0] - 1, currentDate[1] + 6};
        }
    }

    public final static int[] getEndDate() {
       return CalendarUtil.getCurrentDate();
    }

}
