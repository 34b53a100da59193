/*
 * Lays out a header of weekday names over a ViewPager whose MonthAdapter creates one 6 x 7 page of
 * DayView cells per month between the start and end months from Constant. A pager position
 * converts to a year and month through CalendarUtil, and each page is filled from monthDatas once
 * refreshThatMonth has given that month, or else from a plain grid without attendance. The
 * selected day lives in selectDate, shared by all pages; after it changes, refreshSelect has every
 * held cell recolour itself. init must run after setInitDate and setSingleDate; before it,
 * lastMonth, nextMonth and toSpecifyDate do nothing, while data from refreshThatMonth is kept for
 * later.
 */
package com.alreza.yunmaiattence.widget.calander;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alreza.yunmaiattence.bean.DateBean;
import com.alreza.yunmaiattence.impl.OnPagerChangeListener;
import com.alreza.yunmaiattence.impl.OnSingleChooseListener;
import com.alreza.yunmaiattence.util.CalendarUtil;
import com.alreza.yunmaiattence.util.Constant;

import java.util.List;

/**
 * Month calendar: a row of weekday names above a ViewPager with one page per month, from
 * Constant.getStartDate() to Constant.getEndDate(). A page is six weeks of day cells (see
 * CalendarUtil.getMonthDate); days with attendance get a dot, red for missed punches, orange for
 * late or early, green otherwise. One day is selected at a time.
 * Use: setInitDate("yyyy.M").setSingleDate("yyyy.M.d").init(), then refreshThatMonth with each
 * month's data.
 */
public class CalendarView extends LinearLayout {

    /**
     * Sunday first, matching SolarUtil, where weekday 0 is Sunday and so column 0 of each row.
     */
    private static final String[] WEEK_NAMES = new String[]{"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Six rows of seven columns hold the 42 cells CalendarUtil.getMonthDate gives; cell (row,
     * column) shows index row * 7 + column.
     */
    private static final int ROWS = 6;
    private static final int COLUMNS = 7;

    private int textColor = Color.parseColor("#333333");
    private int otherMonthColor = Color.parseColor("#cccccc");
    private int todayColor = Color.parseColor("#287cdf");
    private int selectColor = Color.parseColor("#287cdf");
    /**
     * Dot colours, checked in getMarkColor in the order leak, then late or early, then normal.
     */
    private int normalColor = Color.parseColor("#2ecc71");
    private int lateColor = Color.parseColor("#f39c12");
    private int leakColor = Color.parseColor("#e74c3c");

    private ViewPager viewPager;
    private MonthAdapter monthAdapter;

    /**
     * {year, month} of pager position 0, read from Constant in init.
     */
    private int[] startDate;
    /**
     * {year, month} of the last page; the page count is its position plus one.
     */
    private int[] endDate;
    /**
     * {year, month, day}, read once in init.
     */
    private int[] today;
    /**
     * {year, month} of the first page shown.
     */
    private int[] initDate;
    /**
     * {year, month, day} of the selected day.
     */
    private int[] selectDate;

    /**
     * Month data given by refreshThatMonth, by position. Months not given yet show plain days.
     */
    private SparseArray<List<DateBean>> monthDatas = new SparseArray<>();
    /**
     * Positions refreshed as the current month: their days after today get no mark.
     */
    private SparseBooleanArray currentMonths = new SparseBooleanArray();
    /**
     * Pages the pager holds now, by position.
     */
    private SparseArray<LinearLayout> pages = new SparseArray<>();

    /**
     * Last state from onPageScrollStateChanged; instantiateItem and onPageSelected hide the side
     * pages only while it is idle.
     */
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    private OnPagerChangeListener pagerChangeListener;
    private OnSingleChooseListener singleChooseListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout weekLayout = new LinearLayout(context);
        weekLayout.setOrientation(HORIZONTAL);
        for (String weekName : WEEK_NAMES) {
            TextView weekView = new TextView(context);
            weekView.setGravity(Gravity.CENTER);
            weekView.setText(weekName);
            weekView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            weekView.setTextColor(Color.parseColor("#999999"));
            // Equal weights give the seven names equal widths, lined up with the seven day columns
            // below.
            weekLayout.addView(weekView, new LinearLayout.LayoutParams(0, dp(32), 1));
        }
        addView(weekLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        viewPager = new ViewPager(context);
        // A view id lets the ViewPager save and restore its current page.
        viewPager.setId(View.generateViewId());
        // The pager height is fixed at six 44 dp rows; each page splits it with equal weights, so
        // a row is 44 dp tall.
        addView(viewPager, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(44) * ROWS));
    }

    public void setOnPagerChangeListener(OnPagerChangeListener pagerChangeListener) {
        this.pagerChangeListener = pagerChangeListener;
    }

    public void setOnSingleChooseListener(OnSingleChooseListener singleChooseListener) {
        this.singleChooseListener = singleChooseListener;
    }

    /**
     * @param date month of the first page, "yyyy.M"
     */
    public CalendarView setInitDate(String date) {
        // E.g. "2024.3" gives {2024, 3}.
        initDate = parseDate(date);
        return this;
    }

    /**
     * @param date the day selected at first, "yyyy.M.d"
     */
    public CalendarView setSingleDate(String date) {
        // Expects year, month and day, as isChosen compares all three.
        selectDate = parseDate(date);
        return this;
    }

    /**
     * Builds the month pages and shows the init month. No page change is reported for it.
     */
    public void init() {
        startDate = Constant.getStartDate();
        endDate = Constant.getEndDate();
        today = CalendarUtil.getCurrentDate();
        if (initDate == null) {
            // Without setInitDate the first page is today's month.
            initDate = new int[]{today[0], today[1]};
        }
        if (selectDate == null) {
            // Without setSingleDate the 1st of the init month is selected.
            selectDate = new int[]{initDate[0], initDate[1], 1};
        }
        monthAdapter = new MonthAdapter();
        viewPager.setAdapter(monthAdapter);
        // E.g. start 2023.11 and init 2024.2 give position 3.
        int initPosition = CalendarUtil.dateToPosition(initDate[0], initDate[1], startDate[0], startDate[1]);
        // Clamped to existing pages, so a month before the start opens page 0 and one after the
        // end opens the last page.
        initPosition = Math.max(0, Math.min(initPosition, monthAdapter.getCount() - 1));
        // The listener is added after the first page is set, so opening reports no page change.
        viewPager.setCurrentItem(initPosition, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Any drag or settle shows all held pages so neighbours slide in visibly; back at
                // idle only the current one stays visible.
                scrollState = state;
                showCurrentPageOnly(state == ViewPager.SCROLL_STATE_IDLE);
            }

            @Override
            public void onPageSelected(int position) {
                // A jump made with setCurrentItem(position, false), as lastMonth and nextMonth do,
                // arrives here while idle, and the new page is then made the only visible one.
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    showCurrentPageOnly(true);
                }
                // 切换月份后默认选中该月1号
                int[] date = CalendarUtil.positionToDate(position, startDate[0], startDate[1]);
                // The old circle on the previous page is cleared by refreshSelect, which walks
                // every held page.
                selectDate = new int[]{date[0], date[1], 1};
                refreshSelect();
                if (pagerChangeListener != null) {
                    // The listener gets its own array, so changing it does not touch selectDate.
                    pagerChangeListener.onPagerChanged(new int[]{date[0], date[1], 1}, position);
                }
            }
        });
    }

    /**
     * While the pager rests, the pages it keeps beside the shown one are made invisible, so only
     * the shown month can be seen or tapped; while it scrolls all pages are visible.
     */
    private void showCurrentPageOnly(boolean onlyCurrent) {
        for (int i = 0; i < pages.size(); i++) {
            // Keys are pager positions; e.g. with pages 4, 5 and 6 held and 5 current, 4 and 6
            // turn invisible while idle.
            boolean visible = !onlyCurrent || pages.keyAt(i) == viewPager.getCurrentItem();
            pages.valueAt(i).setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    public void lastMonth() {
        int position = viewPager.getCurrentItem();
        // No wrap-around: on the first page nothing happens, and the jump is not animated.
        if (position > 0) {
            viewPager.setCurrentItem(position - 1, false);
        }
    }

    public void nextMonth() {
        int position = viewPager.getCurrentItem();
        // The adapter check also keeps this a no-op before init.
        if (monthAdapter != null && position < monthAdapter.getCount() - 1) {
            viewPager.setCurrentItem(position + 1, false);
        }
    }

    /**
     * Shows monthDays (from CalendarUtil.getMonthDate) on the page at position.
     *
     * @param isCurrentMonth the days after today get no attendance mark
     */
    public void refreshThatMonth(int position, List<DateBean> monthDays, boolean isCurrentMonth) {
        // Stored even when the page is not built yet; instantiateItem reads it when the pager
        // creates that page.
        monthDatas.put(position, monthDays);
        currentMonths.put(position, isCurrentMonth);
        LinearLayout page = pages.get(position);
        // Only a page the pager holds now is rebound at once.
        if (page != null) {
            bindPage(page, position);
        }
    }

    /**
     * Turns to the month of the date and selects that day. The choose listener is not called.
     */
    public void toSpecifyDate(int year, int month, int day) {
        if (monthAdapter == null) {
            return;
        }
        int position = CalendarUtil.dateToPosition(year, month, startDate[0], startDate[1]);
        // A date outside the page range leaves the page as it is; the selection is still set
        // below.
        if (position >= 0 && position < monthAdapter.getCount() && position != viewPager.getCurrentItem()) {
            viewPager.setCurrentItem(position, false);
        }
        // Set after setCurrentItem because a page change moves the selection to the 1st in
        // onPageSelected; the page listener has then already been told day 1.
        selectDate = new int[]{year, month, day};
        refreshSelect();
    }

    private void refreshSelect() {
        // Every held page is redrawn, not only the current one, so a circle left on a neighbour
        // page is cleared.
        for (int i = 0; i < pages.size(); i++) {
            LinearLayout page = pages.valueAt(i);
            for (int row = 0; row < page.getChildCount(); row++) {
                ViewGroup rowLayout = (ViewGroup) page.getChildAt(row);
                for (int column = 0; column < rowLayout.getChildCount(); column++) {
                    ((DayView) rowLayout.getChildAt(column)).updateState();
                }
            }
        }
    }

    /**
     * The fallback grid has no attendance and is built anew on each call, not stored.
     */
    private List<DateBean> getMonthDays(int position) {
        List<DateBean> monthDays = monthDatas.get(position);
        if (monthDays == null) {
            int[] date = CalendarUtil.positionToDate(position, startDate[0], startDate[1]);
            monthDays = CalendarUtil.getMonthDate(date[0], date[1], null);
        }
        return monthDays;
    }

    /**
     * Pages hold rows and rows hold DayViews; bindPage and refreshSelect depend on this exact
     * nesting.
     */
    private LinearLayout createPage() {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(VERTICAL);
        for (int row = 0; row < ROWS; row++) {
            LinearLayout rowLayout = new LinearLayout(getContext());
            rowLayout.setOrientation(HORIZONTAL);
            for (int column = 0; column < COLUMNS; column++) {
                DayView dayView = new DayView(getContext());
                dayView.setOnClickListener(dayClickListener);
                rowLayout.addView(dayView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            page.addView(rowLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
        return page;
    }

    private void bindPage(LinearLayout page, int position) {
        List<DateBean> monthDays = getMonthDays(position);
        // SparseBooleanArray gives false for positions never refreshed.
        boolean isCurrentMonth = currentMonths.get(position);
        for (int row = 0; row < ROWS; row++) {
            ViewGroup rowLayout = (ViewGroup) page.getChildAt(row);
            for (int column = 0; column < COLUMNS; column++) {
                int index = row * COLUMNS + column;
                DayView dayView = (DayView) rowLayout.getChildAt(column);
                // Cells beyond the list's size get null and stay blank; a full grid has 42
                // entries, one per cell.
                dayView.bind(index < monthDays.size() ? monthDays.get(index) : null, isCurrentMonth);
            }
        }
    }

    private OnClickListener dayClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            DateBean date = ((DayView) v).date;
            // Taps on leading or trailing days of neighbour months are ignored; bind also makes
            // those cells non-clickable.
            if (date == null || date.getType() != DateBean.TYPE_CURRENT_MONTH) {
                return;
            }
            // clone gives selectDate its own array, apart from the bean.
            selectDate = date.getSolar().clone();
            refreshSelect();
            if (singleChooseListener != null) {
                singleChooseListener.onSingleChoose(v, date);
            }
        }
    };

    /**
     * "yyyy.M" or "yyyy.M.d" to {year, month} or {year, month, day}.
     */
    private static int[] parseDate(String date) {
        // Split on a literal dot; e.g. "2024.3.15" gives {2024, 3, 15}, and a part that is not a
        // number throws NumberFormatException.
        String[] parts = date.split("\\.");
        int[] result = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = Integer.parseInt(parts[i].trim());
        }
        return result;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 2.5 dp at density 3 is 7.5, which becomes 8.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class MonthAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Both end months count: start 2023.11 and end 2024.2 give 3 + 1 = 4 pages.
            return CalendarUtil.dateToPosition(endDate[0], endDate[1], startDate[0], startDate[1]) + 1;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page is its own key, since instantiateItem returns the view itself.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            LinearLayout page = createPage();
            bindPage(page, position);
            // Registered so refreshThatMonth, refreshSelect and showCurrentPageOnly reach it until
            // destroyItem removes it.
            pages.put(position, page);
            // A neighbour built while the pager rests starts hidden, matching showCurrentPageOnly.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE && position != viewPager.getCurrentItem()) {
                page.setVisibility(INVISIBLE);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removing the key keeps refreshSelect and refreshThatMonth off a page that is no
            // longer attached.
            pages.remove(position);
            container.removeView((View) object);
        }
    }

    /**
     * Day cell: the day number, a circle behind it when selected and a dot below it for the
     * day's attendance.
     */
    private class DayView extends TextView {
        private DateBean date;
        private boolean isCurrentMonth;
        private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        DayView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }

        void bind(DateBean date, boolean isCurrentMonth) {
            this.date = date;
            this.isCurrentMonth = isCurrentMonth;
            // Only the day part of {year, month, day} is shown; a null cell is blank.
            setText(date == null ? "" : String.valueOf(date.getSolar()[2]));
            // Cells of other months and empty cells cannot be tapped.
            setClickable(date != null && date.getType() == DateBean.TYPE_CURRENT_MONTH);
            updateState();
        }

        /**
         * Sets the number's colour for the selection and redraws the circle and dot.
         */
        void updateState() {
            if (date == null) {
                return;
            }
            int[] solar = date.getSolar();
            // The selected state is kept in step with the drawn circle.
            setSelected(isChosen());
            // Selection wins over the other colours, and days of other months stay grey even when
            // they are today.
            if (isChosen()) {
                setTextColor(Color.WHITE);
            } else if (date.getType() != DateBean.TYPE_CURRENT_MONTH) {
                setTextColor(otherMonthColor);
            } else if (isToday(solar)) {
                setTextColor(todayColor);
            } else {
                setTextColor(textColor);
            }
            invalidate();
        }

        private boolean isChosen() {
            int[] solar = date.getSolar();
            // Only days of the page's own month can be chosen, so the same date shown grey on a
            // neighbouring page gets no circle.
            return selectDate != null && date.getType() == DateBean.TYPE_CURRENT_MONTH
                    && solar[0] == selectDate[0] && solar[1] == selectDate[1] && solar[2] == selectDate[2];
        }

        private boolean isToday(int[] solar) {
            return today != null && solar[0] == today[0] && solar[1] == today[1] && solar[2] == today[2];
        }

        /**
         * Colour of the attendance dot, 0 for none.
         */
        private int getMarkColor() {
            if (date.getType() != DateBean.TYPE_CURRENT_MONTH) {
                return 0;
            }
            // On a page refreshed as the current month, days after today get no dot; e.g. with
            // today the 10th, the 11th stays blank even with data.
            if (isCurrentMonth && today != null && date.getSolar()[2] > today[2]) {
                return 0;
            }
            // The order sets priority: a day with both a missed punch and a late one shows red.
            if (date.getLeakeCount() > 0) {
                return leakColor;
            }
            if (date.getLateCount() > 0 || date.getLeaveEarlyCount() > 0) {
                return lateColor;
            }
            if (date.getPunchCount() > 0) {
                return normalColor;
            }
            return 0;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (date == null) {
                super.onDraw(canvas);
                return;
            }
            float centerX = getWidth() / 2f;
            float centerY = getHeight() / 2f;
            boolean selected = isChosen();
            if (selected) {
                paint.setColor(selectColor);
                // Radius is 17 dp, shrunk to half the smaller side on small cells so the circle
                // stays inside.
                canvas.drawCircle(centerX, centerY, Math.min(Math.min(centerX, centerY), dp(17)), paint);
            }
            // The text is drawn after the circle so the white number sits on top of it.
            super.onDraw(canvas);
            int markColor = getMarkColor();
            if (markColor != 0) {
                // On the selected circle the dot is white so it stays visible.
                paint.setColor(selected ? Color.WHITE : markColor);
                // Placed 11 dp below the centre, under the number, with a 2.5 dp radius.
                canvas.drawCircle(centerX, centerY + dp(11), dp(2.5f), paint);
            }
        }
    }
}
