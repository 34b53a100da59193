package com.alreza.yunmaiattence.enum_;

/**
 * 打卡方式. typeId is what the server takes as punchMachineType and what is kept in the
 * "attence_type" preference; type is the label shown in the choice list.
 */
public enum AttenceType {
    WIFI(3, "WiFi打卡"),
    GPS(4, "定位打卡"),
    NONE(-1, "无");

    private int typeId;
    private String type;

    AttenceType(int typeId, String type) {
        this.typeId = typeId;
        this.type = type;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getType() {
        return type;
    }
}
