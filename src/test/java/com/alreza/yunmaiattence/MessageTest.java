/*
 * Exercises the message tab's unread badges, and the notices and announcements lists with their
 * paging, pull-to-refresh and detail screen, against the stub backend's store. messageTab logs in
 * user 1 and waits for departmentId 3 to be stored before switching tabs. Notices are filtered by
 * department, so tests that store departmentId 5 see a different list. Every test that adds
 * messages to the store or marks a path failing undoes it in a finally block.
 */
package com.alreza.yunmaiattence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alreza.common_base.util.SPUtil;
import com.alreza.yunmaiattence.activity.AnnouncementActivity;
import com.alreza.yunmaiattence.activity.AnnouncementDetailActivity;
import com.alreza.yunmaiattence.activity.NotifyActivity;
import com.alreza.yunmaiattence.customview.MsgFragmentContentRawNumView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stub.backend.Store;

/** The message tab's unread counts and the notices, the announcements and their detail. */
public class MessageTest extends AppTestSupport {

    /**
     * Footer text the lists show once a load-more finds no further page.
     */
    private static final String NO_MORE = "没有更多数据了";

    @Before
    public void startBackend() {
        // Touches backend() before each test, so the stub exists before any screen issues a
        // request.
        backend();
    }

    /** The main screen of the seeded user, on the message tab once the profile is stored. */
    private MainActivity messageTab() {
        loggedIn(1, 1);
        MainActivity main = launch(MainActivity.class);
        // departmentId is written when the profile arrives. This wait ensures the badges and lists
        // are requested with it in place.
        waitFor("the profile", () -> SPUtil.get(context(), "departmentId", -1).equals(3));
        click(main, R.id.insn_bottom_tab_msg_ll);
        return main;
    }

    /** The count a row's badge draws (0 or less draws none). */
    private static int badge(Activity activity, int row) throws Exception {
        // Reads the badge view's private int field by reflection, since the count is drawn rather
        // than held in a TextView.
        Field text = MsgFragmentContentRawNumView.class.getDeclaredField("text");
        text.setAccessible(true);
        return text.getInt(activity.findViewById(row).findViewById(R.id.item_raw_one_num_view));
    }

    /** The titles of the message rows, laid out in full. */
    private static List<String> titles(RecyclerView list) {
        CompanyTest.rows(list);
        List<String> titles = new ArrayList<>();
        // Reads the laid-out children in screen order, so the titles follow the list's display
        // order.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.announcement_item_title)).getText().toString());
        }
        return titles;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = started(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    private static boolean showsNoMore(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView()).contains(NO_MORE);
    }

    @Test
    public void messageTabCountsUnreadAndListsNotices() throws Exception {
        MainActivity main = messageTab();
        assertTrue(visibleTexts(main.findViewById(R.id.activity_main)).containsAll(Arrays.asList("通知", "公告")));
        // Both counts start at 0, so waiting for a nonzero notice badge marks the unread request
        // as done.
        waitFor("the unread counts", () -> badge(main, R.id.tongzhi_RawView) != 0);
        // Notices 1 (all) and 2 (Android组) reach 张三, who has read 1; 10 of 12 announcements are unread.
        assertEquals(1, badge(main, R.id.tongzhi_RawView));
        assertEquals(10, badge(main, R.id.gonggao_RawView));

        click(main, R.id.tongzhi_RawView);
        NotifyActivity notices = next(main, NotifyActivity.class);
        RecyclerView list = notices.findViewById(R.id.recyclerview);
        waitFor("the notices", () -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Android组周会", "春节放假通知"), titles(list));
    }

    @Test
    public void noticesPageToTheEndAndPullToRefreshReloads() {
        loggedIn(1, 1);
        // Overrides the profile's department 3 with 5, which selects a different pair of notices.
        SPUtil.put(context(), "departmentId", 5);
        NotifyActivity notices = launch(NotifyActivity.class);
        RecyclerView list = notices.findViewById(R.id.recyclerview);
        waitFor("the notices", () -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("销售一组月度总结", "春节放假通知"), titles(list));
        SmartRefreshLayout refresh = notices.findViewById(R.id.refreshLayout);
        // Both notices fit on the first page, so the load-more ends at the footer.
        refresh.autoLoadmore();
        waitFor("the end", () -> showsNoMore(notices));

        Store.Message added = new Store.Message();
        added.id = 901;
        added.enterpriseId = 1;
        added.departmentId = 5;
        added.title = "销售例会";
        added.content = "周一上午九点开销售例会。";
        added.sendtime = 1767225600;
        synchronized (backend().store()) {
            backend().store().notices.add(added);
        }
        try {
            // Refresh reloads from the first page. It picks up the added notice at the top and
            // clears the footer.
            refresh.autoRefresh();
            waitFor("the refresh to end", () -> !refresh.isRefreshing());
            assertEquals(Arrays.asList("销售例会", "销售一组月度总结", "春节放假通知"), titles(list));
            assertFalse(showsNoMore(notices));
        } finally {
            synchronized (backend().store()) {
                backend().store().notices.remove(added);
            }
        }

        // Row 1 is the department's summary notice, whose content the detail must show.
        click(list.getChildAt(1));
        AnnouncementDetailActivity detail = next(notices, AnnouncementDetailActivity.class);
        assertTrue(visibleTexts(detail.getWindow().getDecorView()).contains("请于月底前提交月度销售总结。"));
    }

    @Test
    public void aFailedNoticePageEndsItsSpinnerAndIsAskedForAgain() {
        loggedIn(1, 1);
        SPUtil.put(context(), "departmentId", 5);
        List<Store.Message> added = new ArrayList<>();
        // Nine added notices plus the department's two make 11, so the first page holds 10 and the
        // second page holds 1.
        for (int id = 911; id <= 919; id++) {
            Store.Message m = new Store.Message();
            m.id = id;
            m.enterpriseId = 1;
            m.departmentId = 5;
            m.title = "销售周报" + id;
            m.content = "本周销售情况。";
            // Adding the id keeps each sendtime distinct.
            m.sendtime = 1767225600L + id;
            added.add(m);
        }
        synchronized (backend().store()) {
            backend().store().notices.addAll(added);
        }
        String path = "systemsetting/clientmessage/findAppMessage";
        try {
            NotifyActivity notices = launch(NotifyActivity.class);
            RecyclerView list = notices.findViewById(R.id.recyclerview);
            SmartRefreshLayout refresh = notices.findViewById(R.id.refreshLayout);
            waitFor("the first page", () -> list.getAdapter().getItemCount() == 10);
            // While the path is marked failing, the load-more request fails, and the wait only
            // checks that the spinner stops.
            backend().failing.add(path);
            try {
                refresh.autoLoadmore();
                waitFor("the failed page", () -> !refresh.isLoading());
            } finally {
                backend().failing.remove(path);
            }
            refresh.autoLoadmore();
            waitFor("the second page", () -> !refresh.isLoading());
            // 11 rows after the retry shows the failed page was asked for again and added once,
            // neither skipped nor doubled.
            assertEquals(11, list.getAdapter().getItemCount());
        } finally {
            synchronized (backend().store()) {
                backend().store().notices.removeAll(added);
            }
        }
    }

    @Test
    public void announcementsOpenTheirDetail() {
        MainActivity main = messageTab();
        click(main, R.id.gonggao_RawView);
        AnnouncementActivity announcements = next(main, AnnouncementActivity.class);
        RecyclerView list = announcements.findViewById(R.id.recyclerView);
        // The first page holds 10 of the 12 announcements.
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 10);
        List<String> titles = titles(list);
        assertEquals("停车场管理", titles.get(0));
        assertEquals("办公区搬迁", titles.get(9));

        click(list.getChildAt(0));
        AnnouncementDetailActivity detail = next(announcements, AnnouncementDetailActivity.class);
        // Formatted in the default time zone, as the detail screen shows it.
        String date = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date(1736730000L * 1000));
        assertEquals(Arrays.asList("停车场管理", date, "请按指定车位停车。"), Arrays.asList(
                text(detail, R.id.tv_title), text(detail, R.id.tv_date), text(detail, R.id.tv_content)));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void announcementsPageToTheEndAndPullToRefreshStartsOver() {
        loggedIn(1, 1);
        AnnouncementActivity announcements = launch(AnnouncementActivity.class);
        RecyclerView list = announcements.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = announcements.findViewById(R.id.refreshLayout);
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 10);

        refresh.autoLoadmore();
        // The second page adds the remaining two, for 12 in all.
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 12 && !refresh.isLoading());
        assertEquals(Arrays.asList("考勤制度更新", "公司年会安排"), titles(list).subList(10, 12));
        refresh.autoLoadmore();
        waitFor("the end", () -> showsNoMore(announcements));

        // Refresh starts over at page 1: 10 rows and no footer, and the next load-more fetches
        // page 2 again.
        refresh.autoRefresh();
        waitFor("the refresh to end", () -> !refresh.isRefreshing());
        assertEquals(10, list.getAdapter().getItemCount());
        assertFalse(showsNoMore(announcements));
        refresh.autoLoadmore();
        waitFor("the second page again", () -> list.getAdapter().getItemCount() == 12);
    }
}
