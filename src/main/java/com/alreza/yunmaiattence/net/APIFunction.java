/*
 * Declares the app's HTTP calls as a Retrofit service interface, and Retrofit generates the
 * implementation. Each method pairs an AppUrl relative path with form fields, query parameters,
 * headers or multipart parts. Most calls return an Observable of BaseEntity wrapping the payload
 * type; a BaseObserver subclass consumes it and receives only the unwrapped data in onSuccess. The
 * two streaming download methods take a full address through @Url, and with @Streaming the body is
 * read as it arrives rather than buffered whole. Wire keys are sent exactly as the annotation
 * strings spell them, such as EnterpriseId, enterppriseId and iphone, so renaming a Java parameter
 * changes nothing in the request.
 */
package com.alreza.yunmaiattence.net;

import com.alreza.yunmaiattence.bean.AnnouncementMsgBean;
import com.alreza.yunmaiattence.bean.AttenceConditionsBean;
import com.alreza.yunmaiattence.bean.AuthorityFilterBean;
import com.alreza.yunmaiattence.bean.EnterpriseDepartmentBean;
import com.alreza.yunmaiattence.bean.EnterpriseDetailBean;
import com.alreza.yunmaiattence.bean.EnterpriseEmployeeBean;
import com.alreza.yunmaiattence.bean.LoginBean;
import com.alreza.yunmaiattence.bean.MonthTotalBean;
import com.alreza.yunmaiattence.bean.MsgCountBean;
import com.alreza.yunmaiattence.bean.MyAttenceBean;
import com.alreza.yunmaiattence.bean.NoticeMsgBean;
import com.alreza.yunmaiattence.bean.SearchDptAndEplBean;
import com.alreza.yunmaiattence.bean.StructureUserInfoBean;
import com.alreza.yunmaiattence.bean.TodayAttenceBean;
import com.alreza.yunmaiattence.bean.UpdateBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * AppUrl paths carry no leading slash, so Retrofit appends them to the base path: with
 * BASE_URL_ACCOUNT as base, LOGIN resolves to that base followed by account/login. An Observable
 * returned here sends nothing until it is subscribed. authorityFilter is the only method that
 * passes values in headers, and it sends the phone twice, as the iphone header and as the iphone
 * query parameter.
 */
public interface APIFunction {
    /**
     * 登录
     */
    @FormUrlEncoded
    @POST(AppUrl.LOGIN)
    Observable<BaseEntity<LoginBean>> login(@Field("mobile") String phone,
                                            @Field("password") String password,
                                            @Field("platformName") String platformName,
                                            @Field("platformType") int platformType,
                                            @Field("platformId") int platformId);

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST(AppUrl.SENDCODE)
    Observable<BaseEntity<String>> sendCode(@Field("mobile") String phone);

    /**
     * 注册账号
     */
    @FormUrlEncoded
    @POST(AppUrl.REGISTER)
    Observable<BaseEntity<String>> registerAccount(@Field("mobile") String phone,
                                                   @Field("password") String password,
                                                   @Field("platformName") String platformName,
                                                   @Field("platformType") int platformType,
                                                   @Field("platformId") int platformId);

    /**
     * 找回密码
     */
    @FormUrlEncoded
    @POST(AppUrl.ZHAOHUIMIMA)
    Observable<BaseEntity<String>> findPassword(@Field("mobile") String phone,
                                                @Field("password") String password,
                                                @Field("platformName") String platformName,
                                                @Field("platformType") int platformType,
                                                @Field("platformId") int platformId);

    /**
     * 获取企业的员工
     */
    @GET(AppUrl.STRUCTUREEMPLOREELIST)
    Observable<BaseEntity<EnterpriseEmployeeBean>> getEnterpriseEmployee(@Query("enterpriseId") int enterpriseId,
                                                                         @Query("departmentId") int departmentId,
                                                                         @Query("currentpage") int currentPage,
                                                                         @Query("pageSize") int pageSize);

    /**
     * 依照手机号获取用人名字
     */
    @GET(AppUrl.BYPHONEGETNAME)
    Observable<BaseEntity<String>> byPhoneGetName(@Query("phone") String phone);

    /**
     * 获取当日上班数据
     */
    @FormUrlEncoded
    @POST(AppUrl.TODAYATTENCEDATA)
    Observable<BaseEntity<TodayAttenceBean>> getTodayAttenceData(@Field("EnterpriseId") int enterpriseId,
                                                                 @Field("employeeJobNumber") int employeeNumber);

    /**
     * 获取登录员工指定月份上班数据
     */
    @FormUrlEncoded
    @POST(AppUrl.MYATTENCEMONTHDATA)
    Observable<BaseEntity<List<MyAttenceBean>>> getMyAttenceMonthData(@Field("employeeJobNumber") int employeeNumber,
                                                                      @Field("EnterpriseId") int enterpriseId,
                                                                      @Field("year") int year,
                                                                      @Field("month") int month);

    /**
     * 获取企业信息
     */
    @GET(AppUrl.ENTERPRISE_DETAIL)
    Observable<BaseEntity<EnterpriseDetailBean>> getEnterpriseDetail(@Query("enterpriseId") int enterpriseId);

    /**
     * 获取企业结构
     */
    @GET(AppUrl.ENTERPRISE_STRUCTURE)
    Observable<BaseEntity<List<EnterpriseDepartmentBean>>> getEnterpriseStructure(@Query("enterppriseId") int enterpriseId);

    /**
     * 按员工id获取员工信息
     */
    @GET(AppUrl.STRUCTUREUSERINFO)
    Observable<BaseEntity<StructureUserInfoBean>> getStructureUserInfo(@Query("employeeId") int employeeId,
                                                                       @Query("enterpriseId") int enterpriseId);

    /**
     * 获取所有未读消息数目
     */
    @GET(AppUrl.GETNOTICECOUNT)
    Observable<BaseEntity<MsgCountBean>> getMsgCount(@Query("userId") int userId);

    /**
     * 获取通知消息内容
     */
    @GET(AppUrl.GETNOTICEMSG)
    Observable<BaseEntity<NoticeMsgBean>> getNoticeMsgContent(@Query("enterpriseId") int enterpriseId,
                                                              @Query("departmentId") int departmentId,
                                                              @Query("currentPage") int currentPage,
                                                              @Query("pageSize") int pageSize);

    /**
     * 获取系统消息内容
     */
    @GET(AppUrl.GETSYSTEMMSG)
    Observable<BaseEntity<AnnouncementMsgBean>> getAnnounceMsgContent(@Query("enterpriseId") int enterpriseId,
                                                                      @Query("currentPage") int currentPage,
                                                                      @Query("pageSize") int pageSize);

    /**
     * 按部门id获取到部门
     */
    @GET(AppUrl.SUBDEPARTMENT)
    Observable<BaseEntity<List<EnterpriseDepartmentBean>>> getSubDepartment(@Query("departmentId")int departmentId,
                                                                            @Query("enterppriseId") int enterpriseId);

    /**
     * 搜索部门和员工
     */
    @GET(AppUrl.SEARCHDPTANDEMPLOYEE)
    Observable<BaseEntity<SearchDptAndEplBean>> searchDepartmentAndEmployee(@Query("enterpriseId")int enterpriseId,
                                                                            @Query("parameter") String keyWord);

    /**
     * 本月汇总
     */
    @FormUrlEncoded
    @POST(AppUrl.MONTH_TOTAL_URL)
    Observable<BaseEntity<MonthTotalBean>> monthTotal(@Field("employeeJobNumber") int employeeJobNumber,
                                                      @Field("EnterpriseId") int ennterpriseId,
                                                      @Field("year") String year,
                                                      @Field("month") String month);

    /**
     * 更新手机号
     */
    @FormUrlEncoded
    @POST(AppUrl.MODIFYPHONENUMBER)
    Observable<BaseEntity<String>> modifyPhone(@Field("iphone") String oldPhone,
                                               @Field("newPhone") String newPhone);

    /**
     * 修改头像
     */
    @FormUrlEncoded
    @POST(AppUrl.MODIFYIMG)
    Observable<BaseEntity<String>> modifyHeadPic(@Field("newHeadPortrait") String newHeadPortrait,
                                                 @Field("oldHeadPortrait") String oldHeadPortrait,
                                                 @Field("employeeId") int employeeId,
                                                 @Field("enterpriseId") int enterpriseId);

    /**
     * 获取版本更新信息
     */
    @GET(AppUrl.UPDATE)
    Observable<BaseEntity<UpdateBean>> update(@Query("version") String version,
                                              @Query("type") int type);
    /**
     * 文件下载
     */
    @GET
    @Streaming
    Flowable<ResponseBody> downLoad(@Url String url);

    /**
     * 文件下载
     */
    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String url);

    /**
     * 上传图片
     */
    @POST(AppUrl.UPLOADIMG)
    @Multipart
    Observable<BaseEntity<String>> uploadImg(@Part List<MultipartBody.Part> part);


    /**
     * 上传打卡数据
     */
    @FormUrlEncoded
    @POST(AppUrl.ATTENCE)
    Observable<BaseEntity<String>> attence(@Field("employJobNumber") int employJobNumber,
                                           @Field("employeeName") String employeeName,
                                           @Field("punchTime") long punchTime,
                                           @Field("punchMachineType") int punchMachineType,
                                           @Field("punchInfor") String punchInfor,
                                           @Field("companyId") long companyId);

    /**
     * 获取权限和过滤管理控件
     */
    @GET(AppUrl.QUANXIANFILTER)
    Observable<BaseEntity<AuthorityFilterBean>> authorityFilter(@Header("token") String token,
                                                                @Header("iphone") String iphone,
                                                                @Header("logintype") String logintype,
                                                                @Query("iphone") String phone,
                                                                @Header("platformId") int platformId);


    /**
     * 获取员工考勤权限
     */
    @FormUrlEncoded
    @POST(AppUrl.ATTENCECONDITIONS)
    Observable<BaseEntity<AttenceConditionsBean>> getAttenceConditions(@Field("employeeJobNumber") int employeeNumber,
                                                                       @Field("EnterpriseId") int enterpriseID);
}
