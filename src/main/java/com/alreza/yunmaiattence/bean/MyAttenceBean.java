package com.alreza.yunmaiattence.bean;

import java.util.List;

/**
 * One day of the month attendance list. CalendarUtil copies it onto the DateBean of the same day.
 */
public class MyAttenceBean {
    /**
     * day : 1
     * date : 1700000000
     * shiftName : string
     * punchCount : 0
     * leakeCount : 0
     * lateCount : 0
     * leaveEarlyCount : 0
     * punchTimeMacType : [{"punchTimeName":"string","timeShouldPunch":"string","punchType":"string","punchTime":"string","punchMachine":"string","punchMachineName":"string"}]
     */

    /**
     * Day of the month, 1 to 31.
     */
    private int day;
    /**
     * Local midnight of the day, epoch seconds.
     */
    private int date;
    private String shiftName;
    private int punchCount;
    private int leakeCount;
    private int lateCount;
    private int leaveEarlyCount;
    private List<DateBean.PunchTimeMacTypeBean> punchTimeMacType;

    public int getDay() {
        return day;
    }

    public int getDate() {
        return date;
    }

    public String getShiftName() {
        return shiftName;
    }

    public int getPunchCount() {
        return punchCount;
    }

    public int getLeakeCount() {
        return leakeCount;
    }

    public int getLateCount() {
        return lateCount;
    }

    public int getLeaveEarlyCount() {
        return leaveEarlyCount;
    }

    public List<DateBean.PunchTimeMacTypeBean> getPunchTimeMacType() {
        return punchTimeMacType;
    }
}
