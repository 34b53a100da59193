package com.alreza.yunmaiattence.enum_;

/**
 * Where a punch came from, by the punchMachine code of a punch record. 1 and 2 are attendance
 * machines, 3 and 4 the phone.
 */
public enum PunchMachineEnum {
    MACHINE(1, "考勤机打卡："),
    FACE(2, "人脸打卡："),
    WIFI(3, "Wi-Fi打卡："),
    GPS(4, "定位打卡：");

    private int punchMachine;
    private String attenceName;

    PunchMachineEnum(int punchMachine, String attenceName) {
        this.punchMachine = punchMachine;
        this.attenceName = attenceName;
    }

    /**
     * 按打卡机类型获取名称, "" for an unknown code.
     */
    public static String getAttenceName(int punchMachine) {
        for (PunchMachineEnum value : values()) {
            if (value.punchMachine == punchMachine) {
                return value.attenceName;
            }
        }
        return "";
    }
}
