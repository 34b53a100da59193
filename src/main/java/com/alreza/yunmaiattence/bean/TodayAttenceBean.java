/*
 * Holds today's attendance result: a scheduling string and a list of punch records, mirroring
 * field for field the JSON shape shown in the comments below. Both classes are plain getters and
 * setters with no checks or conversion, so each value is read back exactly as it was set.
 */
package com.alreza.yunmaiattence.bean;

import java.util.List;

public class TodayAttenceBean {
    /**
     * scheduling : string
     * ymAttendancePunchRecordsList : [{"attmachineName":"string","connscheId":0,"createTime":0,"employeeJobNumber":0,"employeeName":"string","mobilePunchName":"string","punchMachine":0,"punchTime":0,"updateTime":0}]
     */

    private String scheduling;
    /**
     * Null until set; the getter returns this same list reference, so any change a caller makes to
     * it is seen by every later reader.
     */
    private List<YmAttendancePunchRecordsListBean> ymAttendancePunchRecordsList;

    public String getScheduling() {
        return scheduling;
    }

    public void setScheduling(String scheduling) {
        this.scheduling = scheduling;
    }

    public List<YmAttendancePunchRecordsListBean> getYmAttendancePunchRecordsList() {
        return ymAttendancePunchRecordsList;
    }

    public void setYmAttendancePunchRecordsList(List<YmAttendancePunchRecordsListBean> ymAttendancePunchRecordsList) {
        this.ymAttendancePunchRecordsList = ymAttendancePunchRecordsList;
    }

    /**
     * One punch entry; its field names match the listed JSON keys one to one, so renaming a field
     * breaks that match.
     */
    public static class YmAttendancePunchRecordsListBean {
        /**
         * attmachineName : string
         * connscheId : 0
         * createTime : 0
         * employeeJobNumber : 0
         * employeeName : string
         * mobilePunchName : string
         * punchMachine : 0
         * punchTime : 0
         * updateTime : 0
         */

        private String attmachineName;
        /**
         * The id and time fields are Java ints defaulting to 0, so a record whose value was never
         * set cannot be told apart from one whose value is 0.
         */
        private int connscheId;
        private int createTime;
        private int employeeJobNumber;
        /**
         * String fields stay null, not empty, when never set.
         */
        private String employeeName;
        private String mobilePunchName;
        private int punchMachine;
        private int punchTime;
        private int updateTime;

        public String getAttmachineName() {
            return attmachineName;
        }

        public void setAttmachineName(String attmachineName) {
            this.attmachineName = attmachineName;
        }

        public int getConnscheId() {
            return connscheId;
        }

        public void setConnscheId(int connscheId) {
            this.connscheId = connscheId;
        }

        public int getCreateTime() {
            return createTime;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }

        public int getEmployeeJobNumber() {
            return employeeJobNumber;
        }

        public void setEmployeeJobNumber(int employeeJobNumber) {
            this.employeeJobNumber = employeeJobNumber;
        }

        public String getEmployeeName() {
            return employeeName;
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getMobilePunchName() {
            return mobilePunchName;
        }

        public void setMobilePunchName(String mobilePunchName) {
            this.mobilePunchName = mobilePunchName;
        }

        public int getPunchMachine() {
            return punchMachine;
        }

        public void setPunchMachine(int punchMachine) {
            this.punchMachine = punchMachine;
        }

        public int getPunchTime() {
            return punchTime;
        }

        public void setPunchTime(int punchTime) {
            this.punchTime = punchTime;
        }

        public int getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(int updateTime) {
            this.updateTime = updateTime;
        }
    }
}
