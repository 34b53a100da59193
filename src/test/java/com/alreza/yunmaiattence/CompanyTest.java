/*
 * Drives the company-structure screens against the backend: the department tree and its
 * breadcrumbs, paging and pull-to-refresh of employee lists, a failed page, scrolling during a
 * refresh, late photos in recycled rows, search, and a colleague's card with its call button.
 * Screens are opened through open(), which records each controller so closeScreens can destroy
 * them newest first after every test. A flow is followed by taking the intent a screen started and
 * opening its target with next(). Extra colleagues go into the shared store under its lock. Those
 * that would change another test's counts are removed again, or their portraits cleared, in
 * finally blocks.
 */
package com.alreza.yunmaiattence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alreza.common_base.util.SPUtil;
import com.alreza.yunmaiattence.activity.CompanyStructureActivity;
import com.alreza.yunmaiattence.activity.SearchResultActivity;
import com.alreza.yunmaiattence.activity.StructureInnerActivity;
import com.alreza.yunmaiattence.activity.StructureUserInfoActivity;
import com.alreza.yunmaiattence.customview.CirclePhotoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.backend.Store;

/** The company structure, search, a colleague's card and calling them. */
public class CompanyTest extends AppTestSupport {

    /**
     * The enterprise name stored at sign-in; the company tab and the first breadcrumb show it.
     */
    private static final String COMPANY = "云脉科技有限公司";
    /**
     * Request path for employee lists, used by the root and department screens alike; the backend
     * fails it while it is in failing.
     */
    private static final String EMPLOYEES = "personnel/employee/find/list/app";

    /**
     * Controllers in the order their screens were opened.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startBackend() {
        backend();
    }

    /** Destroys the screens, which frees their StructureActivityManager slots (a static registry). */
    @After
    public void closeScreens() {
        // Newest first, so a department screen is destroyed before the screen that opened it.
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Opens the screen the given one started, which must be of the given type. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = started(from);
        // Fails when the started intent names another activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** The texts of each row of a list, laid out in full. */
    static List<String> rows(RecyclerView list) {
        // Lays the list out 1080 px wide and 40000 px high so every adapter item gets a child
        // view. Each row's texts are then joined with spaces, such as "研发部 我的部门 >".
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(String.join(" ", visibleTexts(list.getChildAt(i))));
        }
        return rows;
    }

    /** The next call started, skipping other started screens (such as the permission request). */
    private Intent nextCall() {
        Intent intent;
        // Drains the application's queue of started activities up to the first call intent, and
        // returns null when the queue runs out.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (Intent.ACTION_CALL.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    private static RecyclerView listOf(Activity activity, int id, int count) {
        RecyclerView list = activity.findViewById(id);
        // Waits on the adapter's item count, not on laid-out children; rows() lays them out
        // afterwards.
        waitFor(count + " rows", () -> list.getAdapter().getItemCount() == count);
        return list;
    }

    private CompanyStructureActivity structure() {
        // Signs in as employee 1 of enterprise 1, with the department id that the profile stores
        // for that employee.
        loggedIn(1, 1);
        SPUtil.put(context(), "enterpriseName", COMPANY);
        SPUtil.put(context(), "departmentId", 3);
        return open(CompanyStructureActivity.class, new Intent(context(), CompanyStructureActivity.class));
    }

    /** Sixteen more colleagues in 后台组 (4), so that its employees fill more than a page of 15. */
    private static void fillBackendTeam() {
        // Ids 4001 to 4016 are added only when missing, so repeated calls in one JVM leave the
        // team at the same size.
        colleagues(4, 4001, 4016);
    }

    /** Adds the colleagues with the ids from..to that are missing to a department; returns them. */
    private static List<Store.Employee> colleagues(int departmentId, int from, int to) {
        Store store = backend().store();
        List<Store.Employee> added = new ArrayList<>();
        synchronized (store) {
            for (int id = from; id <= to; id++) {
                // Skips ids already present, so the returned list holds only this call's
                // additions; callers that remove it undo only what they added.
                if (store.employeeById(id) == null) {
                    Store.Employee e = new Store.Employee();
                    e.employeeId = id;
                    e.enterpriseId = 1;
                    e.departmentId = departmentId;
                    e.jobNumber = id;
                    e.name = "测试员" + id;
                    // Job number and phone are derived from the id, so colleague 4001 has job
                    // number 4001.
                    e.phone = "0755860" + id;
                    e.postName = "测试工程师";
                    store.employees.add(e);
                    added.add(e);
                }
            }
        }
        return added;
    }

    /** 后台组's screen, opened as a search result opens it. */
    private StructureInnerActivity backendTeam() {
        fillBackendTeam();
        loggedIn(1, 1);
        // Only the department id is passed, as a search result passes it, so the screen builds no
        // breadcrumb.
        return open(StructureInnerActivity.class,
                new Intent(context(), StructureInnerActivity.class).putExtra("departmentId", 4));
    }

    @Test
    public void companyTabLeadsThroughDepartmentsToEmployees() {
        loggedIn(1, 1);
        MainActivity main = open(MainActivity.class, new Intent(context(), MainActivity.class));
        // Waiting for the stored departmentId shows that the profile request has answered before
        // the company tab is used.
        waitFor("the profile", () -> SPUtil.get(context(), "departmentId", -1).equals(3));
        click(main, R.id.insn_bottom_tab_company_ll);
        assertTrue(visibleTexts(main.findViewById(R.id.activity_main)).contains(COMPANY));
        click(main, R.id.ll_structure);

        CompanyStructureActivity root = next(main, CompanyStructureActivity.class);
        RecyclerView list = listOf(root, R.id.rv_department, 3);
        // Departments come first, with the user's own department flagged, and then the employees
        // who have no sub-department.
        assertEquals(Arrays.asList("研发部 我的部门 >", "市场部 >", "吴九"), rows(list));
        click(list.getChildAt(0));

        StructureInnerActivity dept = next(root, StructureInnerActivity.class);
        list = listOf(dept, R.id.rv_structure, 3);
        assertEquals(Arrays.asList("Android组 我的部门 >", "后台组 >", "孙七"), rows(list));
        click(list.getChildAt(0));

        StructureInnerActivity team = next(dept, StructureInnerActivity.class);
        assertEquals(Arrays.asList("张三", "赵六"), rows(listOf(team, R.id.rv_structure, 2)));
        View crumbs = team.findViewById(R.id.ll_container);
        assertEquals(Arrays.asList(COMPANY + " >", "研发部 >", "Android组"), visibleTexts(crumbs));

        // The company crumb closes both department screens and leaves the structure's root.
        click(((ViewGroup) crumbs).getChildAt(0));
        // All screens above the root close; the root stays open.
        assertTrue(team.isFinishing());
        assertTrue(dept.isFinishing());
        assertFalse(root.isFinishing());
    }

    @Test
    public void employeesPageToTheEndAndPullToRefreshReloads() {
        // 后台组 needs 17 employees so that its list spans two pages of 15.
        fillBackendTeam();
        CompanyStructureActivity root = structure();
        rows(listOf(root, R.id.rv_department, 3));
        click(((RecyclerView) root.findViewById(R.id.rv_department)).getChildAt(0));
        StructureInnerActivity dept = next(root, StructureInnerActivity.class);
        rows(listOf(dept, R.id.rv_structure, 3));
        click(((RecyclerView) dept.findViewById(R.id.rv_structure)).getChildAt(1));
        StructureInnerActivity team = next(dept, StructureInnerActivity.class);
        // The first page holds 15 of the 17 employees.
        RecyclerView list = listOf(team, R.id.rv_structure, 15);
        assertEquals("李四", rows(list).get(0));
        SmartRefreshLayout refresh = team.findViewById(R.id.refreshLayout);
        View screen = team.getWindow().getDecorView();

        refresh.autoLoadmore();
        // Page 2 adds the last two; the wait also requires the loader to have stopped.
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 17 && !refresh.isLoading());
        assertEquals("测试员4016", rows(list).get(16));
        // A further load-more finds nothing, and the footer shows the end text.
        refresh.autoLoadmore();
        assertTrue(visibleTexts(screen).contains("没有更多数据了"));

        // A pull reloads page 1 in place of the list, ends the spinner and allows load-more again.
        refresh.autoRefresh();
        waitFor("the refresh to end", () -> !refresh.isRefreshing());
        // Page 1 replaces the list rather than being appended to it, so the count is 15, not 32.
        assertEquals(15, list.getAdapter().getItemCount());
        assertFalse(visibleTexts(screen).contains("没有更多数据了"));

        // The root has one employee without a department: its first load-more is the end.
        ((SmartRefreshLayout) root.findViewById(R.id.refreshlayout)).autoLoadmore();
        assertTrue(visibleTexts(root.getWindow().getDecorView()).contains("没有更多数据了"));
    }

    /** The root lists 16 colleagues without a department, 后台组 17. */
    @Test
    public void aFailedPageIsAskedForAgainByTheNextLoadMore() {
        // Fifteen loose colleagues, 4101 to 4115, plus the seeded one make 16 on the root. They
        // are removed in finally so other tests still see one.
        List<Store.Employee> loose = colleagues(0, 4101, 4115);
        try {
            // Root: 2 departments and 15 employees make 17 rows on page 1, and the next page
            // brings the 16th employee, making 18.
            failThenLoadMore(structure(), R.id.rv_department, R.id.refreshlayout, 17, 18);
            // 后台组 lists no sub-departments: 15 employees on page 1 and two more on page 2 make 17.
            failThenLoadMore(backendTeam(), R.id.rv_structure, R.id.refreshLayout, 15, 17);
        } finally {
            synchronized (backend().store()) {
                backend().store().employees.removeAll(loose);
            }
        }
    }

    /** A load-more while the server fails, then one once it answers, which brings the next page. */
    private static void failThenLoadMore(Activity screen, int listId, int refreshId, int rows, int more) {
        RecyclerView list = listOf(screen, listId, rows);
        SmartRefreshLayout refresh = screen.findViewById(refreshId);
        // Every employee-list request fails from here on, including this load-more.
        backend().failing.add(EMPLOYEES);
        try {
            refresh.autoLoadmore();
            waitFor("the failed page", () -> !refresh.isLoading());
        } finally {
            // Removed in finally so a timeout does not leave the path failing for later tests.
            backend().failing.remove(EMPLOYEES);
        }
        refresh.autoLoadmore();
        waitFor("the next page", () -> !refresh.isLoading());
        // The count shows the failed page was asked for again, not skipped.
        assertEquals(more, list.getAdapter().getItemCount());
    }

    /** Scrolling while a pull-to-refresh waits for its answer, on the root as on a department. */
    @Test
    public void scrollingWhileAPullToRefreshWaitsKeepsTheList() {
        scrollDuringRefresh(structure(), R.id.rv_department, R.id.refreshlayout, 3);
        scrollDuringRefresh(backendTeam(), R.id.rv_structure, R.id.refreshLayout, 15);
    }

    private static void scrollDuringRefresh(Activity screen, int listId, int refreshId, int rows) {
        RecyclerView list = listOf(screen, listId, rows);
        // A 90 px list shows only a few rows, so the scroll below really moves it.
        layOut(list, 90);
        SmartRefreshLayout refresh = screen.findViewById(refreshId);
        refresh.autoRefresh();
        // Scrolls far past the end while the refresh is still waiting for its answer; the item
        // count afterwards must be unchanged.
        list.scrollBy(0, 5000);
        waitFor("the refresh to end", () -> !refresh.isRefreshing());
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    private static void layOut(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }

    /** A photo that arrives after its row has scrolled on to another colleague stays off that row. */
    @Test
    public void aLatePhotoGoesOnlyToItsColleaguesRow() throws Exception {
        fillBackendTeam();
        Store store = backend().store();
        Store.Blob photo = new Store.Blob();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 37x37 PNG, whose width lets the wait below tell that this photo has been shown.
        Bitmap.createBitmap(37, 37, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        photo.contentType = "image/png";
        photo.bytes = png.toByteArray();
        // The sixth and the eleventh rows of 后台组's list show the same photo.
        List<Store.Employee> pictured = Arrays.asList(store.employeeById(4005), store.employeeById(4010));
        synchronized (store) {
            // Both colleagues' portrait URLs point at the one stored image.
            store.images.put("late", photo);
            for (Store.Employee e : pictured) e.headPortrait = backend().url() + "/personnel/files/img/late.jpg";
        }
        try {
            RecyclerView list = listOf(backendTeam(), R.id.rv_structure, 15);
            // After laying out 360 px and scrolling 300 px, the test takes child 0 as the sixth
            // row and child 5 as the eleventh.
            layOut(list, 360);
            list.scrollBy(0, 300);
            View sixth = list.getChildAt(0);
            View eleventh = list.getChildAt(5);
            // Scrolled on before the photos come, the sixth row's view shows another colleague.
            list.scrollBy(0, 240);
            assertEquals(list, sixth.getParent());
            assertEquals(Arrays.asList("测试员4014"), visibleTexts(sixth));
            waitFor("the photo", () -> photoOf(eleventh).getWidth() == 37);
            // Gives the photo requested for the sixth row's old colleague time to arrive before
            // checking where it went.
            Thread.sleep(100);
            idle();
            // The reused view must not hold the bitmap loaded for the eleventh row.
            assertNotSame(photoOf(eleventh), photoOf(sixth));
        } finally {
            synchronized (store) {
                // Clears the portraits again so later tests load no photo.
                for (Store.Employee e : pictured) e.headPortrait = "";
            }
        }
    }

    private static Bitmap photoOf(View row) throws Exception {
        // Reads CirclePhotoView's private bitmap field by reflection.
        Field shown = CirclePhotoView.class.getDeclaredField("bitmap");
        shown.setAccessible(true);
        return (Bitmap) shown.get(row.findViewById(R.id.employee_iv));
    }

    @Test
    public void searchFieldFindsColleaguesByPartOfTheirName() {
        CompanyStructureActivity root = structure();
        EditText search = root.findViewById(R.id.ed_search);
        search.setText("六");
        // IME_ACTION_SEARCH submits the search, and the field is emptied once the result screen
        // starts.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("", search.getText().toString());

        SearchResultActivity result = next(root, SearchResultActivity.class);
        RecyclerView list = listOf(result, R.id.rc_search_result, 1);
        assertEquals(Arrays.asList("赵六"), rows(list));
        click(list.getChildAt(0));
        Intent card = started(result);
        assertEquals(StructureUserInfoActivity.class.getName(), card.getComponent().getClassName());
        // The card gets the colleague's employee and enterprise ids as int extras.
        assertEquals(4, card.getIntExtra("employeeId", 0));
        assertEquals(1, card.getIntExtra("enterpriseId", 0));
    }

    @Test
    public void searchRules() {
        // An empty search opens nothing, on the root as on a department screen.
        CompanyStructureActivity root = structure();
        EditText search = root.findViewById(R.id.ed_search);
        // Submitting empty text starts no activity.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(started(root));

        // A department found by name opens with its id only: no breadcrumb, but its members.
        search.setText("销售");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity result = next(root, SearchResultActivity.class);
        RecyclerView list = listOf(result, R.id.rc_search_result, 1);
        assertEquals(Arrays.asList("销售一组 >"), rows(list));
        click(list.getChildAt(0));
        StructureInnerActivity dept = next(result, StructureInnerActivity.class);
        assertEquals(Arrays.asList("周八"), rows(listOf(dept, R.id.rv_structure, 1)));
        // Opened by id alone, the department screen hides its breadcrumb bar.
        assertEquals(View.GONE, dept.findViewById(R.id.horizontal_InnerScrollView).getVisibility());

        EditText deptSearch = dept.findViewById(R.id.editText_search);
        deptSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(started(dept));
        deptSearch.setText("张");
        deptSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The department screen passes the typed text in the content extra.
        assertEquals("张", started(dept).getStringExtra("content"));
    }

    @Test
    public void colleaguesCardCallsTheirNumber() {
        CompanyStructureActivity root = structure();
        RecyclerView list = listOf(root, R.id.rv_department, 3);
        // rows() lays the list out so that getChildAt(2) exists.
        rows(list);
        click(list.getChildAt(2));
        StructureUserInfoActivity card = next(root, StructureUserInfoActivity.class);
        TextView number = card.findViewById(R.id.tv_number);
        waitFor("the card", () -> number.getText().length() > 0);
        assertTrue(visibleTexts(card.getWindow().getDecorView())
                .containsAll(Arrays.asList("吴九", "-总经理", "正式", "13800000007")));

        // With CALL_PHONE already granted, the tap starts the call at once.
        shadowOf(card.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(number);
        Intent call = nextCall();
        assertEquals("tel:13800000007", call.getDataString());
    }

    @Test
    public void callNeedsThePermissionAndANumber() {
        loggedIn(1, 1);
        Intent intent = new Intent(context(), StructureUserInfoActivity.class)
                .putExtra("employeeId", 6).putExtra("enterpriseId", 1);
        StructureUserInfoActivity card = open(StructureUserInfoActivity.class, intent);
        TextView number = card.findViewById(R.id.tv_number);
        waitFor("the card", () -> number.getText().length() > 0);
        assertEquals("销售一组-销售", ((TextView) card.findViewById(R.id.tv_post)).getText().toString());

        // Without the permission it is asked for; a refusal for good offers the settings.
        click(number);
        // Without the permission, the tap asks for CALL_PHONE.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(card).getLastRequestedPermission().requestedPermissions[0]);
        // Delivers a denial for request code 1 straight to the activity.
        card.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("此功能需要" + Manifest.permission.CALL_PHONE + "权限，否则无法正常使用，是否打开设置",
                shadowOf(dialog).getMessage().toString());
        // No call intent is started after the refusal.
        assertNull(nextCall());

        // An unknown colleague shows the server's message and no number to call.
        intent.putExtra("employeeId", 999);
        StructureUserInfoActivity unknown = open(StructureUserInfoActivity.class, intent);
        waitFor("the error", () -> "员工不存在".equals(ShadowToast.getTextOfLatestToast()));
        click(unknown.findViewById(R.id.tv_number));
        // With no number shown, the tap does not even ask for the permission.
        assertNull(shadowOf(unknown).getLastRequestedPermission());
    }
}
