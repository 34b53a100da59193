package com.alreza.yunmaiattence.net;

/**
 * The wrapper every backend reply comes in. code is ResponseCode.SUCCESS on success; otherwise msg
 * carries the server's text and data is usually null.
 */
public class BaseEntity<T> {
    /**
     * code : 1
     * msg : success
     * data : {}
     */

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
