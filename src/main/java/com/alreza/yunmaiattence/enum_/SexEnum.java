package com.alreza.yunmaiattence.enum_;

/**
 * 性别, by the sex code of the employee details.
 */
public enum SexEnum {
    MALE(1, "男"),
    FEMALE(2, "女");

    private int code;
    private String nature;

    SexEnum(int code, String nature) {
        this.code = code;
        this.nature = nature;
    }

    /**
     * 按编码获取性别, "未知" for any other code.
     */
    public static String getNature(int code) {
        for (SexEnum value : values()) {
            if (value.code == code) {
                return value.nature;
            }
        }
        return "未知";
    }
}
