package com.alreza.yunmaiattence.bean;

import java.util.List;

/**
 * Mirrors the JSON body of today's attendance. It holds the scheduling text and the day's punch
 * records.
 */
public class TodayAttenceBean {
    /**
     * scheduling : string
     * ymAttendancePunchRecordsList : [{"attmachineName":"string","connscheId":0,"createTime":0,"employeeJobNumber":0,"employeeName":"string","mobilePunchName":"string","punchMachine":0,"punchTime":0,"updateTime":0}]
     */

    private String scheduling;
    /**
     * Stays null until set, so callers must null-check before iterating.
     */
    private List<TodayAttenceBean$YmAttendancePunchRecordsListBean> ymAttendancePunchRecordsList;

    public String getScheduling() {
        return scheduling;
    }

    public void setScheduling(String scheduling) {
        this.scheduling = scheduling;
    }

    public List<TodayAttenceBean$YmAttendancePunchRecordsListBean> getYmAttendancePunchRecordsList() {
        return ymAttendancePunchRecordsList;
    }

    public void setYmAttendancePunchRecordsList(List<TodayAttenceBean$YmAttendancePunchRecordsListBean> ymAttendancePunchRecordsList) {
        this.ymAttendancePunchRecordsList = ymAttendancePunchRecordsList;
    }

}
