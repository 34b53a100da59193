/*
 * Drives the home tab, the punch screen and the attendance-rule screen under Robolectric against
 * the stub backend's store, faking the device's location and network through shadows. Screens are
 * reached the way a user reaches them: mainScreen logs in user 1 and waits for the profile, and
 * punchScreen taps the grid's first item and launches the intent that tap started. keepPunches
 * snapshots the store's punches before each test and dropOwnPunches removes whatever was added
 * since, so punchCount and lastPunchTime can tell this test's punches apart. Every read or write
 * of the store here holds the store's monitor.
 */
package com.alreza.yunmaiattence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alreza.common_base.util.SPUtil;
import com.alreza.yunmaiattence.activity.AttenceActivity;
import com.alreza.yunmaiattence.activity.AttenceRuleActivity;
import com.alreza.yunmaiattence.activity.MyAttenceActivity;
import com.alreza.yunmaiattence.activity.SettingActivity;
import com.alreza.yunmaiattence.activity.UserInfoActivity;
import com.alreza.yunmaiattence.enum_.NavigationButtonType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stub.backend.Store;

/** The home tab, punching in and out, the attendance rules. A phone-sized screen, so today's list gets room. */
@Config(qualifiers = "w360dp-h780dp")
public class HomeAndPunchTest extends AppTestSupport {

    /** The seeded rule's point is "113.943100,22.540500" (lng,lat) with a 500 m radius. */
    private static final double INSIDE_LAT = 22.5410, INSIDE_LNG = 113.9435;
    /**
     * OUTSIDE is 0.0195° of latitude north of the rule's point, about 2.2 km, well beyond the 500
     * m radius. INSIDE is 0.0005° of latitude and 0.0004° of longitude away, about 70 m.
     */
    private static final double OUTSIDE_LAT = 22.5600, OUTSIDE_LNG = 113.9431;

    /**
     * Snapshot taken before each test. retainAll and contains compare against it with Store.Punch
     * equality.
     */
    private List<Store.Punch> punchesBefore;

    @Before
    public void keepPunches() {
        synchronized (backend().store()) {
            punchesBefore = new ArrayList<>(backend().store().punches);
        }
        // Grants the location, Wi-Fi, phone-state and storage permissions to the application
        // before any screen launches, so the punch checks run with them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Employee 1's punches of today are read by other test classes too: drop the ones added here. */
    @After
    public void dropOwnPunches() {
        synchronized (backend().store()) {
            // retainAll keeps only the punches present in the snapshot, so any added by this
            // test's taps are removed.
            backend().store().punches.retainAll(punchesBefore);
        }
    }

    // ------------------------------------------------------------------ device

    private void locatedAt(double lat, double lng, boolean gpsOn) {
        LocationManager manager = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        // gpsOn false is what makes the punch screen answer 未打开GPS even though a last-known fix is
        // set.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn);
        // The network provider is always off, so the only position on offer is the GPS fix below.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Stamped with the current time, so the fix is as fresh as the moment the test set it.
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** bssid null: the phone is on the mobile network. */
    private void onWifi(String ssid, String bssid) {
        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        WifiManager wifi = (WifiManager) context().getSystemService(Context.WIFI_SERVICE);
        // A fresh WifiInfo on every call. When bssid is null, SSID and BSSID keep the shadow's
        // defaults, which the punch screen reads as "not on WiFi".
        WifiInfo info = ShadowWifiInfo.newInstance();
        if (bssid != null) {
            shadowOf(info).setSSID(ssid);
            shadowOf(info).setBSSID(bssid);
        }
        shadowOf(wifi).setConnectionInfo(info);
        // The network type follows bssid: mobile when it is null, WiFi otherwise. The state is
        // always connected.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                bssid == null ? ConnectivityManager.TYPE_MOBILE : ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
    }

    // ------------------------------------------------------------------ screens

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private MainActivity mainScreen() {
        loggedIn(1, 1);
        MainActivity main = launch(MainActivity.class);
        // The name view is filled only once the profile request has come back, so this wait means
        // the profile and the values stored from it are in place.
        waitFor("the profile", () -> "张三".equals(text(main, R.id.tv_user_name)));
        return main;
    }

    private static void clickHomeItem(MainActivity main, int position) {
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        // The view holder exists only for a laid-out item, and the tap must land on the item's
        // R.id.ll. Position 0 opens the punch screen and 1 opens MyAttenceActivity.
        click(grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll));
    }

    /** From the main screen: the grid's 考勤打卡, then the punch screen with its conditions and today's list. */
    private AttenceActivity punchScreen() {
        MainActivity main = mainScreen();
        clickHomeItem(main, 0);
        // Launching with the started intent itself passes on whatever extras the main screen put
        // in it.
        Intent intent = started(main);
        assertEquals(AttenceActivity.class.getName(), intent.getComponent().getClassName());
        AttenceActivity attence = launch(AttenceActivity.class, intent);
        // The work-type view stays empty until today's schedule arrives, so a non-empty text marks
        // the screen as loaded.
        waitFor("today's schedule", () -> text(attence, R.id.tv_work_type).length() > 0);
        return attence;
    }

    /** Rows in today's list. */
    private static int rows(AttenceActivity attence) {
        // Runs pending main-looper work first, so the count reflects rows added by a just-finished
        // request.
        idle();
        return ((RecyclerView) attence.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /** What the last row shows (the screen scrolls to it). */
    private static String lastRow(AttenceActivity attence) {
        RecyclerView list = attence.findViewById(R.id.recyclerView);
        idle();
        // rows - 1 is the last adapter position. Its holder exists because the screen scrolls to
        // it on the tall phone-sized screen, and its texts are joined with spaces, e.g. "09:05
        // 定位打卡：22.541000,113.943500".
        return String.join(" ", visibleTexts(list.findViewHolderForAdapterPosition(rows(attence) - 1).itemView));
    }

    /** Taps 打卡 (after the screen's 500 ms tap gate) and returns the toast it ends with. */
    private static String punch(AttenceActivity attence) throws InterruptedException {
        // 520 ms clears the 500 ms gate by 20 ms. Without it, a second punch right after the first
        // would be swallowed instead of reaching the 30-second check.
        Thread.sleep(520);
        // Cleared first, so the wait below sees only the toast from this tap.
        ShadowToast.reset();
        click(attence, R.id.ll_attence);
        waitFor("the punch's toast", () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** 切换打卡方式, then the popup's WiFi row. */
    private static void chooseWifi(AttenceActivity attence) {
        click(attence, R.id.tv_change_type);
        // The latest popup is the one the 切换打卡方式 tap just opened.
        View types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor("the types", () -> visibleTexts(types).containsAll(Arrays.asList("WiFi打卡", "定位打卡")));
        click(rowWithText(types, "WiFi打卡"));
    }

    /** The row a tap on the text goes to: the text's nearest clickable ancestor. */
    private static View rowWithText(View root, String text) {
        View view = find(root, text);
        // A tap goes to the nearest clickable ancestor, so this climbs parents from the matched
        // text until it finds one.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text equals the
     * argument exactly, or null when none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** HH:mm of the newest punch this test added. */
    private String lastPunchTime() {
        Store.Punch last = null;
        synchronized (backend().store()) {
            for (Store.Punch p : backend().store().punches) {
                // Ends on the last punch in store order that is absent from the snapshot, i.e. the
                // newest one this test added.
                if (!punchesBefore.contains(p)) {
                    last = p;
                }
            }
        }
        // punchTime is in seconds, so it is multiplied by 1000 for Date. Formatting in the default
        // time zone matches the HH:mm the row shows.
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(last.punchTime * 1000));
    }

    private int punchCount() {
        synchronized (backend().store()) {
            return backend().store().punches.size();
        }
    }

    private static String schedule() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Saturday and Sunday expect the rest text. Every other day expects the 09:00-18:00 shift.
        return day == Calendar.SATURDAY || day == Calendar.SUNDAY ? "休息" : "正常班 09:00-18:00";
    }

    // ------------------------------------------------------------------ tests

    @Test
    public void homeTabShowsProfileStoresItAndOpensScreens() {
        MainActivity main = mainScreen();
        assertEquals("云脉科技有限公司", text(main, R.id.tv_company_name));
        assertEquals("Android组-Android工程师", text(main, R.id.tv_post));
        assertEquals("正式", text(main, R.id.tv_user_status));
        // The values the punch, calendar and structure screens read
        assertEquals("张三", SPUtil.get(main, "name", ""));
        assertEquals("Android组", SPUtil.get(main, "departmentName", ""));
        assertEquals("Android工程师", SPUtil.get(main, "post", ""));
        assertEquals(1001, SPUtil.get(main, "jobNumber", -1));
        assertEquals("云脉科技有限公司", SPUtil.get(main, "enterpriseName", ""));
        assertEquals(3, SPUtil.get(main, "departmentId", -1));
        // The default "x" differs from the expected "", so this proves an empty value was stored
        // rather than nothing.
        assertEquals("", SPUtil.get(main, "headPicUrl", "x"));

        clickHomeItem(main, 1);
        assertEquals(MyAttenceActivity.class.getName(), started(main).getComponent().getClassName());
        click(main, R.id.iv_ding);
        assertEquals(SettingActivity.class.getName(), started(main).getComponent().getClassName());
        click(main, R.id.tv_user_name);
        // The profile screen is started for a result, so it shows up in
        // getNextStartedActivityForResult and not in started().
        assertEquals(UserInfoActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());

        click(main, R.id.insn_bottom_tab_company_ll);
        // Switching to the company tab hides the home fragment by its tag rather than removing it.
        assertTrue(main.getFragmentManager().findFragmentByTag(NavigationButtonType.HOME.tag).isHidden());
        assertTrue(main.getFragmentManager().findFragmentByTag(NavigationButtonType.COMPANY.tag).isVisible());
        ShadowToast.reset();
        // The first back press only warns with a toast. The second back press finishes the screen.
        main.onBackPressed();
        assertEquals("再按一次返回键退出程序", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void locationPunchAddsTodaysRowAndGatesTheNextFor30Seconds() throws Exception {
        locatedAt(INSIDE_LAT, INSIDE_LNG, true);
        AttenceActivity attence = punchScreen();
        assertEquals("云脉科技有限公司", text(attence, R.id.companyName));
        assertEquals("Android组-Android工程师", text(attence, R.id.tv_user_msg));
        assertEquals(schedule(), text(attence, R.id.tv_work_type));
        // The place is shown as lat,lng with six decimals, the reverse of the rule's lng,lat
        // order.
        waitFor("the place", () -> text(attence, R.id.tv_type).equals("定位打卡：22.541000,113.943500"));
        // The clock shows HH:mm:ss only once the backend's time has arrived.
        waitFor("the backend's clock", () -> text(attence, R.id.time).matches("\\d\\d:\\d\\d:\\d\\d"));
        // The base count is taken first, because today's list may already hold rows from other
        // test classes.
        int shown = rows(attence);

        assertEquals("打卡成功", punch(attence));
        waitFor("the new row", () -> rows(attence) == shown + 1);
        assertEquals(lastPunchTime() + " 定位打卡：22.541000,113.943500", lastRow(attence));

        int stored = punchCount();
        // A second punch within 30 seconds is refused before anything is stored, so both the
        // store's count and the list stay unchanged.
        assertEquals("您已打过卡了，请三十秒之后再次打卡", punch(attence));
        assertEquals(stored, punchCount());
        assertEquals(shown + 1, rows(attence));
    }

    @Test
    public void locationPunchNeedsGpsOnAndThePlaceWithinTheRadius() throws Exception {
        locatedAt(OUTSIDE_LAT, OUTSIDE_LNG, false);
        AttenceActivity attence = punchScreen();
        int shown = rows(attence);
        int stored = punchCount();
        // With GPS off, the refusal comes from the GPS check before the position is looked at.
        assertEquals("未打开GPS，请打开定位", punch(attence));

        locatedAt(OUTSIDE_LAT, OUTSIDE_LNG, true);
        // With GPS on, the same position about 2.2 km away fails the radius check.
        assertEquals("你所在的位置不在公司打卡范围内，不能打卡", punch(attence));
        assertEquals(stored, punchCount());
        assertEquals(shown, rows(attence));
    }

    @Test
    public void wifiPunchChosenInThePopupIsCheckedByTheConnectedBssid() throws Exception {
        // Starts on the mobile network, so the screen's conditions load without WiFi.
        onWifi(null, null);
        AttenceActivity attence = punchScreen();
        int shown = rows(attence);
        int stored = punchCount();

        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network at all, switching to WiFi is refused with a toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ShadowToast.reset();
        chooseWifi(attence);
        assertEquals("当前网络不可用，无法切换", ShadowToast.getTextOfLatestToast());
        // Back on mobile, the switch is allowed, and the label shows the rule's office SSID rather
        // than the connected one.
        onWifi(null, null);
        chooseWifi(attence);
        assertEquals("WiFi打卡：YunMai-Office", text(attence, R.id.tv_type));

        // Still on mobile, the WiFi punch is refused as not connected.
        assertEquals("您手机未连接WiFi", punch(attence));
        onWifi("YunMai-Guest", "11:22:33:44:55:66");
        // A WiFi network with a different BSSID is refused. This toast ends with a space.
        assertEquals("不是指定wifi，无法打卡 ", punch(attence));
        assertEquals(stored, punchCount());
        assertEquals(shown, rows(attence));

        // The punch succeeds only once the connected BSSID matches the rule's.
        onWifi("YunMai-Office", "AA:BB:CC:DD:EE:FF");
        assertEquals("打卡成功", punch(attence));
        waitFor("the new row", () -> rows(attence) == shown + 1);
        assertEquals(lastPunchTime() + " Wi-Fi打卡：YunMai-Office", lastRow(attence));
        // The chosen punch mode is persisted in preferences after the WiFi punch.
        assertEquals(3, SPUtil.get(attence, "attence_type", -1));
    }

    @Test
    public void ruleWithoutMacOrWithAPointWithoutCommaRefusesBothPunches() throws Exception {
        // The rule is fetched without the lock, but its fields are changed under it and restored
        // in finally, so other tests see the original rule even when an assertion fails.
        Store.Rule rule = backend().store().rule(1);
        String mac = rule.macAddress, point = rule.gpsLatitude;
        synchronized (backend().store()) {
            rule.macAddress = null;
            // A point with no comma cannot be split into lng and lat, which yields the 位置信息缺失
            // refusal.
            rule.gpsLatitude = "113.943100";
        }
        try {
            locatedAt(INSIDE_LAT, INSIDE_LNG, true);
            AttenceActivity attence = punchScreen();
            int stored = punchCount();
            assertEquals("位置信息缺失，无法打卡", punch(attence));
            onWifi("YunMai-Office", "AA:BB:CC:DD:EE:FF");
            chooseWifi(attence);
            // With no MAC on the rule, even the matching BSSID is refused. This toast uses a comma
            // and has no trailing space, unlike the one for a wrong BSSID.
            assertEquals("不是指定wifi,无法打卡", punch(attence));
            assertEquals(stored, punchCount());
        } finally {
            synchronized (backend().store()) {
                rule.macAddress = mac;
                rule.gpsLatitude = point;
            }
        }
    }

    @Test
    public void attenceRulesFromTheCompanyTabShowTodaysSchedule() {
        MainActivity main = mainScreen();
        click(main, R.id.insn_bottom_tab_company_ll);
        // The rules entry lives on the company tab, so the tab is switched first.
        click(main, R.id.ll_attence_rule);
        Intent intent = started(main);
        assertEquals(AttenceRuleActivity.class.getName(), intent.getComponent().getClassName());
        AttenceRuleActivity rule = launch(AttenceRuleActivity.class, intent);
        assertEquals("张三", text(rule, R.id.tv_user_name));
        assertEquals("Android组-Android工程师", text(rule, R.id.tv_user_msg));
        // Waits for the schedule, since it arrives after the user's name and post are already
        // shown.
        waitFor("the schedule", () -> schedule().equals(text(rule, R.id.tv_type)));
    }
}
