package com.alreza.yunmaiattence.bean;

/**
 * Unread counts: commonmessage for notices, systemmessage for announcements.
 */
public class MsgCountBean {
    /**
     * commonmessage : 0
     * systemmessage : 0
     */

    private int commonmessage;
    private int systemmessage;

    public int getCommonmessage() {
        return commonmessage;
    }

    public int getSystemmessage() {
        return systemmessage;
    }
}
