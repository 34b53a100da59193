package com.alreza.yunmaiattence.enum_;

/**
 * 员工性质, by the employeeNature code of the employee details.
 */
public enum EmployeeNature {
    FORMAL(1, "正式"),
    PROBATION(2, "试用"),
    INTERN(3, "实习"),
    DIMISSION(4, "离职");

    private int code;
    private String nature;

    EmployeeNature(int code, String nature) {
        this.code = code;
        this.nature = nature;
    }

    /**
     * 按编码获取员工性质, "" for an unknown code.
     */
    public static String getNature(int code) {
        for (EmployeeNature value : values()) {
            if (value.code == code) {
                return value.nature;
            }
        }
        return "";
    }
}
