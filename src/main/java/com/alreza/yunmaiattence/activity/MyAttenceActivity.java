/*
 * Shows the signed-in user's monthly attendance as a swipeable calendar, from the month given by
 * Constant.getStartDate() up to today's month, with the shift, punch counts and punch list for one
 * day shown below it. Name, department, post and avatar come from values stored through SPUtil.
 * The first time each month's page is shown, its grid is fetched by page position; if the request
 * fails, CalendarUtil.getMonthDate builds the grid with null attendance instead. Either way the
 * grid is kept in the MyAttenceDataCache singleton, so later visits skip the network. Page changes
 * and day taps from CalendarView both end in bindBottomData, which refills the list shared with
 * the adapter.
 */
package com.alreza.yunmaiattence.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alreza.common_base.base.BaseActivity;
import com.alreza.common_base.base.IPresenter;
import com.alreza.common_base.base.IView;
import com.alreza.common_base.util.SPUtil;
import com.alreza.common_base.util.widgetUtils.CantScrollLinearManager;
import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.adapter.MyAttenceAdapter;
import com.alreza.yunmaiattence.bean.DateBean;
import com.alreza.yunmaiattence.bean.MyAttenceBean;
import com.alreza.yunmaiattence.impl.OnPagerChangeListener;
import com.alreza.yunmaiattence.impl.OnSingleChooseListener;
import com.alreza.yunmaiattence.net.AttenceRetrofitFactory;
import com.alreza.yunmaiattence.net.BaseObserver;
import com.alreza.yunmaiattence.net.NetApi;
import com.alreza.yunmaiattence.util.CalendarUtil;
import com.alreza.yunmaiattence.util.Constant;
import com.alreza.yunmaiattence.util.MyAttenceDataCache;
import com.alreza.yunmaiattence.util.SolarUtil;
import com.alreza.yunmaiattence.util.UploadIMG;
import com.alreza.yunmaiattence.widget.calander.CalendarView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives page changes and day taps from the calendar itself. No presenter or view is created, so
 * every request and every callback is handled here.
 */
public class MyAttenceActivity extends BaseActivity implements OnPagerChangeListener, OnSingleChooseListener {
    @BindView(R.id.cv)
    CalendarView calendarView;

    /**
     * Backing list handed to MyAttenceAdapter. bindBottomData clears and refills this same
     * instance, so assigning a new list here would leave the adapter showing the old one.
     */
    private List<DateBean.PunchTimeMacTypeBean> list = new ArrayList<>();
    private MyAttenceAdapter attenceAdapter;

    @BindView(R.id.tv_today_status)
    TextView tv_today_status;
    @BindView(R.id.tv_today_work_type)
    TextView tv_today_work_type;
    @BindView(R.id.recy_today_attence)
    RecyclerView recyclerView;
    @BindView(R.id.tv_current_date)
    TextView tv_current_date;
    @BindView(R.id.iv_next_month)
    ImageView iv_next_month;
    @BindView(R.id.iv_headPic)
    ImageView iv_headPic;
    @BindView(R.id.iv_last_month)
    ImageView iv_last_month;
    @BindView(R.id.tv_top_work_type)
    TextView tv_top_work_type;
    @BindView(R.id.tv_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_msg)
    TextView tv_user_msg;

    /**
     * Page index of today's month, found with CalendarUtil.dateToPosition relative to the start
     * date and set in viewInit. A page equal to it counts as the current month, and the next-month
     * arrow is hidden there.
     */
    int currentPosition;

    /**
     * Read from SPUtil in viewInit, defaulting to -1, and sent with every month request.
     */
    private int enterpriseId;
    private int jobNumber;

    private static final String TAG = "MyAttenceActivity";
    /**
     * Today as {year, month, day}, taken once when the activity is created. The month is 1-based:
     * it is shown directly as year.month and reduced by one before SolarUtil calls.
     */
    int[] cDate = CalendarUtil.getCurrentDate();
    /**
     * Every month request, the first and those made on page change, so onDestroy can cancel the
     * ones still in flight.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected IView createView() {
        return null;
    }

    @Override
    protected boolean showsTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_attence;
    }

    @Override
    protected void initData() {
        // The screen opens on the current month, where onPagerChanged also hides this arrow.
        iv_next_month.setVisibility(View.INVISIBLE);
        tv_user_name.setText((String) SPUtil.get(this, "name", ""));
        // Shown as department-post; missing values fall back to empty strings, which leaves just
        // "-".
        tv_user_msg.setText(((String) SPUtil.get(this, "departmentName", "")) + "-" + ((String) SPUtil.get(this, "post", "")));
        getBitmapFromNet();
        viewInit();
    }

    public void getBitmapFromNet() {
        String url = (String) SPUtil.get(this, "headPicUrl", "");
        // A missing or empty stored URL shows the bundled default avatar and skips the network
        // load.
        if (url == null || url.equals("")) {
            iv_headPic.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.default_head_icon));
        } else {
            // 用glide加载头像
            UploadIMG.bindImageByGlide(this, iv_headPic, url);
        }
    }

    @OnClick(R.id.iv_last_month)
    public void lastMonth() {
        calendarView.lastMonth();
    }

    @OnClick(R.id.tv_month_all)
    public void monthTotalStatus() {
        startActivity(new Intent(this, MonthTotalActivity.class));
    }

    @OnClick(R.id.iv_next_month)
    public void nextMonth() {
        calendarView.nextMonth();
    }

    @Override
    protected void onDestroy() {
        // Cancel the month requests before teardown so their callbacks don't run against views
        // that are being released.
        disposables.dispose();
        super.onDestroy();
        list.clear();
        list = null;
        tv_current_date = null;
        attenceAdapter = null;
        tv_today_status = null;
        tv_today_work_type = null;
        tv_top_work_type = null;
        calendarView = null;
        recyclerView = null;
        // The cache is a singleton keyed by page position. Clearing it makes the next opening of
        // this screen fetch its months again.
        MyAttenceDataCache.getInstance().clear();
    }

    /**
     * 左右滑动月份时回调：根据位置显示或隐藏上一个月、下一个月按钮，然后更新该月的考勤状态
     */
    @Override
    public void onPagerChanged(int[] date, int position) {
        // The next-month arrow hides on the current month's page and the previous-month arrow on
        // page 0, the start month; both come back on any other page.
        if (position == currentPosition) {
            iv_next_month.setVisibility(View.INVISIBLE);
        } else {
            if (iv_next_month.getVisibility() == View.INVISIBLE) {
                iv_next_month.setVisibility(View.VISIBLE);
            }
        }
        if (position == 0) {
            iv_last_month.setVisibility(View.INVISIBLE);
        } else {
            if (iv_last_month.getVisibility() == View.INVISIBLE) {
                iv_last_month.setVisibility(View.VISIBLE);
            }
        }
        Log.e(TAG, "onPagerChanged: " + position);
        tv_current_date.setText(date[0] + "." + date[1]);
        // The grid stored for this page, or null if it has not been loaded since the cache was
        // last cleared.
        List<DateBean> list = MyAttenceDataCache.getInstance().get(position);
        if (list == null) {
            Log.e(TAG, "onPagerChanged: " + "==null");
            // 先从网络获取月打卡状态数据
            int[] date1 = CalendarUtil.positionToDate(position, Constant.getStartDate()[0], Constant.getStartDate()[1]);
            NetApi.toSubscribe(AttenceRetrofitFactory.getInstance().API().getMyAttenceMonthData(jobNumber, enterpriseId,
                    date1[0], date1[1]), new BaseObserver<List<MyAttenceBean>>(this) {
                @Override
                public void onDispose(Disposable d) {
                    disposables.add(d);
                }

                @Override
                protected void onFailure(Throwable e) {
                    // On failure the month is still drawn from its dates alone, with no
                    // attendance. It is cached too, so later visits to it do not retry.
                    List<DateBean> localData = CalendarUtil.getMonthDate(date[0], date[1], null);
                    // The last argument is true only for the current month's page.
                    if (position == currentPosition) {// 如果是当前月
                        calendarView.refreshThatMonth(position, localData, true);
                    } else {
                        calendarView.refreshThatMonth(position, localData, false);
                    }
                    MyAttenceDataCache.getInstance().put(position, localData);
                    // Deferred through post so the selection and binding run after the current UI
                    // work, including this refresh.
                    calendarView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (position == currentPosition) {
                                calendarView.toSpecifyDate(date[0], date[1], cDate[2]);
                                // Index of today in the grid: the day plus the offset from
                                // SolarUtil.getFirstWeekOfMonth (called with a 0-based month),
                                // minus one. With offset 3 and day 10 that is cell 12.
                                DateBean dateBean = localData.get(cDate[2] + SolarUtil.getFirstWeekOfMonth(date[0], date[1] - 1) - 1);
                                bindBottomData(dateBean);
                            } else {
                                // Other months show the 1st: the same formula with day 1 reduces
                                // to the offset itself, e.g. cell 3.
                                bindBottomData(localData.get(SolarUtil.getFirstWeekOfMonth(date[0], date[1] - 1)));
                            }
                        }
                    });
                }

                @Override
                protected void onSuccess(List<MyAttenceBean> list) {
                    // Merges the returned attendance records into the month's DateBean list that
                    // the calendar draws.
                    List<DateBean> monthDate = CalendarUtil.getMonthDate(date[0], date[1], list);
                    if (position == currentPosition) {// 如果是当前月
                        calendarView.refreshThatMonth(position, monthDate, true);
                    } else {
                        calendarView.refreshThatMonth(position, monthDate, false);
                    }
                    // Success and failure both fill the cache for this position, after the
                    // calendar is refreshed.
                    MyAttenceDataCache.getInstance().put(position, monthDate);
                    calendarView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (position == currentPosition) {
                                calendarView.toSpecifyDate(date[0], date[1], cDate[2]);
                                DateBean dateBean = monthDate.get(cDate[2] + SolarUtil.getFirstWeekOfMonth(date[0], date[1] - 1) - 1);
                                bindBottomData(dateBean);
                            } else {
                                bindBottomData(monthDate.get(SolarUtil.getFirstWeekOfMonth(date[0], date[1] - 1)));
                            }
                        }
                    });
                }
            });
        } else {
            Log.e(TAG, "onPagerChanged: " + "！=null");
            // Cached month: no request is made; the calendar is redrawn from the stored list and
            // the bottom panel is bound again.
            if (position == currentPosition) {
                calendarView.refreshThatMonth(position, list, true);
            } else {
                calendarView.refreshThatMonth(position, list, false);
            }
            calendarView.post(new Runnable() {
                @Override
                public void run() {
                    if (position == currentPosition) {
                        calendarView.toSpecifyDate(cDate[0], cDate[1], cDate[2]);
                        DateBean dateBean = list.get(cDate[2] + SolarUtil.getFirstWeekOfMonth(date[0], date[1] - 1) - 1);
                        bindBottomData(dateBean);
                    } else {
                        bindBottomData(list.get(SolarUtil.getFirstWeekOfMonth(date[0], date[1] - 1)));
                    }
                }
            });
        }
    }

    @Override
    public void onSingleChoose(View v, DateBean date) {
        // The header takes the tapped day's own year and month from getSolar().
        tv_current_date.setText(date.getSolar()[0] + "." + date.getSolar()[1]);
        bindBottomData(date);
    }

    public void viewInit() {
        // Listeners are attached before init() so any callback raised during setup already reaches
        // this activity.
        calendarView.setOnPagerChangeListener(this);
        calendarView.setOnSingleChooseListener(this);
        tv_current_date.setText(cDate[0] + "." + cDate[1]);
        //自定义日历初始化方案
        calendarView.setInitDate(cDate[0] + "." + cDate[1])
                .setSingleDate(cDate[0] + "." + cDate[1] + "." + cDate[2]).init();

        enterpriseId = (int) SPUtil.get(this, "enterpriseId", -1);
        jobNumber = (int) SPUtil.get(this, "jobNumber", -1);
        // Set before the request below, whose callbacks use it both as the cache key and as the
        // page to refresh.
        currentPosition = CalendarUtil.dateToPosition(cDate[0], cDate[1], Constant.getStartDate()[0], Constant.getStartDate()[1]);
        //默认是当前月的考勤状态
        NetApi.toSubscribe(AttenceRetrofitFactory.getInstance().API().getMyAttenceMonthData(jobNumber, enterpriseId,
                cDate[0], cDate[1]), new BaseObserver<List<MyAttenceBean>>(this) {
            @Override
            protected void onFailure(Throwable e) {
                List<DateBean> monthDate = CalendarUtil.getMonthDate(cDate[0], cDate[1], null);
                // Same fallback as in onPagerChanged: a month drawn from dates only and cached.
                // The bottom panel is not bound on this path.
                calendarView.refreshThatMonth(currentPosition, monthDate, true);
                MyAttenceDataCache.getInstance().put(currentPosition, monthDate);
            }

            @Override
            public void onDispose(Disposable d) {
                disposables.add(d);
            }

            @Override
            protected void onSuccess(List<MyAttenceBean> list) {
                final List<DateBean> monthDate = CalendarUtil.getMonthDate(cDate[0], cDate[1], list);
                calendarView.refreshThatMonth(currentPosition, monthDate, true);
                MyAttenceDataCache.getInstance().put(currentPosition, monthDate);
                Log.e(TAG, "刚进去放进去 " + currentPosition);
                calendarView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Same day-plus-offset-minus-one index as in onPagerChanged, applied to
                        // today.
                        DateBean dateBean = monthDate.get(cDate[2] + SolarUtil.getFirstWeekOfMonth(cDate[0], cDate[1] - 1) - 1);
                        bindBottomData(dateBean);
                    }
                });
            }
        });
        recyclerView.setLayoutManager(new CantScrollLinearManager(this, LinearLayoutManager.VERTICAL, false));
        attenceAdapter = new MyAttenceAdapter(this, list);
        recyclerView.setAdapter(attenceAdapter);
    }

    @OnClick(R.id.tv_back)
    public void back() {
        finish();
    }

    //绑定传递过来的状态数据到布局上
    public void bindBottomData(DateBean tempBean) {
        // A null day empties all three labels and the punch list.
        if (tempBean != null) {
            // With no shift name, both shift labels are blanked rather than showing only the
            // prefix.
            if (tempBean.getShiftName() != null && !tempBean.getShiftName().equals("")) {
                tv_today_work_type.setText("班次：" + tempBean.getShiftName());
                tv_top_work_type.setText("班次：" + tempBean.getShiftName());
            } else {
                tv_today_work_type.setText("");
                tv_top_work_type.setText("");
            }
            tv_today_status.setText("今日打卡" + tempBean.getPunchCount() + "次，漏卡" + tempBean.getLeakeCount() + "次，迟到" + tempBean.getLateCount() + "次，早退" + tempBean.getLeaveEarlyCount() + "次");
            List<DateBean.PunchTimeMacTypeBean> data = tempBean.getPunchTimeMacType();
            if (data != null) {
                // Drops entries whose type is 未打卡. The i-- makes the loop check the same index
                // again, because the next entry shifts into it: for [A, 未打卡, 未打卡, B] both middle
                // entries go and [A, B] is left. This changes the DateBean's own list, so a bean
                // taken from a cached month loses these entries in the cache as well.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getPunchType().equals("未打卡")) {
                        data.remove(data.get(i));
                        i--;
                    }
                }
                if (list != null) {
                    list.clear();
                }
                // Clearing and adding on the same list keeps the adapter's reference valid before
                // it is told to redraw.
                list.addAll(data);
                attenceAdapter.notifyDataSetChanged();
            } else {
                list.clear();
                attenceAdapter.notifyDataSetChanged();
            }
        } else {
            tv_today_work_type.setText("");
            tv_top_work_type.setText("");
            tv_today_status.setText("");
            if (list != null) {
                list.clear();
            }
            attenceAdapter.notifyDataSetChanged();
        }
    }
}
