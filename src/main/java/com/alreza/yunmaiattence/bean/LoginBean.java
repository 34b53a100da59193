package com.alreza.yunmaiattence.bean;

/**
 * Data of the login reply: the session token and the account id.
 */
public class LoginBean {
    /**
     * token : string
     * id : 0
     */

    private String token;
    private int id;

    public String getToken() {
        return token;
    }

    public int getId() {
        return id;
    }
}
