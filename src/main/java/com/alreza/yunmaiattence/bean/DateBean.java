package com.alreza.yunmaiattence.bean;

import java.util.List;

/**
 * One cell of the month calendar, built by CalendarUtil. Besides its date it carries the day's
 * attendance copied from the matching MyAttenceBean; cells with no record keep the defaults (no
 * shift, zero counts, no rows).
 */
public class DateBean {
    /**
     * Type of a cell from the previous month, shown before day 1.
     */
    public static final int TYPE_LAST_MONTH = 0;
    public static final int TYPE_CURRENT_MONTH = 1;
    /**
     * Type of a cell from the next month, shown after the last day.
     */
    public static final int TYPE_NEXT_MONTH = 2;

    /**
     * {year, month (1-12), day}
     */
    private int[] solar;
    private int type;

    private String shiftName;
    private int punchCount;
    private int leakeCount;
    private int lateCount;
    private int leaveEarlyCount;
    /**
     * The same list instance the day details show; callers may remove entries from it.
     */
    private List<PunchTimeMacTypeBean> punchTimeMacType;

    public int[] getSolar() {
        return solar;
    }

    public void setSolar(int year, int month, int day) {
        this.solar = new int[]{year, month, day};
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShiftName() {
        return shiftName;
    }

    public void setShiftName(String shiftName) {
        this.shiftName = shiftName;
    }

    public int getPunchCount() {
        return punchCount;
    }

    public void setPunchCount(int punchCount) {
        this.punchCount = punchCount;
    }

    public int getLeakeCount() {
        return leakeCount;
    }

    public void setLeakeCount(int leakeCount) {
        this.leakeCount = leakeCount;
    }

    public int getLateCount() {
        return lateCount;
    }

    public void setLateCount(int lateCount) {
        this.lateCount = lateCount;
    }

    public int getLeaveEarlyCount() {
        return leaveEarlyCount;
    }

    public void setLeaveEarlyCount(int leaveEarlyCount) {
        this.leaveEarlyCount = leaveEarlyCount;
    }

    public List<PunchTimeMacTypeBean> getPunchTimeMacType() {
        return punchTimeMacType;
    }

    public void setPunchTimeMacType(List<PunchTimeMacTypeBean> punchTimeMacType) {
        this.punchTimeMacType = punchTimeMacType;
    }

    /**
     * One planned punch slot of a day, as the server sends it. All values are strings: times are
     * seconds (of the day for timeShouldPunch, epoch for punchTime, "" when not punched).
     */
    public static class PunchTimeMacTypeBean {
        /**
         * punchTimeName : 上班
         * timeShouldPunch : 32400
         * punchType : 上班卡
         * punchTime : 1700000000
         * punchMachine : 3
         * punchMachineName : string
         */

        private String punchTimeName;
        private String timeShouldPunch;
        private String punchType;
        private String punchTime;
        private String punchMachine;
        private String punchMachineName;

        public String getPunchTimeName() {
            return punchTimeName;
        }

        public String getTimeShouldPunch() {
            return timeShouldPunch;
        }

        public String getPunchType() {
            return punchType;
        }

        public String getPunchTime() {
            return punchTime;
        }

        public String getPunchMachine() {
            return punchMachine;
        }

        public String getPunchMachineName() {
            return punchMachineName;
        }
    }
}
