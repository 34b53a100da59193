/*
 * Shows one employee's monthly attendance summary and lets the user step between months. initData
 * fixes the current year and month, fills the profile header from stored preferences and requests
 * the current month. The arrow handlers compute a neighbouring month and call getDate, which
 * commits the selection and calls bindView only when the server answers. bindView rebuilds six
 * titled sections, each a count line plus an optional list of dated entries, and hands both lists
 * to a fresh RecyclerAdapter. The latest request is held in disposable so a newer request or
 * onDestroy can cancel it.
 */
package com.alreza.yunmaiattence.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alreza.common_base.base.BaseActivity;
import com.alreza.common_base.base.IPresenter;
import com.alreza.common_base.base.IView;
import com.alreza.common_base.util.SPUtil;
import com.alreza.common_base.util.TimeUtils;
import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.adapter.RecyclerAdapter;
import com.alreza.yunmaiattence.adapter.SecondaryListAdapter;
import com.alreza.yunmaiattence.bean.MonthTotalBean;
import com.alreza.yunmaiattence.bean.SubData;
import com.alreza.yunmaiattence.net.AttenceRetrofitFactory;
import com.alreza.yunmaiattence.net.BaseEntity;
import com.alreza.yunmaiattence.net.BaseObserver;
import com.alreza.yunmaiattence.net.NetApi;
import com.alreza.yunmaiattence.util.CalendarUtil;
import com.alreza.yunmaiattence.util.UploadIMG;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MonthTotalActivity extends BaseActivity {
    @BindView(R.id.circlePhotoView)
    ImageView circlePhotoView;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_post)
    EditText tv_user_post;
    @BindView(R.id.tv_company_name)
    EditText tv_company_name;
    @BindView(R.id.tv_work_type)
    TextView tv_work_type;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_current_date)
    TextView tvCurrentDate;
    @BindView(R.id.iv_before)
    ImageView ivBefore;
    @BindView(R.id.iv_after)
    ImageView ivAfter;
    /**
     * The month the screen opened on; it stays fixed and bounds how far back and how far forward
     * the user may go.
     */
    private int currentYear;
    private int currentMonth;

    /**
     * The month currently shown; it changes only in getDate's success path, before bindView reads
     * it.
     */
    private int selectYear;
    private int selectMonth;
    private String headPicUrl;
    /**
     * Detail groups for the sections, rebuilt on every bind; each non-null list from the summary
     * adds one group, in section order.
     */
    private List<SecondaryListAdapter.DataTree<String, SubData>> datas = new ArrayList<>();

    private List<RecyclerAdapter.TitleBean> titleBeans = new ArrayList<>();
    /**
     * Index-aligned with expandTypes: entry i is the dot icon of section i, in the order bindView
     * adds sections.
     */
    private int dotResource[] = new int[]{
            R.mipmap.dot_chuqin, R.mipmap.dot_xiuxi, R.mipmap.dot_chidao,
            R.mipmap.dot_zaotui, R.mipmap.dot_louka, R.mipmap.dot_kuanggong};
    private String expandTypes[] = new String[]{"出勤天数", "休息天数", "迟到", "早退", "漏卡", "旷工"};
    /**
     * Width of the browsable window in months, counting the current one; only canSelectBefore
     * reads it.
     */
    private int maxSelect = 6;
    /**
     * Subscription of the most recent month request, replaced each time a new request subscribes.
     */
    Disposable disposable;

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * No presenter or view contract is used: createPresenter and createView return null, and all
     * loading is done in this activity.
     */
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_month_total;
    }

    @Override
    protected void initData() {
        // Element 0 is read as the year and element 1 as the month, for both the fixed current
        // date and the first selection.
        int[] currentDate = CalendarUtil.getCurrentDate();
        currentYear = currentDate[0];
        currentMonth = currentDate[1];
        selectYear = currentDate[0];
        selectMonth = currentDate[1];
        // The label shows the current month at once; bindView rewrites it when data arrives.
        tvCurrentDate.setText(currentYear + "." + currentMonth);
        bindTopView();
        getDate(selectYear, selectMonth);
    }

    @OnClick(R.id.iv_before)
    public void onBefore() {
        // The target month is only requested here, and the selection changes when the response
        // succeeds, so repeated taps during a slow request all compute from the same month.
        if (canSelectBefore()) {
            // January wraps to December of the previous year.
            if (selectMonth == 1) {
                getDate(selectYear - 1, 12);
            } else {
                getDate(selectYear, selectMonth - 1);
            }
        }
    }

    @OnClick(R.id.iv_after)
    public void onNext() {
        // There is no bound check here; bindView hides this arrow once the selected month equals
        // the current month, which stops further steps forward.
        if (selectMonth == 12) {
            getDate(selectYear + 1, 1);
        } else {
            getDate(selectYear, selectMonth + 1);
        }
    }

    /**
     * Allows a step back while the selection stays within maxSelect months ending at currentMonth,
     * comparing months only. With currentMonth 8 a step back is refused once selectMonth is 3 (8 -
     * 3 = 5), so months 3 to 8 are reachable. With currentMonth 3 it is refused at selectMonth 10
     * (12 - 10 + 1 + 3 = 6), so 10, 11, 12, 1, 2 and 3 are reachable, and any selectMonth at or
     * below 3 passes.
     */
    private boolean canSelectBefore() {
        boolean result = true;
        if (currentMonth >= maxSelect) {
            if (currentMonth - selectMonth >= maxSelect - 1) {
                result = false;
            }
        } else {
            if (currentMonth - selectMonth < 0) {
                if ((12 - selectMonth + 1 + currentMonth) >= maxSelect) {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Selects the month only once its summary arrives, so a failed fetch leaves the selection on
     * the month still shown.
     */
    private void getDate(final int year, final int month) {
        // The employee and enterprise ids come from stored preferences with -1 as the fallback;
        // year and month are sent as decimal strings.
        Observable<BaseEntity<MonthTotalBean>> monthTotal = AttenceRetrofitFactory.getInstance().API().monthTotal((Integer) SPUtil.get(this, "jobNumber", -1),
                (Integer) SPUtil.get(this, "enterpriseId", -1), year + "", month + "");
        NetApi.toSubscribe(monthTotal, new BaseObserver<MonthTotalBean>(this) {
            @Override
            protected void onSuccess(MonthTotalBean monthTotalBean) {
                // These assignments must come before bindView, which reads selectYear and
                // selectMonth for the label and the forward arrow.
                selectYear = year;
                selectMonth = month;
                bindView(monthTotalBean);
            }

            @Override
            protected void onFailure(Throwable e) {
                // Only logs. The list, the date label and the selection stay on the month last
                // bound.
                Log.i("TAG", "error:" + e.getMessage());
            }

            @Override
            public void onDispose(Disposable disposable) {
                // Cancels the request before it, so only the month asked for last is bound, and
                // keeps this one so onDestroy can cancel it while in flight.
                if (MonthTotalActivity.this.disposable != null) {
                    MonthTotalActivity.this.disposable.dispose();
                }
                MonthTotalActivity.this.disposable = disposable;
            }
        });
    }

    /**
     * Compares months only when hiding the forward arrow, so at the current month the user cannot
     * move ahead.
     */
    final void bindView(MonthTotalBean monthTotalBean) {
        if (selectMonth == currentMonth) {
            ivAfter.setVisibility(View.GONE);
        } else {
            ivAfter.setVisibility(View.VISIBLE);
        }

        tvCurrentDate.setText(selectYear + "." + selectMonth);
        // Both lists are cleared first so a rebind replaces the previous month's rows instead of
        // appending to them.
        titleBeans.clear();
        datas.clear();
        int attendanceCount = monthTotalBean.getAttendanceCount();
        List<Integer> attendanceTime = monthTotalBean.getAttendanceTime();

        // Attendance and rest titles always use the first colour; the late, early, missed-punch
        // and absence titles switch to the second colour when their count is above zero.
        titleBeans.add(new RecyclerAdapter.TitleBean(expandTypes[0], dotResource[0], attendanceCount + "天",
                Color.parseColor("#777777")));
        addChuqinData(attendanceTime);

        int restCount = monthTotalBean.getRestCount();
        List<Integer> restTime = monthTotalBean.getRestTime();
        titleBeans.add(new RecyclerAdapter.TitleBean(expandTypes[1], dotResource[1], restCount + "天",
                Color.parseColor("#777777")));
        addChuqinData(restTime);


        int lateCount = monthTotalBean.getLateCount();
        int lateTime = monthTotalBean.getLateTime();
        List<MonthTotalBean.LateDateTimeBean> lateDateTime = monthTotalBean.getLateDateTime();
        if (lateCount == 0) {
            titleBeans.add(new RecyclerAdapter.TitleBean(expandTypes[2], dotResource[2], getRealSubTitle(lateCount, lateTime),
                    Color.parseColor("#777777")));
        } else {
            titleBeans.add(new RecyclerAdapter.TitleBean(expandTypes[2], dotResource[2], getRealSubTitle(lateCount, lateTime),
                    Color.parseColor("#E74C3C")));
        }

        addLateData(lateDateTime);

        int leaveEarlyCount = monthTotalBean.getLeaveEarlyCount();
        int leaveTime = monthTotalBean.getLeaveTime();
        List<MonthTotalBean.LeaveEarlyDateTimeBean> leaveEarlyDateTime = monthTotalBean.getLeaveEarlyDateTime();
        if (leaveEarlyCount == 0) {
            titleBeans.add(new RecyclerAdapter.TitleBean(expandTypes[3], dotResource[3], getRealSubTitle(leaveEarlyCount, leaveTime),
                    Color.parseColor("#777777")));
        } else {
            titleBeans.add(new RecyclerAdapter.TitleBean(expandTypes[3], dotResource[3], getRealSubTitle(leaveEarlyCount, leaveTime),
                    Color.parseColor("#E74C3C")));
        }

        addLeaveEarlyData(leaveEarlyDateTime);

        //漏卡
        int leakeCount = monthTotalBean.getLeakeCount();
        if (leakeCount == 0) {
            titleBeans.add(new RecyclerAdapter.TitleBean(expandTypes[4], dotResource[4], leakeCount + "次",
                    Color.parseColor("#777777")));
        } else {
            titleBeans.add(new RecyclerAdapter.TitleBean(expandTypes[4], dotResource[4], leakeCount + "次",
                    Color.parseColor("#E74C3C")));
        }
        // Missed punches go through addData, which also appends the punch time to each date; the
        // other date lists use addChuqinData.
        addData(monthTotalBean.getLeakeTime());

        //旷工
        int completionCount = monthTotalBean.getCompletionCount();
        if (completionCount == 0) {
            titleBeans.add(new RecyclerAdapter.TitleBean(expandTypes[5], dotResource[5], completionCount + "天",
                    Color.parseColor("#777777")));
        } else {
            titleBeans.add(new RecyclerAdapter.TitleBean(expandTypes[5], dotResource[5], completionCount + "天",
                    Color.parseColor("#E74C3C")));
        }
        addChuqinData(monthTotalBean.getCompletionTime());

        // A new layout manager and adapter are created on every bind rather than updating the
        // existing adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        RecyclerAdapter adapter = new RecyclerAdapter(this);

        adapter.setData(datas, titleBeans);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Mirrors bindView with every count at zero and no detail groups, since each add method skips
     * a null list.
     */
    private void bindNullView() {
        if (selectMonth == currentMonth) {
            ivAfter.setVisibility(View.GONE);
        } else {
            ivAfter.setVisibility(View.VISIBLE);
        }

        tvCurrentDate.setText(selectYear + "." + selectMonth);
        titleBeans.clear();
        datas.clear();

        int attendanceCount = 0;
        titleBeans.add(new RecyclerAdapter.TitleBean(expandTypes[0], dotResource[0], attendanceCount + "天",
                Color.parseColor("#777777")));
        addChuqinData(null);

        int restCount = 0;
        titleBeans.add(new RecyclerAdapter.TitleBean(expandTypes[1], dotResource[1], restCount + "天",
                Color.parseColor("#777777")));
        addChuqinData(null);


        int lateCount = 0;
        int lateTime = 0;

        titleBeans.add(new RecyclerAdapter.TitleBean(expandTypes[2], dotResource[2], getRealSubTitle(lateCount, lateTime),
                Color.parseColor("#777777")));

        addLateData(null);

        int leaveEarlyCount = 0;
        int leaveTime = 0;

        titleBeans.add(new RecyclerAdapter.TitleBean(expandTypes[3], dotResource[3], getRealSubTitle(leaveEarlyCount, leaveTime),
                Color.parseColor("#777777")));

        addLeaveEarlyData(null);

        //漏卡
        int leakeCount = 0;
        titleBeans.add(new RecyclerAdapter.TitleBean(expandTypes[4], dotResource[4], leakeCount + "次",
                Color.parseColor("#777777")));
        addChuqinData(null);

        //旷工
        int completionCount = 0;

        titleBeans.add(new RecyclerAdapter.TitleBean(expandTypes[5], dotResource[5], completionCount + "天",
                Color.parseColor("#777777")));
        addData(null);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        RecyclerAdapter adapter = new RecyclerAdapter(this);

        adapter.setData(datas, titleBeans);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 添加迟到数据
     *
     * @param lateDateTime TimePoint 是时间戳（秒），TimeSecond 为迟到时长
     */
    private void addLateData(List<MonthTotalBean.LateDateTimeBean> lateDateTime) {
        // A null list adds no group, so datas then holds fewer entries than titleBeans.
        if (lateDateTime != null) {
            List<SubData> nestedListData = new ArrayList<>();
            for (int i = 0; i < lateDateTime.size(); i++) {
                long timePoint = lateDateTime.get(i).getTimePoint();
                // TimePoint is in seconds, so it is scaled to milliseconds for Date and for the
                // weekday lookup.
                String dataString2 = TimeUtils.getDataString_2(new Date(timePoint * 1000));
                // The weekday in parentheses is inserted at each space of the formatted date text.
                dataString2 = dataString2.replace(" ", " (" + TimeUtils.getWeek(timePoint * 1000) + ") ");
                int timeSecond = lateDateTime.get(i).getTimeSecond();
                // The row pairs the dated text with a late label plus the duration from
                // getLateTime; for example, 150 seconds reads as 2 minutes.
                SubData subData = new SubData(dataString2, "上班迟到" + getLateTime(timeSecond));
                nestedListData.add(subData);
            }
            // Every group uses "0" as its key.
            datas.add(new SecondaryListAdapter.DataTree<>(String.valueOf(0), nestedListData));
        }
    }

    /**
     * 添加早退数据
     *
     * @param leaveEarlyDateTime TimePoint 是时间戳（秒），TimeSecond 为早退时长
     */
    private void addLeaveEarlyData(List<MonthTotalBean.LeaveEarlyDateTimeBean> leaveEarlyDateTime) {
        if (leaveEarlyDateTime != null) {
            List<SubData> nestedListData = new ArrayList<>();
            for (int i = 0; i < leaveEarlyDateTime.size(); i++) {
                long timePoint = leaveEarlyDateTime.get(i).getTimePoint();
                String dataString2 = TimeUtils.getDataString_2(new Date(timePoint * 1000));
                dataString2 = dataString2.replace(" ", " (" + TimeUtils.getWeek(timePoint * 1000) + ") ");
                int timeSecond = leaveEarlyDateTime.get(i).getTimeSecond();
                // Same layout as addLateData, with the leave-early label in place of the late one.
                SubData subData = new SubData(dataString2, "下班早退" + getLateTime(timeSecond));
                nestedListData.add(subData);
            }
            datas.add(new SecondaryListAdapter.DataTree<>(String.valueOf(0), nestedListData));
        }
    }

    /**
     * 添加日期列表（日期与星期）
     *
     * @param chuqinTime 时间戳（秒）
     */
    private void addChuqinData(List<Integer> chuqinTime) {
        if (chuqinTime != null) {
            List<SubData> nestedListData = new ArrayList<>();
            for (int i = 0; i < chuqinTime.size(); i++) {
                StringBuffer buffer = new StringBuffer();
                int timestamp = chuqinTime.get(i);
                // The int seconds value is multiplied by 1000L so the product is a long;
                // 1,500,000,000 × 1000 would overflow an int.
                buffer.append(TimeUtils.getDataString_1(new Date(timestamp * 1000L)))
                        .append(" (" + TimeUtils.getWeek(timestamp * 1000L) + ")");
                SubData subData = new SubData(buffer.toString(), "");
                nestedListData.add(subData);
            }

            datas.add(new SecondaryListAdapter.DataTree<>(String.valueOf(0), nestedListData));
        }
    }

    /**
     * Durations of 60 seconds or more are shown as whole minutes with the remainder dropped, so
     * 150 gives 2 minutes and 59 gives 59 seconds.
     */
    private String getLateTime(int lateTime) {
        if (lateTime >= 60) {
            int minute = lateTime / 60;
            return minute + "分钟";
        } else
            return lateTime + "秒";
    }

    /**
     * 添加日期列表（日期、星期与打卡时间）
     *
     * @param timestamps 时间戳（秒）
     */
    private void addData(List<Integer> timestamps) {
        if (timestamps != null) {
            List<SubData> nestedListData = new ArrayList<>();
            for (int i = 0; i < timestamps.size(); i++) {
                StringBuffer buffer = new StringBuffer();
                // Widened to long before the multiply by 1000, so the millisecond value cannot
                // overflow.
                long mSecond = timestamps.get(i);
                // The punch time, formatted from the raw seconds, follows the date and weekday
                // with no separator.
                String punchTime = TimeUtils.getPunchTime(mSecond);
                buffer.append(TimeUtils.getDataString_1(new Date(mSecond * 1000)))
                        .append(" (" + TimeUtils.getWeek(mSecond * 1000) + ")")
                        .append(punchTime);
                SubData subData = new SubData(buffer.toString(), "");
                nestedListData.add(subData);
            }
            datas.add(new SecondaryListAdapter.DataTree<>(String.valueOf(0), nestedListData));
        }
    }

    /**
     * Builds the count followed by the total duration; (3, 150) gives 3 times with a total of 2
     * minutes, and an exception leaves the empty string.
     */
    private String getRealSubTitle(int lateCount, int lateTime) {
        String str = "";
        try {
            str = lateCount + "次，共" + getLateTime(lateTime);
        } catch (Exception e) {
        }
        return str;
    }


    @OnClick(R.id.iv_return)
    public void back() {
        finish();
    }

    @Override
    protected IView createView() {
        return null;
    }

    public void bindTopView() {
        // Profile fields come from stored preferences with empty text as the fallback; the post
        // line joins department and post with a hyphen.
        headPicUrl = (String) SPUtil.get(this, "headPicUrl", "");
        tv_user_name.setText((String) SPUtil.get(this, "name", ""));
        tv_user_post.setText((String) SPUtil.get(this, "departmentName", "") + "-" + (String) SPUtil.get(this, "post", ""));
        tv_company_name.setText((String) SPUtil.get(this, "enterpriseName", ""));
        getBitmapFromNet();
    }

    private void getBitmapFromNet() {

        // A null or empty address is passed on as an empty string to the same Glide binder.
        if (headPicUrl != null && !headPicUrl.equals("")) {
            UploadIMG.bindImageByGlide(this, circlePhotoView, headPicUrl);
        } else {
            UploadIMG.bindImageByGlide(this, circlePhotoView, "");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a month request still in flight so its success callback cannot bind views that
        // are about to be released.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
        // Runs after super.onDestroy; the lists and views are nulled here, so no bind may run
        // after this point.
        datas.clear();
        datas = null;
        recyclerView = null;
        titleBeans.clear();
        titleBeans = null;
        tvCurrentDate = null;
        ivAfter = null;
    }
}
