/*
 * Runs the attendance punch screen: it shows the user's profile and a clock, loads the allowed
 * punch methods and today's punch records, and sends a punch over WiFi or GPS. initData reads
 * stored user values, starts the clock and calls setDefaultAttenceType, whose result feeds
 * initAttenceConditions and then getTodayAttenceData. A tap on ll_attence goes through attence():
 * a WIFI punch asks for permission code 7, so EasyPermissions runs getFromLocal, which matches the
 * connected WiFi's MAC address before calling goAttence. A GPS punch asks for code 1, which runs
 * startLbs and startLocation; the fix reaches locationAddr, where isAttence decides whether it
 * only labels tv_type or is checked against the allowed radius and punched. Each request's
 * Disposable is collected in disposables so onDestroy can cancel them.
 */
package com.alreza.yunmaiattence.activity;

import android.Manifest;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.alreza.common_base.base.BaseActivity;
import com.alreza.common_base.base.IPresenter;
import com.alreza.common_base.base.IView;
import com.alreza.common_base.util.Loog;
import com.alreza.common_base.util.NetUtils;
import com.alreza.common_base.util.SPUtil;
import com.alreza.common_base.util.ToastUtils;
import com.alreza.common_base.util.ViewUtils;
import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.adapter.AttenceAdapter;
import com.alreza.yunmaiattence.baidulbs.LocationBackImpl;
import com.alreza.yunmaiattence.baidulbs.MyLocationListener;
import com.alreza.yunmaiattence.bean.AttenceConditionsBean;
import com.alreza.yunmaiattence.bean.TodayAttenceBean;
import com.alreza.yunmaiattence.bean.TodayAttenceBean.YmAttendancePunchRecordsListBean;
import com.alreza.yunmaiattence.enum_.AttenceType;
import com.alreza.yunmaiattence.net.AttenceRetrofitFactory;
import com.alreza.yunmaiattence.net.BaseObserver;
import com.alreza.yunmaiattence.net.NetApi;
import com.alreza.yunmaiattence.util.UploadIMG;
import com.alreza.yunmaiattence.widget.ChooseAttenceTypePopwindow;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class AttenceActivity extends BaseActivity implements LocationBackImpl,
        EasyPermissions.PermissionCallbacks {


    /**
     * Minimum gap in milliseconds between two handled taps on the punch button; attence() ignores
     * a tap that comes less than 500 ms after the last handled one.
     */
    private static final int FAST_CLICK_DELAY_TIME = 500;
    /**
     * A new client is made by each startLocation call and nulled by stopLocation, so it is
     * non-null only while a location request is running.
     */
    public LocationClient mLocationClient = null;
    private static final String TAG = "AttenceActivity";
    /**
     * Gets this activity as its LocationBackImpl; the callbacks implemented here are locationAddr
     * and getLocationAddrFailed.
     */
    private MyLocationListener myListener = new MyLocationListener(this);
    //考勤条目
    List<YmAttendancePunchRecordsListBean> attenceBeanList = new ArrayList<>();
    AttenceAdapter attenceAdapter;
    @BindView(R.id.tv_clock)
    TextView tv_clock;//时间
    @BindView(R.id.tv_type)
    TextView tv_type;//打卡方式
    @BindView(R.id.tv_change_type)
    TextView tv_change_type;//切换打卡方式
    @BindView(R.id.ll_attence)
    LinearLayout ll_attence;
    /**
     * True only after a GPS punch tap in attence(); while false, a location fix only writes the
     * address into tv_type. changeType sets it back to false.
     */
    boolean isAttence = false;//是否点击打卡
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    ChooseAttenceTypePopwindow attenceTypePopwindow;
    /**
     * Parsed from the server's "longitude,latitude" string; while it is null, a GPS punch is
     * refused with a toast.
     */
    private LatLng attenceLatlng;//打卡坐标
    /**
     * Configured router address; it is lowercased before being compared with the connected one.
     */
    private String macAddress;//wifi物理地址
    /**
     * Allowed radius in metres, compared with the metre result of getDistance.
     */
    private int distance;//可允许的打卡距离
    private String userName;
    private String userWifiName;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;//用户姓名
    @BindView(R.id.tv_user_msg)
    EditText tv_user_msg;//职位
    @BindView(R.id.iv_head_pic)
    ImageView iv_head_pic;//用户头像
    @BindView(R.id.tv_company_name)
    EditText tv_company_name;//公司名称
    private ScheduledExecutorService executorService;//执行计时器
    /**
     * Must exist before clockInit runs, because the scheduled task sends every tick to it.
     */
    AttenceActivity.TimeHandler handler;//打卡时间更改
    CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Current punch mode. initData restores it from the stored "attence_type", startLbs sets it to
     * GPS, and changeType sets it to WIFI. It becomes NONE when the server allows no method.
     */
    AttenceType defaultType;
    /**
     * Filled by initAttenceConditions with WIFI before GPS; the popup in changeType is given this
     * list.
     */
    private List<AttenceType> attenceTypes = new ArrayList<>();//所有可选打卡方式
    /**
     * Read in initData with -1 as the fallback when nothing is stored.
     */
    int enterpriseId = 0;//公司Id
    int jobNumber = 0;//工号
    @BindView(R.id.tv_work_type)
    TextView tv_work_type;//工作类型
    /**
     * Configured WiFi name from the server. attence() and the WIFI labels call methods on it, so
     * the WIFI paths depend on initAttenceConditions having set it.
     */
    String wifiName;
    /**
     * Set back to false when a punch attempt ends in the WIFI checks, in a network result or in a
     * permission denial.
     */
    boolean isAttencing = false;
    private long lastClickTime = 0L;


    /**
     * EasyPermissions runs this once every permission of request code 7 is granted. The configured
     * address counts as a match when it is exactly equal. Otherwise characters 3 to 13 are
     * compared; in the usual colon-separated two-digit form these are the second to fifth octets,
     * so the first and last octets may differ.
     */
    @AfterPermissionGranted(7)
    private void getFromLocal() {
        // Sent as the punch position; when the phone reports no WiFi name, the configured wifiName
        // is sent instead.
        userWifiName = NetUtils.getWifiName(this);

        // With no configured address this returns silently, without a toast or a punch.
        if (macAddress != null) {
            if (NetUtils.getConnectedWifiMacAddress(this) != null
                    && !NetUtils.getConnectedWifiMacAddress(this).equals("")) {
                Loog.e(TAG, "getFromLocal: " + NetUtils.getConnectedWifiMacAddress(this) + " " + userWifiName
                        + " " + NetUtils.getConnectedWifiMacAddress(this).substring(3,
                        14));
                // Only the configured side is lowercased, so the connected address must already be
                // lowercase to match exactly.
                if (macAddress.toLowerCase().equals(NetUtils.getConnectedWifiMacAddress(this))) {
                    // Shows a progress dialog while the request runs, keeps it after success and
                    // dismisses it after an error.
                    goAttence(jobNumber, userName, userWifiName == null ? wifiName :
                            userWifiName, true, false, true);

                } else if (macAddress.toLowerCase().substring(3, 14)
                        .equals(NetUtils.getConnectedWifiMacAddress(this).substring(3, 14))) {
                    goAttence(jobNumber, userName, userWifiName == null ? wifiName :
                            userWifiName, true, false, true);
                } else {
                    isAttencing = false;
                    ToastUtils.showShort(this, "不是指定wifi，无法打卡 ");
                }
            } else {
                isAttencing = false;
                Log.e(TAG, "getFromLocal: 未获取到定位权限");
            }
        }
    }

    /**
     * 检测定位权限
     */
    private void getLocationPermission() {

        // Request code 7 ties this request to getFromLocal, which runs once all three permissions
        // are granted.
        EasyPermissions.requestPermissions(this, "需要获取定位权限", R.string.data_save_message,
                R.string.permission_auth_title, 7, new String[]{Manifest.permission
                        .ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CHANGE_WIFI_STATE});
    }

    /**
     * Called by setDefaultAttenceType's success callback. It builds attenceTypes from the server
     * flags, where only the value 1 enables a method, and sets up the type label for the restored
     * defaultType.
     */
    final void initAttenceConditions(AttenceConditionsBean bean) {
        int gpsFlag, wifiFlag;
        wifiFlag = bean.getWifiFlag();
        gpsFlag = bean.getGpsFlag();
        wifiName = bean.getWifiName();
        if (bean.getGpsLatitude() != null) {
            String location = bean.getGpsLatitude();
            if (location != null && !location.equals("")) {
                String[] split = location.split(",");
                if (split.length > 1) {
                    // The string holds longitude first. For example "x,y" becomes LatLng(y, x); a
                    // string without a comma leaves attenceLatlng null.
                    attenceLatlng = new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
                }
            }
        }
        if (bean.getMacAddress() != null) {
            macAddress = bean.getMacAddress();
        }

        distance = bean.getGpsRadius();

        /**
         * 优先级：WiFi>GPS
         */
        if (wifiFlag == 1) {
            attenceTypes.add(AttenceType.WIFI);
            if (gpsFlag == 1) {
                attenceTypes.add(AttenceType.GPS);
            }
        } else if (gpsFlag == 1) {
            attenceTypes.add(AttenceType.GPS);
        } else {
            // Neither flag is 1, so the label for the punch method is hidden.
            tv_type.setVisibility(View.GONE);
        }
        // With no allowed method the mode is forced to NONE. attence() then only shows the "no
        // method set" toast, and the switch button is hidden.
        if (attenceTypes.size() == 0) {
            defaultType = AttenceType.NONE;
            tv_change_type.setVisibility(View.GONE);

        } else {
            // The label is set only when the restored type is in attenceTypes. If it is not, both
            // loops find nothing, and defaultType and the label stay as they were.
            switch (defaultType) {

                case WIFI:
                    for (int i = 0; i < attenceTypes.size(); i++) {
                        if (attenceTypes.get(i) == defaultType) {
                            // Reads the current connection here so the label reflects the WiFi the
                            // phone is on when the screen opens.
                            userWifiName = NetUtils.getWifiName(this);
                            String s = NetUtils.getConnectedWifiMacAddress(this);
                            // Both addresses must be non-empty before comparing; otherwise the
                            // label says the phone is out of WiFi range.
                            if (s != null && !s.equals("") && macAddress != null && !macAddress.equals("")) {
                                if (macAddress.toLowerCase().equals(s)) {
                                    tv_type.setText(getResources().getString(R.string.text_wifi) + (wifiName.equals("") ? "不是指定wifi,无法打卡" : wifiName));
                                } else if (macAddress.toLowerCase().substring(3, 14).equals(s.substring(3,
                                        14))) {
                                    tv_type.setText(getResources().getString(R.string.text_wifi) + (wifiName.equals("") ? "不是指定wifi,无法打卡" : wifiName));
                                } else {
                                    tv_type.setText(getResources().getString(R.string.text_wifi) + "不在wifi打卡范围内");
                                }
                            } else {
                                Log.e(TAG, "初始化时没获取到wifimacaddress");
                                tv_type.setText(getResources().getString(R.string.text_wifi) + "不在wifi打卡范围内");
                            }
                            break;
                        }
                    }
                    break;
                case GPS:
                    for (int i = 0; i < attenceTypes.size(); i++) {
                        if (attenceTypes.get(i) == defaultType) {
                            // isAttence is still false from its initial value, so the fix that
                            // follows only writes the address into tv_type.
                            locationPermission();
                            break;
                        }
                    }
                    break;
                case NONE:
                default:
                    break;
            }
        }

    }


    /**
     * EasyPermissions runs this once every permission of request code 1 is granted. defaultType
     * becomes GPS only here, so switching to GPS waits until permissions and the GPS provider are
     * both available.
     */
    @AfterPermissionGranted(1)
    private void startLbs() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            ToastUtils.showShort(this, "未打开GPS，请打开定位");
        } else {
            defaultType = AttenceType.GPS;
            startLocation();
        }
    }

    @OnClick(R.id.ll_attence)
    public void attence() {
        // Taps within FAST_CLICK_DELAY_TIME of the last handled tap fall through and do nothing.
        if ((System.currentTimeMillis() - lastClickTime) >= FAST_CLICK_DELAY_TIME) {
            lastClickTime = System.currentTimeMillis();

            long currentTime = System.currentTimeMillis();
            // The current time is used as the fallback, so equality means no punch is stored. For
            // example, a punch saved 20 s ago gives 20 < 30 and is refused; after 31 s the punch
            // proceeds.
            long attenceTime = (long) SPUtil.get(this, "attenceTime", currentTime);
            if (attenceTime != currentTime && (currentTime - attenceTime) / 1000 < 30) {
                isAttencing = false;
                ToastUtils.showShort(this, "您已打过卡了，请三十秒之后再次打卡");
            } else {
                switch (defaultType) {
                    case WIFI:
                        // The WIFI path checks, in order: WiFi connected, configured name
                        // non-empty, configured address non-empty. Only then does it ask for
                        // permissions.
                        if (!NetUtils.isWifiConnected(this)) {
                            //手机无WiFi连接
                            ToastUtils.showShort(this, "您手机未连接WiFi");
                            isAttencing = false;
                        } else {
                            if (wifiName.equals("")) {
                                ToastUtils.showShort(this, "不是指定wifi,无法打卡");
                                isAttencing = false;
                            } else {
                                if (macAddress == null || macAddress.equals("")) {
                                    ToastUtils.showShort(this, "不是指定wifi,无法打卡");
                                    isAttencing = false;

                                } else {
                                    // Once code 7 is granted, getFromLocal does the address match
                                    // and the punch.
                                    getLocationPermission();
                                }
                            }
                        }
                        break;
                    case GPS:
                        // Marks this location request as a punch, so locationAddr runs the
                        // distance check instead of only labelling.
                        isAttence = true;
                        locationPermission();
                        break;
                    case NONE:
                        ToastUtils.showShort(this, "未设置任何打卡方式，请联系管理员");
                        break;
                    default:
                        break;
                }
            }
        }
    }


    @Override
    protected IPresenter createPresenter() {
        // No presenter or view is used; the base class receives null for both.
        return null;
    }

    @Override
    protected IView createView() {
        return null;
    }


    @OnClick(R.id.iv_back)
    public void back() {
        onBackPressed();
    }

    @Override
    protected boolean needsTitleBar() {
        return false;
    }

    /**
     * The popup is built on the first tap and reused. Its item callback, dismiss listener and data
     * are attached only at creation.
     */
    @OnClick(R.id.tv_change_type)
    public void changeType() {
        if (attenceTypes == null || attenceTypes.size() == 0) {
            ToastUtils.showShort(this, "未获取到打卡方式，请联系管理员");
        } else {
            if (attenceTypePopwindow == null) {
                attenceTypePopwindow = new ChooseAttenceTypePopwindow(this);

                attenceTypePopwindow.setItemClick(new ChooseAttenceTypePopwindow.ItemClickBack() {
                    @Override
                    public void back(AttenceType type) {
                        attenceTypePopwindow.dismiss();
                        // Choosing the current type does nothing, and switching needs a network
                        // connection.
                        if (type != defaultType) {
                            if (!NetUtils.isNetConnected(AttenceActivity.this)) {
                                ToastUtils.showShort(AttenceActivity.this, "当前网络不可用，无法切换");
                            } else {
                                switch (type) {

                                    case WIFI:

                                        // WIFI takes effect at once and only changes the label;
                                        // the address is checked when punching.
                                        tv_type.setText(getResources().getString(R.string.text_wifi) + wifiName);
                                        defaultType = type;
                                        break;
                                    case GPS:

                                        // GPS does not set defaultType here. startLbs sets it
                                        // after permissions are granted and the GPS provider is
                                        // on, and with isAttence false the fix only labels
                                        // tv_type.
                                        isAttence = false;
                                        locationPermission();
                                        break;
                                    case NONE:
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                });
                attenceTypePopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Undoes the dimming from ViewUtils.lightUp applied when the popup is
                        // shown.
                        ViewUtils.lightOff(AttenceActivity.this);
                    }
                });
                attenceTypePopwindow.setData(attenceTypes);
            }

            if (!attenceTypePopwindow.isShowing()) {
                attenceTypePopwindow.showAtLocation(tv_type, Gravity.BOTTOM, 0, 0);
                ViewUtils.lightUp(AttenceActivity.this);
                // Marks the current mode as selected in the popup each time it opens.
                attenceTypePopwindow.setPosition(defaultType);
            }
        }
    }

    //开始实时改变打卡时间
    public void clockInit() {
        // The first fetch runs after 200 ms, and each later one 1000 ms after the previous one
        // finishes. A slow network time fetch therefore stretches the interval. The fetch runs on
        // the executor thread, and the handler, created on the main thread, applies the result to
        // tv_clock.
        executorService = Executors.newSingleThreadScheduledExecutor();

        executorService.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                String netTime = NetUtils.getNetTime();
                Message message = new Message();
                message.obj = netTime;
                message.what = 1;
                handler.sendMessage(message);
            }
        }, 200, 1000, TimeUnit.MILLISECONDS);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attence;
    }

    @Override
    protected void initData() {
        // The fallback is GPS's type id. Stored id 3 maps to WIFI, 4 to GPS and -1 to NONE; any
        // other value leaves defaultType unassigned.
        switch ((int) SPUtil.get(this, "attence_type", AttenceType.GPS.getTypeId())) {
            case 3:
                defaultType = AttenceType.WIFI;
                break;
            case 4:
                defaultType = AttenceType.GPS;
                break;
            case -1:
                defaultType = AttenceType.NONE;
                break;
        }

        enterpriseId = (int) SPUtil.get(this, "enterpriseId", -1);
        jobNumber = (int) SPUtil.get(this, "jobNumber", -1);

        tv_company_name.setText((String) SPUtil.get(this, "enterpriseName", ""));
        userName = (String) SPUtil.get(this, "name", "");
        tv_user_name.setText(userName);
        // Shown as "department-post"; a missing value becomes an empty string on its side of the
        // dash.
        tv_user_msg.setText((String) SPUtil.get(this, "departmentName", "") + "-" + ((String) SPUtil.get(this, "post", "")));
        getBitmapFromNet();
        // Created before clockInit, whose task sends to this handler.
        handler = new TimeHandler(this);
        // Starts the request chain: punch conditions first, then today's records.
        setDefaultAttenceType();
        clockInit();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager
                .VERTICAL, false));
        // The adapter shares attenceBeanList, so getTodayAttenceData can refresh it in place.
        attenceAdapter = new AttenceAdapter(this, attenceBeanList);
        recyclerView.setAdapter(attenceAdapter);

    }


    public void getBitmapFromNet() {
        // An empty stored URL falls back to the bundled default head image.
        String headUpdateUrl = (String) SPUtil.get(this, "headPicUrl", "");
        if (headUpdateUrl != null && !headUpdateUrl.equals("")) {
            UploadIMG.bindImageByGlide(this, iv_head_pic, headUpdateUrl);
        } else {
            iv_head_pic.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_head_default));
        }


    }


    /**
     * In kilometres; getDistance multiplies by 1000 to return metres.
     */
    private static final double EARTH_RADIUS = 6371.0;

    private static double rad(double d) {
        return d * (Math.PI / 180.0);
    }

    /**
     * Uses the spherical law of cosines on radians. For example, two points on the equator 0.001°
     * of longitude apart give an angle of about 1.745e-5 rad, which times 6371000 m is about 111
     * m.
     */
    public double getDistance(LatLng latlng1, LatLng latlng2) {

        Log.e(TAG, "getDistance: " + latlng1.toString() + " " + latlng2.toString());
        double lat1 = rad(latlng1.latitude);
        double lat2 = rad(latlng2.latitude);
        double lon1 = rad(latlng1.longitude);
        double lon2 = rad(latlng2.longitude);
        return Math.acos(Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) *
                Math.cos(lat2) * Math.cos(lon2 - lon1)) * EARTH_RADIUS * 1000;
    }

    @Override
    public void getLocationAddrFailed() {
        // Only stops the client; the user gets no message.
        stopLocation();
    }

    //打卡内容
    public void getTodayAttenceData(int tenantId, int jobNo, boolean isShowWhenRequest, final boolean
            isDismissWhenSuccess, boolean isDismissWhenError) {

        // The three flags choose whether the progress dialog shows during the request and whether
        // it is dismissed after success or after an error.
        NetApi.toSubscribe(AttenceRetrofitFactory.getInstance().API().getTodayAttenceData
                (tenantId, jobNo), new BaseObserver<TodayAttenceBean>(this, isShowWhenRequest,
                isDismissWhenSuccess, isDismissWhenError) {
            @Override
            protected void onSuccess(TodayAttenceBean bean) {
                // The schedule label is filled before the record list is checked.
                tv_work_type.setText(bean.getScheduling());
                // An empty or missing record list keeps the rows already shown.
                if (bean != null && bean.getYmAttendancePunchRecordsList() != null && bean
                        .getYmAttendancePunchRecordsList().size() != 0) {
                    if (attenceBeanList != null) {
                        attenceBeanList.clear();
                    }

                    attenceBeanList.addAll(bean.getYmAttendancePunchRecordsList());
                    attenceAdapter.notifyDataSetChanged();
                    // Scrolls to the newest record, the last item in the list.
                    recyclerView.scrollToPosition(attenceAdapter.getItemCount() - 1);
                }
            }

            @Override
            protected void onFailure(Throwable e) {
            }

            @Override
            public void onDispose(Disposable disposable) {
                // Every request is kept, so onDestroy can dispose all that are still running.
                disposables.add(disposable);
            }
        });
    }

    //打卡
    public void goAttence(int jobNo, String employeeName, String position, boolean isShowWhenRequest,
                          boolean isDismissWhenSuccess, boolean isDismissWhenError) {


        // The punch time is sent in seconds. The position is the WiFi name for a WIFI punch or the
        // street address for a GPS punch.
        NetApi.toSubscribe(AttenceRetrofitFactory.getInstance().API().attence(jobNo, employeeName,
                System.currentTimeMillis() / 1000, defaultType.getTypeId(), position, enterpriseId),
                new BaseObserver<String>(this, isShowWhenRequest, isDismissWhenSuccess, isDismissWhenError) {
                    @Override
                    protected void onSuccess(String s) {

                        isAttencing = false;
                        // The saved time drives the 30-second check in attence(); the saved type
                        // lets initData restore the same mode on the next visit.
                        SPUtil.put(AttenceActivity.this, "attenceTime", System.currentTimeMillis());
                        SPUtil.put(AttenceActivity.this, "attence_type", defaultType.getTypeId());
                        ToastUtils.showShort(AttenceActivity.this, "打卡成功");
                        // Reloads the records without showing a dialog, so the new punch appears
                        // in the list.
                        getTodayAttenceData(enterpriseId, jobNumber, false, true, true);


                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        isAttencing = false;
                    }

                    @Override
                    public void onDispose(Disposable disposable) {
                        disposables.add(disposable);
                    }
                });
    }


    //定位
    @Override
    public void locationAddr(LatLng latLng, String address) {
        // isAttence decides the role of this fix. When false, it only writes the address into the
        // label; when true, the fix is checked against the office radius and may be punched.
        if (!isAttence) {

            stopLocation();
            tv_type.setText(getResources().getString(R.string.text_gps) + address);
        } else {
            try {
                if (attenceLatlng == null) {
                    stopLocation();
                    ToastUtils.showShort(this, "位置信息缺失，无法打卡");
                } else {

                    // Metres from the office point. For example, a range of 120 with a radius of
                    // 100 is refused, and 80 is punched.
                    double range = getDistance(attenceLatlng, latLng);

                    Log.e(TAG, "locationAddr: " + range);
                    // The client is stopped after one fix, so each punch uses a single location.
                    stopLocation();
                    if (range > distance) {
                        ToastUtils.showShort(AttenceActivity.this, "你所在的位置不在公司打卡范围内，不能打卡");

                    } else {

                        goAttence(jobNumber, userName, address, false, false, true);

                    }
                }
            } catch (Exception e) {

            }
        }
    }

    public void locationPermission() {
        // Request code 1 ties this request to startLbs, which runs once all five permissions are
        // granted.
        EasyPermissions.requestPermissions(this, "需要获取读写权限", R.string.data_save_message, R.string
                .permission_auth_title, 1, new String[]{Manifest.permission
                .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission
                .ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION});
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Joins the denied permission names one per line for the rationale text, then drops the
        // trailing newline.
        isAttencing = false;
        StringBuffer data = new StringBuffer();
        for (String s : perms) {
            data.append(s);
            data.append("\n");
        }
        // 去掉末尾的换行符
        data.replace(data.length() - 1, data.length(), "");
        // The settings dialog appears only for permanently denied permissions; other denials end
        // silently.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("此功能需要" + data + "权限，否则无法正常使用，是否打开设置")
                    .setPositiveButton("好")
                    .setNegativeButton("不行")
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call the callbacks and the
        // @AfterPermissionGranted methods for codes 1 and 7.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending requests before the activity goes, so their callbacks do not touch
        // released views.
        disposables.dispose();
        // Releases a location client that may still be running.
        stopLocation();
        super.onDestroy();
        attenceBeanList = null;
        attenceTypePopwindow = null;
        attenceLatlng = null;
        attenceTypes = null;
        if (executorService != null) {
            // shutdown stops further scheduled ticks; a fetch already running may still finish and
            // send one more message.
            executorService.shutdown();
            executorService = null;
        }
        if (handler != null) {
            // Drops time messages still queued, so none reach tv_clock after destruction.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void setDefaultAttenceType() {
        // Shows a progress dialog for this request. Both success and failure go on to load today's
        // records, so the list loads even without conditions.
        NetApi.toSubscribe(AttenceRetrofitFactory.getInstance().API().getAttenceConditions
                        (jobNumber, enterpriseId),
                new BaseObserver<AttenceConditionsBean>(this, true, false, false) {
                    @Override
                    protected void onSuccess(AttenceConditionsBean attenceConditionsBean) {
                        if (attenceConditionsBean != null) {
                            initAttenceConditions(attenceConditionsBean);

                        }
                        getTodayAttenceData(enterpriseId, jobNumber, false, true, true);
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        getTodayAttenceData(enterpriseId, jobNumber, false, true, true);
                    }

                    @Override
                    public void onDispose(Disposable disposable) {
                        disposables.add(disposable);
                    }
                });
    }

    /**
     * Each call builds a new client with high accuracy, GPS on and address lookup. Fixes use
     * bd09ll coordinates, so attenceLatlng must use the same system for getDistance to compare
     * them.
     */
    public void startLocation() {
        //声明LocationClient类
        //注册监听函数
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度

        option.setOpenGps(true);

        option.setCoorType("bd09ll");//设置返回经纬度坐标类型为百度经纬度坐标

        option.setIsNeedAddress(true);//设置需要地址信息

        mLocationClient.setLocOption(option);
        mLocationClient.start();

    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        if (mLocationClient != null) {
            // The listener is unregistered before stopping, and the field is nulled so a later
            // startLocation builds a fresh client.
            mLocationClient.setLocOption(null);
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();//关闭定位
            mLocationClient = null;
        }
    }

    /**
     * Static, and holds the activity only weakly, so queued clock messages do not keep a finished
     * activity alive. It handles the what == 1 messages sent by clockInit.
     */
    static class TimeHandler extends Handler {
        private WeakReference<AttenceActivity> weakReference;

        public TimeHandler(AttenceActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String netTime = (String) msg.obj;
                    // Skips the update when the time fetch returned null or the activity or its
                    // clock view is gone.
                    if (netTime != null && weakReference != null && weakReference.get() != null && weakReference.get().tv_clock != null) {
                        weakReference.get().tv_clock.setText(netTime);
                    }
                    break;

            }
        }
    }
}
