package com.alreza.yunmaiattence.bean;

import java.util.List;

/**
 * Mirrors the JSON body of one month's attendance summary. Each category has a count and its
 * days as epoch seconds; late and early leave also carry their total and per-day seconds.
 */
public class MonthTotalBean {
    /**
     * attendanceCount : 0
     * attendanceTime : [0]
     * restCount : 0
     * restTime : [0]
     * lateCount : 0
     * lateTime : 0
     * lateDateTime : [{"timePoint":0,"timeSecond":0}]
     * leaveEarlyCount : 0
     * leaveTime : 0
     * leaveEarlyDateTime : [{"timePoint":0,"timeSecond":0}]
     * leakeCount : 0
     * leakeTime : [0]
     * completionCount : 0
     * completionTime : [0]
     */

    private int attendanceCount;
    private List<Integer> attendanceTime;
    private int restCount;
    private List<Integer> restTime;
    private int lateCount;
    /**
     * Total seconds late over the month.
     */
    private int lateTime;
    private List<LateDateTimeBean> lateDateTime;
    private int leaveEarlyCount;
    private int leaveTime;
    private List<LeaveEarlyDateTimeBean> leaveEarlyDateTime;
    private int leakeCount;
    /**
     * Planned time of each missed punch, epoch seconds.
     */
    private List<Integer> leakeTime;
    private int completionCount;
    private List<Integer> completionTime;

    public int getAttendanceCount() {
        return attendanceCount;
    }

    public List<Integer> getAttendanceTime() {
        return attendanceTime;
    }

    public int getRestCount() {
        return restCount;
    }

    public List<Integer> getRestTime() {
        return restTime;
    }

    public int getLateCount() {
        return lateCount;
    }

    public int getLateTime() {
        return lateTime;
    }

    public List<LateDateTimeBean> getLateDateTime() {
        return lateDateTime;
    }

    public int getLeaveEarlyCount() {
        return leaveEarlyCount;
    }

    public int getLeaveTime() {
        return leaveTime;
    }

    public List<LeaveEarlyDateTimeBean> getLeaveEarlyDateTime() {
        return leaveEarlyDateTime;
    }

    public int getLeakeCount() {
        return leakeCount;
    }

    public List<Integer> getLeakeTime() {
        return leakeTime;
    }

    public int getCompletionCount() {
        return completionCount;
    }

    public List<Integer> getCompletionTime() {
        return completionTime;
    }

    /**
     * One late day: timePoint is the punch time (epoch seconds), timeSecond the seconds late.
     */
    public static class LateDateTimeBean {
        private int timePoint;
        private int timeSecond;

        public int getTimePoint() {
            return timePoint;
        }

        public int getTimeSecond() {
            return timeSecond;
        }
    }

    /**
     * One early-leave day: timePoint is the punch time (epoch seconds), timeSecond the seconds
     * early.
     */
    public static class LeaveEarlyDateTimeBean extends LateDateTimeBean {
    }
}
