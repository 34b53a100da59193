package com.alreza.yunmaiattence.bean;

/**
 * Data of the menu permission reply. Both ids are stored as int preferences and read back with
 * int casts, so they must stay int.
 */
public class AuthorityFilterBean {
    /**
     * enterpriseId : 0
     * empId : 0
     */

    private int enterpriseId;
    private int empId;

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public int getEmpId() {
        return empId;
    }
}
