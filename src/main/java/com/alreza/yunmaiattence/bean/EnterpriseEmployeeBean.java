/*
 * Holds one parsed page of a department's employees: the employee items plus a flag telling
 * whether a further page exists.
 */
package com.alreza.yunmaiattence.bean;

import java.util.List;

/**
 * One page of a department's employees.
 */
public class EnterpriseEmployeeBean {
    /**
     * hasNextPage : false
     * list : [{"employeeId":0,"name":"string","enterpriseId":0,"headPortrait":"string"}]
     */

    private boolean hasNextPage;
    private List<ListBean> list;

    /**
     * Stays false when nothing sets it, which reads the same as being on the last page.
     */
    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * SearchDptAndEplBean.EmployeeBean extends this item, so search results share these fields and
     * getters.
     */
    public static class ListBean {
        /**
         * employeeId : 0
         * name : string
         * enterpriseId : 0
         * headPortrait : string
         */

        private int employeeId;
        private String name;
        private int enterpriseId;
        private String headPortrait;

        public int getEmployeeId() {
            return employeeId;
        }

        public String getName() {
            return name;
        }

        public int getEnterpriseId() {
            return enterpriseId;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }
    }
}
