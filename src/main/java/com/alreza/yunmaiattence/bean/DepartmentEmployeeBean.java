package com.alreza.yunmaiattence.bean;

import com.alreza.yunmaiattence.enum_.StructureType;

/**
 * One row of the structure lists, a department or an employee. id is the department id or the
 * employee id, by structureType.
 */
public class DepartmentEmployeeBean {
    /**
     * Marks a department on the logged-in user's own department path.
     */
    private boolean myDepartment;
    private StructureType structureType;
    private String name;
    private int id;
    private int enterpriseId;
    private String headPortrait;

    public boolean isMyDepartment() {
        return myDepartment;
    }

    public void setMyDepartment(boolean myDepartment) {
        this.myDepartment = myDepartment;
    }

    public StructureType getStructureType() {
        return structureType;
    }

    public void setStructureType(StructureType structureType) {
        this.structureType = structureType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }
}
