package com.alreza.yunmaiattence.bean;

import java.util.List;

/**
 * Search result: the matching departments and employees.
 */
public class SearchDptAndEplBean {
    /**
     * department : [{"departmentId":0,"departmentName":"string","enterppriseId":0}]
     * employee : [{"employeeId":0,"name":"string","enterpriseId":0,"headPortrait":"string"}]
     */

    private List<DepartmentBean> department;
    private List<EmployeeBean> employee;

    public List<DepartmentBean> getDepartment() {
        return department;
    }

    public List<EmployeeBean> getEmployee() {
        return employee;
    }

    public static class DepartmentBean {
        /**
         * departmentId : 0
         * departmentName : string
         * enterppriseId : 0
         */

        private int departmentId;
        private String departmentName;
        /**
         * The server's spelling, with a double "p".
         */
        private int enterppriseId;

        public int getDepartmentId() {
            return departmentId;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public int getEnterppriseId() {
            return enterppriseId;
        }
    }

    /**
     * The same employee item as the employee list sends.
     */
    public static class EmployeeBean extends EnterpriseEmployeeBean.ListBean {
    }
}
