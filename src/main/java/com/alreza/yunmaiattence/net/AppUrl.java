/*
 * Holds the server base addresses and the relative endpoint paths that APIFunction's annotations
 * reference; annotation values must be compile-time constants, which is why these are static final
 * literals. Each service area has a production base and a TEST_ base that differ only in their
 * path segments. Which base a Retrofit instance uses is decided outside these constants. A path is
 * joined after the base path, so BASE_URL_STRUCTURE plus ENTERPRISE_STRUCTURE ends in
 * /systemsettings/api/department/departmentTree.
 */
package com.alreza.yunmaiattence.net;

public class AppUrl {

    /**
     * Every base ends with a slash, which Retrofit requires of a base URL. The concatenated pieces
     * are all literals, so the result is still a constant usable wherever a constant is needed.
     */
    public static final String BASE_URL_ACCOUNT = "https://" + "api.attendance.example" + "/account/";
    public static final String TEST_BASE_URL_ACCOUNT = "https://" + "api.attendance.example" + "/testAccount/";

    public static final String BASE_URL_ATTENCE = "https://" + "api.attendance.example" + "/attendance/";
    public static final String TEST_BASE_URL_ATTENCE = "https://" + "api.attendance.example" + "/testAttendance/";

    public static final String BASE_URL_EMPLOYEE = "https://" + "api.attendance.example" + "/personnel/";
    public static final String TEST_BASE_URL_EMPLOYEE = "https://" + "api.attendance.example" + "/testPersonnel/";

    public static final String BASE_URL_STRUCTURE ="https://" + "api.attendance.example" + "/systemsettings/";
    public static final String TEST_BASE_URL_STRUCTURE ="https://" + "api.attendance.example" + "/testSystemsettings/";

    /**
     * The zuul bases repeat the systemsettings segment twice, and their TEST_ twin repeats
     * testSystemsettings the same way; a path appended here lands after both segments.
     */
    public static final String BASE_url_STRUCTURE_ZUUL = "https://" + "api.attendance.example" + "/zuul/systemsettings/systemsettings/";
    public static final String TEST_BASE_url_STRUCTURE_ZUUL = "https://" + "api.attendance.example" + "/testZuul/testSystemsettings/testSystemsettings/";

    /**
     * 登录
     */
    public static final String LOGIN = "account/login";

    /**
     * 发送验证码
     */
    public static final String SENDCODE = "account/sendauthcode";

    /**
     * 注册
     */
    public static final String REGISTER = "account/register";

    /**
     * 找回密码
     */
    public static final String ZHAOHUIMIMA = "account/findPassword";

    /**
     * 获取所有用人的信息
     */
    public static final String STRUCTUREEMPLOREELIST = "personnel/employee/find/list/app";

    /**
     * 依照手机号获取用人名字
     */
    public static final String BYPHONEGETNAME = "personnel/employee/get/nameByPhone";

    /**
     * 获取当日上班数据
     */
    public static final String TODAYATTENCEDATA = "attendance/getapptodayinfo";

    /**
     * 汇总展示
     */
    public static final String MONTH_TOTAL_URL = "attendance/getmonthSummary";

    /**
     * 获取登录员工指定月份上班数据
     */
    public static final String MYATTENCEMONTHDATA = "attendance/getmonthdata";

    /**
     * 获取企业信息
     */
    public static final String ENTERPRISE_DETAIL = "api/enterprise/getenterprise";

    /**
     * 获取企业结构
     */
    public static final String ENTERPRISE_STRUCTURE = "api/department/departmentTree";

    /**
     * 按员工id获取员工信息
     */
    public static final String STRUCTUREUSERINFO = "personnel/employee/find/employee/app";


    /**
     * 获取所有未读消息数目
     */
    public static final String GETNOTICECOUNT = "systemsetting/clientmessage/AppUnreadMsgOfCount";

    /**
     * 获取通知消息内容
     */
    public static final String GETNOTICEMSG = "systemsetting/clientmessage/findAppMessage";

    /**
     * 获取系统消息内容
     */
    public static final String GETSYSTEMMSG = "systemsetting/clientmessage/findAppMessages";

    /**
     * 按部门id获取到部门
     */
    public static final String SUBDEPARTMENT = "api/department/mydepartmentTree";

    /**
     * 搜索部门以及员工
     */
    public static final String SEARCHDPTANDEMPLOYEE = "api/department/departmentInquiry";


    /**
     * 修改手机号
     */
    public static final String MODIFYPHONENUMBER = "systemsetting/clientuser/udpateUserPhoneByPhone";

    /**
     * 修改头像
     */
    public static final String MODIFYIMG = "personnel/employee/update/headPortrait";

    /**
     * 获取版本更新信息
     */
    public static final String UPDATE = "systemsetting/version/getAppVersion";

    /**
     * 上传图片
     */
    public static final String UPLOADIMG = "personnel/employee/upload/image";

    /**
     * 上传打卡数据
     */
    public static final String ATTENCE = "attendance/datareceive/app";

    /**
     * 获取菜单权限
     */
    public static final String QUANXIANFILTER = "systemsetting/clientuser/selectMenuByuseId";

    /**
     * 获取员工考勤权限
     */
    public static final String ATTENCECONDITIONS = "attendance/getemployeepermsion";
}
