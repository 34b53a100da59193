package com.alreza.yunmaiattence.bean;

/**
 * An employee's details. sex and employeeNature are codes turned into text by SexEnum and
 * EmployeeNature.
 */
public class StructureUserInfoBean {
    /**
     * name : string
     * sex : 0
     * enterpriseName : string
     * departmentId : 0
     * departmentName : string
     * postName : string
     * phone : string
     * jobNumber : 0
     * headPortrait : string
     * employeeNature : 0
     */

    private String name;
    private int sex;
    private String enterpriseName;
    private int departmentId;
    private String departmentName;
    private String postName;
    private String phone;
    private int jobNumber;
    private String headPortrait;
    private int employeeNature;

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getPostName() {
        return postName;
    }

    public String getPhone() {
        return phone;
    }

    public int getJobNumber() {
        return jobNumber;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public int getEmployeeNature() {
        return employeeNature;
    }
}
