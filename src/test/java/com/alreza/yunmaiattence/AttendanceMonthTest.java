/*
 * Checks the attendance calendar and the month summary against punches the test writes straight
 * into the backend's store for one employee. seedAndSignIn works out today, the previous month and
 * their Mon-Fri days from the device clock. It adds the punches only once per JVM, because the
 * store outlives each test, then stores the sign-in and profile values the screens read. Each test
 * opens a screen, runs the main looper until the answer is shown, and reads the result through
 * helpers. These helpers walk the calendar's ViewPager pages, draw day cells onto a shadow canvas
 * to learn their dot colour, and collect the visible texts of list rows.
 */
package com.alreza.yunmaiattence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alreza.common_base.util.SPUtil;
import com.alreza.yunmaiattence.activity.MonthTotalActivity;
import com.alreza.yunmaiattence.activity.MyAttenceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import stub.backend.Store;

/**
 * The attendance calendar and the month summary, over punches seeded for employee 5 (孙七,
 * 1005) on past days: in the previous month one day each on time, late, early, missed and absent,
 * the other workdays on time (the sixth's off-duty punch from a machine of type 1); in this month the first past workday late, the others on time.
 */
@Config(qualifiers = "h2000dp")
public class AttendanceMonthTest extends AppTestSupport {

    /**
     * Job number of employee 5. The seeding check looks for punches under enterprise 1 with this
     * number, and the profile stores it so the screens ask for the same punches.
     */
    private static final int JOB_NUMBER = 1005;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1) comes first and Saturday (7) last;
     * date() reads it that way.
     */
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * Dot colours drawn under a day. The tests expect green for an on-time day, orange for a late
     * or early day, and red for a missed or absent day.
     */
    private static final int GREEN = Color.parseColor("#2ecc71");
    private static final int ORANGE = Color.parseColor("#f39c12");
    private static final int RED = Color.parseColor("#e74c3c");

    /** {year, month, day} of today and {year, month} of the previous month. */
    private int[] now;
    /**
     * Months are 1-based in both arrays, hence the +1 on Calendar.MONTH when they are filled.
     */
    private int[] prev;
    /** Workdays (Mon-Fri) of the previous month, and of this month before today. */
    private List<Integer> prevWork;
    /**
     * Today is left out because no punch is seeded for it. On the first of a month this list is
     * empty, which the tests guard against before indexing it.
     */
    private List<Integer> pastWork;

    /**
     * Kept so destroyCalendar can destroy the calendar screen; each test that opens one sets it.
     */
    private ActivityController<MyAttenceActivity> controller;

    @Before
    public void seedAndSignIn() {
        Calendar c = Calendar.getInstance();
        now = new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
        // Calendar.add carries the year: in January, prev becomes December of the year before.
        c.add(Calendar.MONTH, -1);
        prev = new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1};
        // 31 is only an upper bound; workdays caps it at the month's real length, so February
        // gives 28 or 29 days' worth.
        prevWork = workdays(prev, 31);
        // now[2] - 1 stops before today. On the first of the month this is 0, and the list is
        // empty.
        pastWork = workdays(now, now[2] - 1);
        // Locks the store that the backend also reads while serving requests, so the check and the
        // inserts below happen as one step.
        synchronized (backend().store()) {
            Store store = backend().store();
            boolean seeded = false;
            for (Store.Punch p : store.punches) {
                // Any punch of enterprise 1 with this job number means an earlier test in the same
                // JVM already seeded. Punches are therefore added once and never doubled.
                seeded |= p.enterpriseId == 1 && p.jobNumber == JOB_NUMBER;
            }
            if (!seeded) {
                Store.Employee e = store.employeeById(5);
                // Index i walks the previous month's workdays. 0 is on time, 1 late in at 09:12, 2
                // early out at 17:30, 3 has no out-punch, 4 has no punch at all, 5 is on time with
                // an out-punch of machine type 1, and the rest are on time.
                for (int i = 0; i < prevWork.size(); i++) {
                    int day = prevWork.get(i);
                    if (i == 1) {
                        // Arguments: in-hour, in-minute, in-type, then out-hour, out-minute,
                        // out-type.
                        punch(e, prev, day, 9, 12, 3, 18, 2, 3);
                    } else if (i == 2) {
                        punch(e, prev, day, 8, 50, 3, 17, 30, 4);
                    } else if (i == 3) {
                        // An out-hour of -1 makes punch() skip the off-duty punch, which the
                        // screens count as missed.
                        punch(e, prev, day, 8, 58, 3, -1, 0, 0);
                    } else if (i != 4) {
                        punch(e, prev, day, 8, 55, 3, 18, 5, i == 5 ? 1 : 4);
                    }
                }
                for (int i = 0; i < pastWork.size(); i++) {
                    // Only the first past workday of this month comes in at 09:05, five minutes
                    // late. The others come in at 09:00 sharp, which still counts as on time.
                    punch(e, now, pastWork.get(i), 9, i == 0 ? 5 : 0, 3, 18, 0, 3);
                }
            }
        }
        // What HomeFragment stores from the profile of employee 5.
        loggedIn(1, 5);
        // Header values: the calendar shows name and department-post from these keys.
        SPUtil.put(context(), "name", "孙七");
        SPUtil.put(context(), "departmentName", "研发部");
        SPUtil.put(context(), "post", "研发经理");
        // jobNumber selects whose punches are requested; withoutTheProfileBothScreensStayEmpty
        // clears it so the request goes out with -1.
        SPUtil.put(context(), "jobNumber", JOB_NUMBER);
        SPUtil.put(context(), "enterpriseName", "云脉科技有限公司");
    }

    @After
    public void destroyCalendar() {
        // MyAttenceDataCache lives as long as the process; onDestroy clears it.
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void calendarMarksPunchedDaysAndShowsTheTappedDay() {
        MyAttenceActivity a = openCalendar();
        // The label is year, a dot and the month with no padding.
        assertEquals(now[0] + "." + now[1], text(a, R.id.tv_current_date));
        assertEquals("孙七", text(a, R.id.tv_name));
        assertEquals("研发部-研发经理", text(a, R.id.tv_user_msg));
        // Today has no punch yet: nothing counts as missed and its "未打卡" rows are dropped.
        String shift = isWorkday(now, now[2]) ? "班次：正常班" : "";
        // On a weekend today both shift labels are empty; on a workday they name the normal shift.
        assertEquals(shift, text(a, R.id.tv_today_work_type));
        assertEquals(shift, text(a, R.id.tv_top_work_type));
        assertEquals("今日打卡0次，漏卡0次，迟到0次，早退0次", text(a, R.id.tv_today_status));
        assertEquals(0, punchRows(a).size());
        for (int i = 0; i < pastWork.size(); i++) {
            // Only the first past workday is orange, because it holds the 09:05 punch; every other
            // past workday is green.
            assertEquals("day " + pastWork.get(i), i == 0 ? ORANGE : GREEN, mark(dayCell(a, pastWork.get(i))));
        }
        // Today has no punch, so no dot is drawn under it.
        assertEquals(0, mark(dayCell(a, now[2])));

        // Moves back one month and waits until that month's first workday shows a dot, which means
        // its data has arrived.
        showPreviousMonth(a);
        assertEquals(prev[0] + "." + prev[1], text(a, R.id.tv_current_date));
        // restDay is the first Saturday or Sunday of the month. Tapping it shows an empty shift,
        // zero counts and no rows.
        click(dayCell(a, restDay(prev)));
        assertEquals("", text(a, R.id.tv_today_work_type));
        assertEquals("今日打卡0次，漏卡0次，迟到0次，早退0次", text(a, R.id.tv_today_status));
        assertEquals(0, punchRows(a).size());
        assertEquals(0, mark(dayCell(a, restDay(prev))));
        // Follows the seeding order of the first six workdays: on time, late, early, missed,
        // absent, and on time with a type-1 out-punch.
        int[] expected = {GREEN, ORANGE, ORANGE, RED, RED, GREEN};
        for (int i = 0; i < expected.length; i++) {
            assertEquals("workday " + i, expected[i], mark(dayCell(a, prevWork.get(i))));
        }

        // The late day has two punches, one of them late. Both were made with machine type 3, so
        // both rows show the Wi-Fi name.
        click(dayCell(a, prevWork.get(1)));
        // Tapping a day leaves the month label unchanged.
        assertEquals(prev[0] + "." + prev[1], text(a, R.id.tv_current_date));
        assertEquals("班次：正常班", text(a, R.id.tv_today_work_type));
        assertEquals("班次：正常班", text(a, R.id.tv_top_work_type));
        assertEquals("今日打卡2次，漏卡0次，迟到1次，早退0次", text(a, R.id.tv_today_status));
        assertEquals(Arrays.asList(
                Arrays.asList("上班 9:00", "迟到", "打卡时间", "09:12", "Wi-Fi打卡：YunMai-Office"),
                Arrays.asList("下班 18:00", "打卡时间", "18:02", "Wi-Fi打卡：YunMai-Office")), punchRows(a));
    }

    @Test
    public void tappedDaysShowOnTimeEarlyMissedAndAbsentRows() {
        MyAttenceActivity a = openCalendar();
        showPreviousMonth(a);
        // The first workday's out-punch used type 4, so its row shows the place where a type-3 row
        // shows the Wi-Fi name.
        click(dayCell(a, prevWork.get(0)));
        assertEquals("今日打卡2次，漏卡0次，迟到0次，早退0次", text(a, R.id.tv_today_status));
        assertEquals(Arrays.asList(
                Arrays.asList("上班 9:00", "打卡时间", "08:55", "Wi-Fi打卡：YunMai-Office"),
                Arrays.asList("下班 18:00", "打卡时间", "18:05", "定位打卡：深圳市南山区科技园")), punchRows(a));
        // The same rows again: a punch from another kind of machine shows no place.
        click(dayCell(a, prevWork.get(5)));
        // Index 1 is the off-duty row. It ends at the time, with no place line after it.
        assertEquals(Arrays.asList("下班 18:00", "打卡时间", "18:05"), punchRows(a).get(1));

        click(dayCell(a, prevWork.get(2)));
        assertEquals("今日打卡2次，漏卡0次，迟到0次，早退1次", text(a, R.id.tv_today_status));
        // An out-punch at 17:30 gives the off-duty row an early mark, and the status line counts
        // one early leave.
        assertEquals(Arrays.asList("下班 18:00", "早退", "打卡时间", "17:30", "定位打卡：深圳市南山区科技园"), punchRows(a).get(1));

        click(dayCell(a, prevWork.get(3)));
        // A day without an off-duty punch counts one punch and one missed; the missed row holds
        // only its label and mark.
        assertEquals("今日打卡1次，漏卡1次，迟到0次，早退0次", text(a, R.id.tv_today_status));
        assertEquals(Arrays.asList(
                Arrays.asList("上班 9:00", "打卡时间", "08:58", "Wi-Fi打卡：YunMai-Office"),
                Arrays.asList("下班 18:00", "漏卡")), punchRows(a));

        click(dayCell(a, prevWork.get(4)));
        // The absent day still shows the normal shift, with both rows marked as missed.
        assertEquals("班次：正常班", text(a, R.id.tv_today_work_type));
        assertEquals("今日打卡0次，漏卡2次，迟到0次，早退0次", text(a, R.id.tv_today_status));
        assertEquals(Arrays.asList(Arrays.asList("上班 9:00", "漏卡"), Arrays.asList("下班 18:00", "漏卡")), punchRows(a));

        // Back to this month from the cache: today is selected again; its first past workday was late.
        click(a, R.id.iv_next_month);
        assertEquals(now[0] + "." + now[1], text(a, R.id.tv_current_date));
        // This month is the latest the arrows reach, so the next arrow turns INVISIBLE and keeps
        // its space.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.iv_next_month).getVisibility());
        assertTrue(dayCell(a, now[2]).isSelected());
        // Skipped on the first of the month, when no past workday exists yet.
        if (!pastWork.isEmpty()) {
            click(dayCell(a, pastWork.get(0)));
            assertEquals("今日打卡2次，漏卡0次，迟到1次，早退0次", text(a, R.id.tv_today_status));
            // Index 3 of the first row is the punch time, after the shift label, the late mark and
            // the punch-time caption.
            assertEquals("09:05", punchRows(a).get(0).get(3));
        }
    }

    @Test
    public void monthArrowsStopAtTheRange() {
        MyAttenceActivity a = openCalendar();
        // Six steps back are allowed. After the sixth, the back arrow hides.
        for (int back = 1; back <= 6; back++) {
            assertEquals(View.VISIBLE, a.findViewById(R.id.iv_last_month).getVisibility());
            click(a, R.id.iv_last_month);
            assertEquals(monthLabel(-back), text(a, R.id.tv_current_date));
            // Waits until the month shows at least one dot, so each month's request has answered
            // before the next click.
            waitFor("the month " + back + " back", () -> markedDays(a) > 0);
        }
        assertEquals(View.INVISIBLE, a.findViewById(R.id.iv_last_month).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_next_month).getVisibility());
        // On the way forward the label is checked right after each click, with no wait.
        for (int back = 5; back >= 0; back--) {
            click(a, R.id.iv_next_month);
            assertEquals(monthLabel(-back), text(a, R.id.tv_current_date));
        }
        assertEquals(View.INVISIBLE, a.findViewById(R.id.iv_next_month).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_last_month).getVisibility());

        // The summary goes back six months counting this one.
        MonthTotalActivity total = launch(MonthTotalActivity.class);
        // Six rows are the summary's headings: attendance days, rest days, late, early, missed and
        // absent.
        waitFor("this month's summary", () -> summaryRows(total).size() == 6);
        for (int back = 1; back <= 5; back++) {
            click(total, R.id.iv_before);
            String label = monthLabel(-back);
            waitFor(label, () -> label.equals(text(total, R.id.tv_current_date)));
            assertEquals(View.VISIBLE, total.findViewById(R.id.iv_after).getVisibility());
        }
        // A sixth tap on before changes nothing; the label stays five months back.
        click(total, R.id.iv_before);
        assertEquals(monthLabel(-5), text(total, R.id.tv_current_date));
        for (int back = 4; back >= 0; back--) {
            click(total, R.id.iv_after);
            String label = monthLabel(-back);
            waitFor(label, () -> label.equals(text(total, R.id.tv_current_date)));
        }
        // On the summary the after arrow goes GONE, unlike the calendar's INVISIBLE arrow.
        assertEquals(View.GONE, total.findViewById(R.id.iv_after).getVisibility());

        // A month that fails to load stays unselected, so the next tap on after goes to this month again.
        click(total, R.id.iv_before);
        waitFor("last month", () -> monthLabel(-1).equals(text(total, R.id.tv_current_date)));
        ConnectivityManager connectivity = (ConnectivityManager) total.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the tap only shows the network toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(total, R.id.iv_after);
        assertEquals("当前网络不可用，请检查网络", ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With the network restored, the same tap again aims at this month, because the failed
        // month never became the selected one.
        click(total, R.id.iv_after);
        waitFor("this month", () -> monthLabel(0).equals(text(total, R.id.tv_current_date)));
        assertEquals(View.GONE, total.findViewById(R.id.iv_after).getVisibility());
    }

    @Test
    public void summaryShowsTotalsAndDatesOfTheSamePunches() {
        MyAttenceActivity calendar = openCalendar();
        // The month-total link starts MonthTotalActivity. The test opens that screen from the
        // started intent, so its extras reach the screen as the app sent them.
        click(calendar, R.id.tv_month_all);
        Intent intent = started(calendar);
        assertEquals(MonthTotalActivity.class.getName(), intent.getComponent().getClassName());
        MonthTotalActivity a = launch(MonthTotalActivity.class, intent);
        waitFor("this month's summary", () -> summaryRows(a).size() == 6);
        assertEquals(now[0] + "." + now[1], text(a, R.id.tv_current_date));
        assertEquals(View.GONE, a.findViewById(R.id.iv_after).getVisibility());
        // Rest days count every non-workday up to and including today. For example, on Wednesday
        // the 10th of a month that began on a Monday, 8 of the 10 days are workdays, so rest is 2
        // and pastWork is 7.
        int restNow = now[2] - workdays(now, now[2]).size();
        // One five-minute late day when a past workday exists; otherwise every count is zero.
        assertEquals(Arrays.asList(
                Arrays.asList("出勤天数", pastWork.size() + "天"),
                Arrays.asList("休息天数", restNow + "天"),
                Arrays.asList("迟到", pastWork.isEmpty() ? "0次，共0秒" : "1次，共5分钟"),
                Arrays.asList("早退", "0次，共0秒"),
                Arrays.asList("漏卡", "0次"),
                Arrays.asList("旷工", "0天")), summaryRows(a));

        click(a, R.id.iv_before);
        waitFor("last month's summary", () -> (prev[0] + "." + prev[1]).equals(text(a, R.id.tv_current_date)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_after).getVisibility());
        // In the previous month, attendance leaves out only the absent day. Rest days are all days
        // minus workdays: 31 days with 22 workdays gives 21 attendance days and 9 rest days.
        int days = daysOf(prev);
        assertEquals(Arrays.asList(
                Arrays.asList("出勤天数", (prevWork.size() - 1) + "天"),
                Arrays.asList("休息天数", (days - prevWork.size()) + "天"),
                Arrays.asList("迟到", "1次，共12分钟"),
                Arrays.asList("早退", "1次，共30分钟"),
                Arrays.asList("漏卡", "1次"),
                Arrays.asList("旷工", "1天")), summaryRows(a));
        // The attendance count is drawn grey and the late count red.
        assertEquals(Color.parseColor("#777777"), subTitle(a, "出勤天数").getCurrentTextColor());
        assertEquals(Color.parseColor("#E74C3C"), subTitle(a, "迟到").getCurrentTextColor());

        for (String title : new String[]{"旷工", "漏卡", "早退", "迟到"}) {
            // Taps the row that holds each title, which lists that kind's dates under it.
            click((View) subTitle(a, title).getParent());
        }
        List<List<String>> rows = summaryRows(a);
        // Ten rows: the six headings plus one date row each for late, early, missed and absent,
        // since each happened once.
        assertEquals(10, rows.size());
        assertEquals(Arrays.asList(date(prev, prevWork.get(1)) + " 09:12", "上班迟到12分钟"), rows.get(3));
        assertEquals(Arrays.asList(date(prev, prevWork.get(2)) + " 17:30", "下班早退30分钟"), rows.get(5));
        // The missed row's date runs straight into 18:00 with no space, as the screen writes it.
        assertEquals(Arrays.asList(date(prev, prevWork.get(3)) + "18:00"), rows.get(7));
        // The absent row carries only the date.
        assertEquals(Arrays.asList(date(prev, prevWork.get(4))), rows.get(9));
    }

    @Test
    public void withoutTheProfileBothScreensStayEmpty() {
        // Signed in, but HomeFragment has not stored jobNumber yet: the requests go out with -1.
        SPUtil.clear(context());
        loggedIn(1, 5);
        // Built here rather than by openCalendar, so the wait is on the error toast instead of the
        // status text.
        controller = Robolectric.buildActivity(MyAttenceActivity.class).setup();
        MyAttenceActivity a = controller.get();
        // The backend rejects the -1 job number, and the screen shows its message as a toast; no
        // day gets a dot.
        waitFor("the error toast", () -> "员工不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, markedDays(a));
        click(a, R.id.iv_last_month);
        // Last month still fills the status line with zero counts over a plain grid.
        waitFor("last month's plain grid", () -> text(a, R.id.tv_today_status).length() > 0);
        assertEquals("今日打卡0次，漏卡0次，迟到0次，早退0次", text(a, R.id.tv_today_status));
        assertEquals("", text(a, R.id.tv_today_work_type));
        assertEquals(0, markedDays(a));

        // Clears the earlier toast so the wait below can only see the summary's own one.
        ShadowToast.reset();
        click(a, R.id.tv_month_all);
        MonthTotalActivity total = launch(MonthTotalActivity.class, started(a));
        waitFor("the error toast", () -> "员工不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(now[0] + "." + now[1], text(total, R.id.tv_current_date));
        // After the error the summary keeps this month's label and shows no rows.
        assertEquals(0, summaryRows(total).size());
    }

    // ---------------------------------------------------------------- steps

    private MyAttenceActivity openCalendar() {
        // Builds the calendar and keeps its controller so it is destroyed after the test.
        controller = Robolectric.buildActivity(MyAttenceActivity.class).setup();
        MyAttenceActivity a = controller.get();
        // A non-empty status line is taken as the sign that this month's attendance is on screen.
        waitFor("this month's attendance", () -> text(a, R.id.tv_today_status).length() > 0);
        return a;
    }

    private void showPreviousMonth(MyAttenceActivity a) {
        click(a, R.id.iv_last_month);
        // The previous month's first workday is always seeded, so its dot appearing means that
        // month's data is loaded.
        waitFor("last month's attendance", () -> mark(dayCell(a, prevWork.get(0))) != 0);
    }

    /**
     * Adds the in-punch and, unless outH is negative, the out-punch. Type 3 records the Wi-Fi
     * name, and any other type records the place.
     */
    private static void punch(Store.Employee e, int[] month, int day, int inH, int inM, int inType, int outH, int outM, int outType) {
        backend().store().addPunch(e, seconds(month, day, inH, inM), inType, inType == 3 ? "YunMai-Office" : "深圳市南山区科技园");
        if (outH >= 0) {
            backend().store().addPunch(e, seconds(month, day, outH, outM), outType, outType == 3 ? "YunMai-Office" : "深圳市南山区科技园");
        }
    }

    private static Calendar day(int[] month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current seconds and milliseconds, so 09:12 becomes exactly 09:12:00 in
        // the default time zone.
        c.clear();
        // month[1] - 1 turns the 1-based month into Calendar's 0-based month.
        c.set(month[0], month[1] - 1, day, hour, minute);
        return c;
    }

    private static long seconds(int[] month, int day, int hour, int minute) {
        // Whole seconds since the epoch, the form passed to addPunch.
        return day(month, day, hour, minute).getTimeInMillis() / 1000;
    }

    private static boolean isWorkday(int[] month, int day) {
        // Judged by the weekday alone; public holidays are not considered.
        int week = day(month, day, 0, 0).get(Calendar.DAY_OF_WEEK);
        return week != Calendar.SATURDAY && week != Calendar.SUNDAY;
    }

    private static int daysOf(int[] month) {
        // getActualMaximum gives 28 to 31, so February of a leap year yields 29.
        return day(month, 1, 0, 0).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Mon-Fri days of the month up to the given day. */
    private static List<Integer> workdays(int[] month, int upTo) {
        List<Integer> days = new ArrayList<>();
        // upTo is capped at the month's length, so 31 works for any month and 0 gives an empty
        // list.
        for (int day = 1; day <= Math.min(upTo, daysOf(month)); day++) {
            if (isWorkday(month, day)) {
                days.add(day);
            }
        }
        return days;
    }

    private static int restDay(int[] month) {
        int day = 1;
        // Stops at the first Saturday or Sunday, which always falls within the first seven days.
        while (isWorkday(month, day)) {
            day++;
        }
        return day;
    }

    /** "yyyy.MM.dd (周x)" as the summary writes a date. */
    private static String date(int[] month, int day) {
        // Month and day are padded to two digits, and WEEK is indexed by DAY_OF_WEEK minus one.
        return String.format("%d.%02d.%02d (%s)", month[0], month[1], day, WEEK[day(month, day, 0, 0).get(Calendar.DAY_OF_WEEK) - 1]);
    }

    /** "yyyy.M" of the month the given number of months from now. */
    private String monthLabel(int months) {
        // Starting on the first means adding months never lands on a day past the end of a shorter
        // month.
        Calendar c = day(now, 1, 0, 0);
        c.add(Calendar.MONTH, months);
        // Month +1 undoes Calendar's 0-based month; the result is unpadded, like the screens'
        // labels.
        return c.get(Calendar.YEAR) + "." + (c.get(Calendar.MONTH) + 1);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // ---------------------------------------------------------------- the calendar on screen

    /** The day cells of the month page the calendar shows (the pages beside it are invisible). */
    private static List<TextView> dayCells(Activity a) {
        // Finds the calendar's ViewPager among its children. The pager holds the shown month's
        // page along with its neighbouring pages.
        ViewGroup calendar = a.findViewById(R.id.cv);
        ViewPager pager = null;
        for (int i = 0; i < calendar.getChildCount(); i++) {
            if (calendar.getChildAt(i) instanceof ViewPager) {
                pager = (ViewPager) calendar.getChildAt(i);
            }
        }
        List<TextView> cells = new ArrayList<>();
        for (int p = 0; p < pager.getChildCount(); p++) {
            ViewGroup page = (ViewGroup) pager.getChildAt(p);
            // Pages that are not VISIBLE are skipped by the loop condition; on the shown page,
            // each row's children are day cells.
            for (int r = 0; page.getVisibility() == View.VISIBLE && r < page.getChildCount(); r++) {
                ViewGroup row = (ViewGroup) page.getChildAt(r);
                for (int c = 0; c < row.getChildCount(); c++) {
                    cells.add((TextView) row.getChildAt(c));
                }
            }
        }
        return cells;
    }

    /** The cell of a day of the shown month (days of the months beside it are not clickable). */
    private static TextView dayCell(Activity a, int day) {
        for (TextView cell : dayCells(a)) {
            // Days of the neighbouring months also appear on the page but are not clickable, so
            // matching on text alone could pick the wrong month's day.
            if (cell.isClickable() && cell.getText().toString().equals(String.valueOf(day))) {
                return cell;
            }
        }
        throw new AssertionError("no day " + day);
    }

    /** Colour of the dot drawn under an unselected day, 0 for none. */
    private static int mark(TextView cell) {
        // Draws the cell onto a Robolectric canvas, which records the circles it is asked to draw.
        Canvas canvas = new Canvas();
        cell.draw(canvas);
        ShadowCanvas drawn = Shadow.extract(canvas);
        // A selected cell draws its selection circle first, so its dot is the second circle; an
        // unselected cell's dot is the first.
        int dot = cell.isSelected() ? 1 : 0;
        // Returns 0 when no circle is drawn beyond the selection circle.
        return drawn.getCirclePaintHistoryCount() > dot ? drawn.getDrawnCircle(dot).paint.getColor() : 0;
    }

    private static int markedDays(Activity a) {
        int marked = 0;
        for (TextView cell : dayCells(a)) {
            // Leaves out the selected day and the neighbouring months' days, and counts only
            // dotted cells.
            if (cell.isClickable() && !cell.isSelected() && mark(cell) != 0) {
                marked++;
            }
        }
        return marked;
    }

    /** The texts of each punch row under the calendar. */
    private static List<List<String>> punchRows(Activity a) {
        return rows(a.findViewById(R.id.recy_today_attence));
    }

    private static List<List<String>> rows(RecyclerView list) {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Reads only rows the RecyclerView currently has as child views.
            rows.add(visibleTexts(list.getChildAt(i)));
        }
        return rows;
    }

    // ---------------------------------------------------------------- the summary on screen

    private static List<List<String>> summaryRows(Activity a) {
        return rows(a.findViewById(R.id.recyclerView));
    }

    private static TextView subTitle(Activity a, String title) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            // Heading rows have three children, with the title at index 1 and the count at index
            // 2; the two-text date rows fail this test and are skipped.
            if (row.getChildCount() == 3 && title.equals(((TextView) row.getChildAt(1)).getText().toString())) {
                return (TextView) row.getChildAt(2);
            }
        }
        throw new AssertionError("no row " + title);
    }
}
