/*
 * Result codes a response may carry, with SUCCESS as 1 and failures from 1001 upward; NOTACTIVE is
 * a String rather than an int code like the rest.
 */
package com.alreza.yunmaiattence.net;

public class ResponseCode {
    // 请求成功
    public static final int SUCCESS = 1;
    // 账号不存在
    public static final int NONEUSER = 1001;
    // 密码错误
    public static final int PASSWORDERROR = 1002;
    // 非法请求
    public static final int ILLEGALPARAM = 1009;
    // 已登陆在别处
    public static final int HASLOGIN = 1012;
    // 登陆去空白页
    public static final int LOGIN_GO_NULL_PAGE = 1018;
    //没有权限
    public static final int NO_POWER = 1818;
    //登录失败
    public static final int LOGINFAIL = 1819;
    // 账号未激活
    public static final String NOTACTIVE = "账号未激活";
}
