/*
 * Drives the account screens end to end against the backend's in-memory Store: logging in,
 * registering with an SMS code, resetting a forgotten password, choosing a language, logging out
 * and the no-company case. Each test seeds or changes Store data under the store's lock, drives
 * real activities through typed text and clicks, then checks the toasts, the next started Intent
 * and the values written through SPUtil. Helpers build employees in enterprise 900 so the seeded
 * company's data is left as it is.
 */
package com.alreza.yunmaiattence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alreza.common_base.util.SPUtil;
import com.alreza.yunmaiattence.activity.ForgetPasswordActivity;
import com.alreza.yunmaiattence.activity.LoginActivity;
import com.alreza.yunmaiattence.activity.NoCompanyActivity;
import com.alreza.yunmaiattence.activity.RegisterDetailActivity;
import com.alreza.yunmaiattence.activity.SettingActivity;
import com.alreza.yunmaiattence.util.LoginActivityManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stub.backend.Store;

/** Log in, register, reset the password, language, log out, no company. */
public class AccountTest extends AppTestSupport {

    /** An enterprise of these tests only, so the seeded company's lists stay as they are. */
    private static final int ENTERPRISE = 900;

    /**
     * LoginActivityManager is a process-wide singleton, so entries registered by screens of an
     * earlier test would otherwise still be held here; both indices 0 and 1 are cleared before
     * every test.
     */
    @Before
    public void forgetLoginScreensOfEarlierTests() {
        LoginActivityManager.getInstance().clearSingleActivity(0);
        LoginActivityManager.getInstance().clearSingleActivity(1);
    }

    /** An active employee with app access in the test enterprise, reachable by phone. */
    private static Store.Employee employee(String phone, String name) {
        // Every read or write of the Store in this class happens inside synchronized (store), so
        // checking for and adding the enterprise, and picking the next id, happen as one step.
        Store store = backend().store();
        synchronized (store) {
            if (store.enterprise(ENTERPRISE) == null) {
                Store.Enterprise enterprise = new Store.Enterprise();
                enterprise.enterpriseId = ENTERPRISE;
                enterprise.enterpriseName = "账号测试公司";
                store.enterprises.add(enterprise);
            }
            Store.Employee e = new Store.Employee();
            // The new id is one above the largest existing employeeId, e.g. ids 1, 2 and 3 give 4;
            // the same number is used as the job number.
            for (Store.Employee other : store.employees) e.employeeId = Math.max(e.employeeId, other.employeeId);
            e.employeeId++;
            e.enterpriseId = ENTERPRISE;
            e.jobNumber = e.employeeId;
            e.name = name;
            e.phone = phone;
            e.postName = "测试";
            store.employees.add(e);
            // Any code already pending for this phone is dropped, so the next code request stores
            // a fresh entry that sentCode can read.
            store.codes.remove(phone);
            return e;
        }
    }

    private static void seededPassword(String mobile) {
        synchronized (backend().store()) {
            // Overwrites the account's password with PASSWORD so a later login with PASSWORD is
            // accepted for this number.
            backend().store().account(mobile).password = PASSWORD;
        }
    }

    /** The code the stand-in sent to the mobile (what the user reads in the SMS). */
    private static String sentCode(String mobile) {
        synchronized (backend().store()) {
            // Throws NullPointerException if no code was ever requested for the mobile, since
            // codes.get then returns null.
            return backend().store().codes.get(mobile).code;
        }
    }

    /** Clicks a view a user can click: it must be enabled. */
    private static void press(Activity activity, int id) {
        // The assertion message carries the view's resource entry name, so a failure says which
        // button was still disabled.
        assertTrue("enabled: " + activity.getResources().getResourceEntryName(id), activity.findViewById(id).isEnabled());
        click(activity, id);
    }

    private static void expectToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Resetting after a match keeps a later expectToast with the same text from matching this
        // toast again instead of a new one.
        ShadowToast.reset();
    }

    private static Intent next(Activity activity, Class<?> expected) {
        // A one-element array lets the lambda store the Intent it sees, so the caller gets the
        // exact Intent that ended the wait.
        Intent[] intent = new Intent[1];
        waitFor("start of " + expected.getSimpleName(), () -> (intent[0] = started(activity)) != null);
        // Only the target class name is compared; the extras and flags are left for the caller to
        // check.
        assertEquals(expected.getName(), intent[0].getComponent().getClassName());
        return intent[0];
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private LoginActivity logIn(String phone, String password) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.login_input_phone_edittext, phone);
        type(login, R.id.edittext_pwd, password);
        // press asserts the login button is enabled, so a phone or password the screen rejects
        // fails here rather than silently doing nothing.
        press(login, R.id.tv_login);
        return login;
    }

    @Test
    public void logInOpensMainScreen() {
        seededPassword(PHONE);
        LoginActivity login = logIn(PHONE, PASSWORD);
        Intent main = next(login, MainActivity.class);

        // The stored token must be one the backend issued for this account, not just any non-empty
        // string.
        String token = (String) SPUtil.get(login, "token", "");
        synchronized (backend().store()) {
            assertTrue(backend().store().account(PHONE).tokens.contains(token));
        }
        assertEquals(true, SPUtil.get(login, "isLogin", false));
        assertEquals(PHONE, SPUtil.getPhone(login, "phone", ""));
        assertEquals(1, SPUtil.get(login, "userId", -1));
        assertEquals(true, SPUtil.get(login, "hasCompany", false));
        assertEquals(1, SPUtil.get(login, "enterpriseId", -1));
        assertEquals(1, SPUtil.get(login, "employeeId", -1));

        // Starting the main screen is what finishes the login screen, so isFinishing is checked
        // only after this launch.
        launch(MainActivity.class, main);
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginMistakesGiveTheirMessages() {
        seededPassword("13800000003");
        LoginActivity login = launch(LoginActivity.class);
        // the password may be typed before the phone number
        type(login, R.id.login_input_phone_edittext, "");
        type(login, R.id.edittext_pwd, PASSWORD);
        type(login, R.id.login_input_phone_edittext, PHONE);
        assertTrue(login.findViewById(R.id.tv_login).isEnabled());
        // A ten-digit number keeps the login button disabled even with a valid password.
        type(login, R.id.login_input_phone_edittext, "1380000000");
        type(login, R.id.edittext_pwd, PASSWORD);
        assertFalse(login.findViewById(R.id.tv_login).isEnabled());
        type(login, R.id.login_input_phone_edittext, PHONE);
        // A five-character password keeps the button disabled, while the six-character "654321"
        // below is accepted by press.
        type(login, R.id.edittext_pwd, "12345");
        assertFalse(login.findViewById(R.id.tv_login).isEnabled());

        type(login, R.id.edittext_pwd, "654321");
        press(login, R.id.tv_login);
        expectToast("密码错误");
        // The default passed is true, the opposite of the expected value, so the check only passes
        // if false was actually stored.
        assertEquals(false, SPUtil.get(login, "isLogin", true));

        type(login, R.id.login_input_phone_edittext, "13977019999");
        type(login, R.id.edittext_pwd, PASSWORD);
        press(login, R.id.tv_login);
        expectToast("该手机号未注册");

        // 没有权限: the login stays on this screen
        type(login, R.id.login_input_phone_edittext, "13800000003");
        press(login, R.id.tv_login);
        expectToast("没有权限");
        assertEquals(false, SPUtil.get(login, "hasCompany", true));

        // a server fault (the employee's enterprise is missing) reaches the user as 系统异常
        Store.Employee orphan = employee("13977019998", "郑一");
        synchronized (backend().store()) {
            // The employee is moved to enterprise 901, which no step here creates, so the login
            // request for this number hits an enterprise that is not in the Store.
            orphan.enterpriseId = 901;
            backend().store().addAccount("13977019998", PASSWORD);
        }
        type(login, R.id.login_input_phone_edittext, "13977019998");
        press(login, R.id.tv_login);
        expectToast("系统异常，请稍后再试!");
        // After the failure no screen is started and the login screen stays open.
        assertNull(started(login));
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerWithCodeThenLogsIn() {
        String phone = "13977010001";
        Store.Employee e = employee(phone, "钱十");
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.textView_zhuce);
        assertEquals(View.VISIBLE, login.findViewById(R.id.zhuce_ll).getVisibility());
        type(login, R.id.zhuce_phone_edittext, phone);
        press(login, R.id.get_code_textview);
        expectToast("验证码发送成功");
        // Once a code is sent the button shows a countdown and is disabled until it runs out.
        assertEquals("60秒后重新获取", text(login, R.id.get_code_textview));
        assertFalse(login.findViewById(R.id.get_code_textview).isEnabled());

        type(login, R.id.code_input_edittext, sentCode(phone));
        press(login, R.id.zhuce_layout_ok);
        Intent detailIntent = next(login, RegisterDetailActivity.class);
        assertEquals(phone, detailIntent.getStringExtra("phone"));

        RegisterDetailActivity detail = launch(RegisterDetailActivity.class, detailIntent);
        // The name is filled in from the employee record found by phone, here the one made by
        // employee() above.
        waitFor("the name looked up by phone", () -> "钱十".equals(text(detail, R.id.register_detail_name)));
        type(detail, R.id.register_detail_pwd, "qwerty");
        press(detail, R.id.tv_login);
        next(detail, MainActivity.class);
        synchronized (backend().store()) {
            assertEquals("qwerty", backend().store().account(phone).password);
        }
        assertEquals(ENTERPRISE, SPUtil.get(detail, "enterpriseId", -1));
        assertEquals(e.employeeId, SPUtil.get(detail, "employeeId", -1));
        assertEquals(true, SPUtil.get(detail, "hasCompany", false));

        // Advancing the main looper by 61 seconds runs past the 60-second countdown, after which
        // the button is enabled again with its retry label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", text(login, R.id.get_code_textview));
        assertTrue(login.findViewById(R.id.get_code_textview).isEnabled());
    }

    @Test
    public void registerMistakesGiveTheirMessages() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.textView_zhuce);
        // press asserts the button is enabled, so the code button can be pressed with an empty
        // phone field and the check happens on click.
        press(login, R.id.get_code_textview);
        expectToast("请输入手机号");
        type(login, R.id.zhuce_phone_edittext, "12345");
        press(login, R.id.get_code_textview);
        expectToast("无效手机号");

        String free = "13977010002";
        synchronized (backend().store()) {
            backend().store().codes.remove(free);
        }
        type(login, R.id.zhuce_phone_edittext, free);
        press(login, R.id.get_code_textview);
        expectToast("验证码发送成功");
        String code = sentCode(free);
        // Only the first digit changes, to 2 if it was 1 and to 1 otherwise, so the wrong code
        // keeps its length: "1234" becomes "2234", "5678" becomes "1678".
        type(login, R.id.code_input_edittext, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        press(login, R.id.zhuce_layout_ok);
        expectToast("验证码检验错误");
        assertNull(started(login));

        // a number that has an account already: the server refuses the registration
        String taken = "13800000002";
        synchronized (backend().store()) {
            backend().store().codes.remove(taken);
        }
        LoginActivity again = launch(LoginActivity.class);
        click(again, R.id.textView_zhuce);
        type(again, R.id.zhuce_phone_edittext, taken);
        press(again, R.id.get_code_textview);
        expectToast("验证码发送成功");
        type(again, R.id.code_input_edittext, sentCode(taken));
        press(again, R.id.zhuce_layout_ok);
        RegisterDetailActivity detail = launch(RegisterDetailActivity.class, next(again, RegisterDetailActivity.class));
        waitFor("the name looked up by phone", () -> "王五".equals(text(detail, R.id.register_detail_name)));
        type(detail, R.id.register_detail_pwd, "qwerty");
        press(detail, R.id.tv_login);
        expectToast("该手机号已注册");
        assertNull(started(detail));
    }

    @Test
    public void mainClosesTheRegisterScreenAlsoWithoutTheLoginScreen() {
        // loggedIn(1, 1) is called so the main screen can be launched without going through the
        // login screen.
        loggedIn(1, 1);
        // Restored alone after its process was reclaimed: the login screen under it is not back yet.
        RegisterDetailActivity detail = launch(RegisterDetailActivity.class, new Intent().putExtra("phone", "13977010005"));
        launch(MainActivity.class);
        // The register screen must be finished by the main screen even though no login screen was
        // created in this test.
        assertTrue(detail.isFinishing());
    }

    private ForgetPasswordActivity openForgetPassword() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_forgetpwd1);
        return launch(ForgetPasswordActivity.class, next(login, ForgetPasswordActivity.class));
    }

    @Test
    public void forgottenPasswordIsResetInThreeSteps() {
        String phone = "13977010003";
        Store.Employee e = employee(phone, "冯二");
        Store.Account account;
        synchronized (backend().store()) {
            account = backend().store().addAccount(phone, "oldpwd");
        }
        ForgetPasswordActivity forget = openForgetPassword();
        type(forget, R.id.step1_input_phone_number, phone);
        press(forget, R.id.tv_step1);
        assertEquals(View.VISIBLE, forget.findViewById(R.id.get_code_layout).getVisibility());
        // The number on step 2 keeps the first three and last four digits and masks the middle
        // four: "13977010003" becomes "139****0003".
        assertEquals("139****0003", text(forget, R.id.step2_tv_phone_number));
        // The success toast is checked after the step-2 layout is already visible, so the toast
        // may arrive after the layout switches.
        expectToast("验证码发送成功");

        type(forget, R.id.step2_input_code, sentCode(phone));
        press(forget, R.id.tv_step2);
        assertEquals(View.VISIBLE, forget.findViewById(R.id.set_pwd_layout).getVisibility());
        type(forget, R.id.step3_input_pwd, "newpwd");
        type(forget, R.id.step3_ensure_pwd, "newpwd");
        press(forget, R.id.tv_step3);
        next(forget, MainActivity.class);
        assertTrue(forget.isFinishing());

        synchronized (backend().store()) {
            assertEquals("newpwd", account.password);
        }
        // After the reset the app is logged in as this account: its ids and phone are written the
        // same way a normal login writes them.
        assertEquals(account.id, SPUtil.get(forget, "userId", -1));
        assertEquals(e.employeeId, SPUtil.get(forget, "employeeId", -1));
        assertEquals(ENTERPRISE, SPUtil.get(forget, "enterpriseId", -1));
        assertEquals(phone, SPUtil.getPhone(forget, "phone", ""));
    }

    @Test
    public void forgottenPasswordMistakesGiveTheirMessages() {
        // No account exists for this number, yet a code is still sent and checked; the
        // unregistered error only comes at step 3.
        String unknown = "13977010004";
        synchronized (backend().store()) {
            backend().store().codes.remove(unknown);
        }
        ForgetPasswordActivity forget = openForgetPassword();
        type(forget, R.id.step1_input_phone_number, "1397701000");
        assertFalse(forget.findViewById(R.id.tv_step1).isEnabled());
        type(forget, R.id.step1_input_phone_number, unknown);
        press(forget, R.id.tv_step1);
        expectToast("验证码发送成功");

        String code = sentCode(unknown);
        type(forget, R.id.step2_input_code, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        press(forget, R.id.tv_step2);
        expectToast("验证码错误");
        // A wrong code leaves step 2 on screen so the right code can be typed into the same field.
        assertEquals(View.VISIBLE, forget.findViewById(R.id.get_code_layout).getVisibility());
        type(forget, R.id.step2_input_code, code);
        press(forget, R.id.tv_step2);

        type(forget, R.id.step3_input_pwd, "newpwd");
        // The two password fields differ in the last letter only, which is enough to be refused
        // before any request about the account.
        type(forget, R.id.step3_ensure_pwd, "newpwe");
        press(forget, R.id.tv_step3);
        expectToast("两次输入的密码不相同");
        type(forget, R.id.step3_ensure_pwd, "newpwd");
        press(forget, R.id.tv_step3);
        expectToast("该手机号未注册");
        assertNull(started(forget));
    }

    /** The language rows of the latest popup, and the one that carries the check mark. */
    private static List<String> checkedLanguages(PopupWindow popup) {
        RecyclerView rv = popup.getContentView().findViewById(R.id.choose_country_rv);
        List<String> checked = new ArrayList<>();
        // The list must show exactly five language rows; the returned list holds the labels of
        // rows whose check mark is visible, so callers can assert that exactly one is checked.
        assertEquals(5, rv.getChildCount());
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (row.findViewById(R.id.item_changetype_selected).getVisibility() == View.VISIBLE) {
                checked.add(((TextView) row.findViewById(R.id.item_changetype_text)).getText().toString());
            }
        }
        return checked;
    }

    private static View languageRow(PopupWindow popup, String language) {
        RecyclerView rv = popup.getContentView().findViewById(R.id.choose_country_rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (language.equals(((TextView) row.findViewById(R.id.item_changetype_text)).getText().toString())) {
                return row;
            }
        }
        // Fails the test when no shown row has this label.
        throw new AssertionError("no row " + language);
    }

    private static PopupWindow shownPopup() {
        // Robolectric's shadow application gives the last PopupWindow created, which is the
        // language chooser just opened by the click.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // idle() runs before the rows are read, so the RecyclerView's children are present when
        // they are counted and searched.
        idle();
        return popup;
    }

    @Test
    public void chosenLanguageIsShownAsSelectedNextTime() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.select_language);
        PopupWindow popup = shownPopup();
        // With no language stored yet, the simplified Chinese row is the one checked.
        assertEquals(Collections.singletonList("中文简体"), checkedLanguages(popup));
        click(languageRow(popup, "英语"));
        // Picking a row both closes the popup and stores the label under "language".
        assertFalse(popup.isShowing());
        assertEquals("英语", SPUtil.get(login, "language", ""));

        click(login, R.id.select_language);
        // Reopening reads the stored value back, so the newly chosen row is the only one checked.
        assertEquals(Collections.singletonList("英语"), checkedLanguages(shownPopup()));
    }

    @Test
    public void settingsLanguageRowOpensTheSameChoice() {
        loggedIn(1, 1);
        // The language is stored before the settings screen opens, to show the popup checks
        // whatever value is already saved.
        SPUtil.put(context(), "language", "日语");
        SettingActivity setting = launch(SettingActivity.class);
        click(setting, R.id.item_choose_language);
        PopupWindow popup = shownPopup();
        assertEquals(Collections.singletonList("日语"), checkedLanguages(popup));
        click(languageRow(popup, "西班牙语"));
        assertFalse(popup.isShowing());
        assertEquals("西班牙语", SPUtil.get(setting, "language", ""));
    }

    @Test
    public void logOutLeavesNoWayBackIntoTheApp() {
        loggedIn(1, 1);
        Activity main = launch(MainActivity.class);
        click(main, R.id.iv_ding);
        SettingActivity setting = launch(SettingActivity.class, next(main, SettingActivity.class));
        press(setting, R.id.tv_setting_edit_exit);
        Intent loginIntent = next(setting, LoginActivity.class);
        assertTrue(setting.isFinishing());
        // Both NEW_TASK and CLEAR_TASK must be set on the login Intent, so the task is cleared and
        // back cannot return to the logged-in screens.
        int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(clearTask, loginIntent.getFlags() & clearTask);
        assertEquals(false, SPUtil.get(setting, "hasCompany", false));
        // With -1 as the default, this passes when the enterprise id was either removed or set to
        // -1.
        assertEquals(-1, SPUtil.get(setting, "enterpriseId", -1));

        LoginActivity login = launch(LoginActivity.class, loginIntent);
        // The login screen opened after logging out shows the phone number that was logged in.
        assertEquals(PHONE, text(login, R.id.login_input_phone_edittext));
    }

    @Test
    public void inactiveAccountGoesToNoCompanyScreen() {
        seededPassword("13800000002");
        // 13800000002 logs in successfully but has no company, so the app routes to the no-company
        // screen instead of the main one.
        LoginActivity login = logIn("13800000002", PASSWORD);
        NoCompanyActivity noCompany = launch(NoCompanyActivity.class, next(login, NoCompanyActivity.class));
        assertEquals(true, SPUtil.get(login, "isLogin", false));
        // isLogin is stored as true while hasCompany is false, the pair of flags this route leaves
        // behind.
        assertEquals(false, SPUtil.get(login, "hasCompany", true));
        assertTrue(login.isFinishing());
        click(noCompany, R.id.tv_exit);
        // The exit button closes the no-company screen.
        assertTrue(noCompany.isFinishing());
    }
}
