/*
 * Robolectric tests of the account-security screens and of the about and update flow, run against
 * the stub backend. The phone and password tests make accounts of their own, with distinct
 * numbers, and read the verification codes straight from the backend's Store, so the screens can
 * be driven through every step. The update tests check the install intent and the downloaded
 * file's length against the release the Store offers. Serving the package from a local HttpServer,
 * either with no length or cut off, shows that only a complete download is installed.
 * deviceStorage is shared with ProfileTest, so the whole JVM sees one storage directory.
 */
package com.alreza.yunmaiattence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alreza.common_base.util.PhoneUtils;
import com.alreza.common_base.util.SPUtil;
import com.alreza.yunmaiattence.activity.AboutUsActivity;
import com.alreza.yunmaiattence.activity.AccountSecurityActivity;
import com.alreza.yunmaiattence.activity.AuthenticationActivity;
import com.alreza.yunmaiattence.activity.BindPhoneActivity;
import com.alreza.yunmaiattence.activity.LoginActivity;
import com.alreza.yunmaiattence.activity.ModifyLoginPwdActivity;
import com.alreza.yunmaiattence.activity.NoCompanyActivity;
import com.alreza.yunmaiattence.activity.SettingActivity;
import com.alreza.yunmaiattence.update.UpdateService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.Locale;
import java.util.stream.Stream;

import stub.backend.Store;

/** Changing the bound phone, changing the login password, about and update. */
public class SettingsTest extends AppTestSupport {

    /**
     * A device keeps one external storage for the life of the app, Robolectric makes a new one for
     * every test; DownloadUtil and FileProvider keep the path they see first, so the tests share one.
     */
    static Path deviceStorage() throws IOException {
        // The directory is kept in a system property, so every test class in the same JVM gets the
        // same one.
        String dir = System.getProperty("test.device.storage");
        if (dir == null) {
            Path created = Files.createTempDirectory("device-storage");
            dir = created.toString();
            System.setProperty("test.device.storage", dir);
            // The shutdown hook walks the tree in reverse order, deleting children before their
            // directories, because File.delete fails on a directory that is not empty.
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                try (Stream<Path> paths = Files.walk(created)) {
                    paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
                } catch (IOException ignored) {
                    // left to the system's temporary files
                }
            }));
        }
        return Paths.get(dir);
    }

    @Before
    public void device() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(deviceStorage());
        // Both storage permissions are granted for every test, because the update download writes
        // the package to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static Store store() {
        return backend().store();
    }

    /** Accounts of this test's own (password PASSWORD), with no code sent lately. */
    private static void ownAccounts(String... mobiles) {
        synchronized (store()) {
            for (String mobile : mobiles) {
                // Any code left under the number by an earlier test is dropped, so code() below
                // returns only the one this test requested.
                store().codes.remove(mobile);
                store().addAccount(mobile, PASSWORD);
            }
        }
    }

    private void loggedInAs(String mobile) {
        // The session is employee 1's. The stored phone and enterprise name are then overwritten,
        // so the screens show this test's own number.
        loggedIn(1, 1);
        SPUtil.putPhone(context(), "phone", mobile);
        SPUtil.put(context(), "enterpriseName", "云脉科技有限公司");
    }

    private static String code(String mobile) {
        synchronized (store()) {
            // Precondition: a code has been sent to the mobile, or the lookup returns null and
            // this throws.
            return store().codes.get(mobile).code;
        }
    }

    private static String wrong(String code) {
        // Adds one modulo 10^6 and pads to six digits, so the result always differs but keeps the
        // format: "012345" gives "012346", and "999999" gives "000000".
        return String.format(Locale.ROOT, "%06d", (Integer.parseInt(code) + 1) % 1000000);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks and returns the toast it leads to. */
    private static String toastAfterClick(Activity activity, int id) {
        // The count is taken before the click, so a toast already on screen cannot satisfy the
        // wait.
        int before = ShadowToast.shownToastCount();
        click(activity, id);
        waitFor("a toast", () -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    private static Intent fromSettings(int item) {
        SettingActivity settings = launch(SettingActivity.class);
        click(settings, item);
        // Returns the intent the settings item started, so the caller launches the real target
        // with it.
        return started(settings);
    }

    @Test
    public void boundPhoneChangesFromSettings() {
        String old = "13977001901";
        String fresh = "13977001902";
        ownAccounts(old);
        loggedInAs(old);
        AccountSecurityActivity security = launch(AccountSecurityActivity.class, fromSettings(R.id.item_account_security));
        click(security, R.id.linear_bind_mobile);
        // Built through a controller, so it can be stopped while the authentication screen runs
        // and resumed afterwards.
        ActivityController<BindPhoneActivity> bind = Robolectric.buildActivity(BindPhoneActivity.class, started(security)).setup();
        assertEquals(old, text(bind.get(), R.id.tv_phone));
        click(bind.get(), R.id.change_phone);
        AuthenticationActivity auth = launch(AuthenticationActivity.class, started(bind.get()));
        bind.pause().stop();

        // The masked number keeps its first three and last four digits.
        assertEquals("139****1901", text(auth, R.id.tv_step1_phone));
        assertEquals("验证码发送成功", toastAfterClick(auth, R.id.tv_step1_send_code));
        type(auth, R.id.edittext_step1_input, code(old));
        click(auth, R.id.tv_step1_next);
        assertEquals(View.VISIBLE, auth.findViewById(R.id.pwd_set_ll).getVisibility());

        click(auth, R.id.tv_choose_country);
        PopupWindow countries = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = countries.getContentView().findViewById(R.id.choose_country_rv);
        // A RecyclerView inside a popup is never laid out here, so it is measured and laid out by
        // hand before any view holder exists to click.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        click(rows.findViewHolderForAdapterPosition(1).itemView);
        assertFalse(countries.isShowing());
        // Row 1 is the country whose code the screen then shows as (+62).
        assertEquals("(+62)", text(auth, R.id.tv_choose_country));

        type(auth, R.id.editText_step2_phone_input, fresh);
        assertEquals("验证码发送成功", toastAfterClick(auth, R.id.tv_step2_send_code));
        type(auth, R.id.editText_step2_code_input, code(fresh));
        assertEquals("修改成功", toastAfterClick(auth, R.id.tv_step2_ok));
        assertTrue(auth.isFinishing());
        assertEquals(fresh, SPUtil.getPhone(auth, "phone", ""));
        synchronized (store()) {
            assertEquals(fresh, store().account(fresh).mobile);
        }
        // Coming back to the bind screen shows the new number, so it reads the stored phone again
        // when it returns.
        bind.restart().resume();
        assertEquals(fresh, text(bind.get(), R.id.tv_phone));
    }

    @Test
    public void phoneChangeRefusesWrongCodeMalformedAndTakenNumbers() {
        String mine = "13977001911";
        String taken = "13977001912";
        ownAccounts(mine, taken);
        loggedInAs(mine);
        AuthenticationActivity auth = launch(AuthenticationActivity.class);

        assertEquals("验证码发送成功", toastAfterClick(auth, R.id.tv_step1_send_code));
        type(auth, R.id.edittext_step1_input, wrong(code(mine)));
        assertEquals("验证码错误", toastAfterClick(auth, R.id.tv_step1_next));
        // After a wrong code the first step stays showing, and the same screen accepts the right
        // code next.
        assertEquals(View.VISIBLE, auth.findViewById(R.id.code_get_ll).getVisibility());
        type(auth, R.id.edittext_step1_input, code(mine));
        click(auth, R.id.tv_step1_next);

        // Ten digits, one short of a mobile number, is refused before any code is sent.
        type(auth, R.id.editText_step2_phone_input, "1397700191");
        assertEquals("无效号码", toastAfterClick(auth, R.id.tv_step2_send_code));
        type(auth, R.id.editText_step2_phone_input, taken);
        // A number already registered still gets a code; the refusal comes only at the final step.
        assertEquals("验证码发送成功", toastAfterClick(auth, R.id.tv_step2_send_code));
        type(auth, R.id.editText_step2_code_input, code(taken));
        assertEquals("该手机号已注册", toastAfterClick(auth, R.id.tv_step2_ok));
        assertFalse(auth.isFinishing());
        assertEquals(mine, SPUtil.getPhone(auth, "phone", ""));
    }

    private static LoginActivity loginTyped(String mobile, String password) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.login_input_phone_edittext, mobile);
        type(login, R.id.edittext_pwd, password);
        return login;
    }

    @Test
    public void loginPasswordChangesFromSettings() {
        String mine = "13977002001";
        ownAccounts(mine);
        loggedInAs(mine);
        AccountSecurityActivity security = launch(AccountSecurityActivity.class, fromSettings(R.id.item_account_security));
        click(security, R.id.linear_modify_pwd);
        ModifyLoginPwdActivity pwd = launch(ModifyLoginPwdActivity.class, started(security));

        assertEquals("139****2001", text(pwd, R.id.tv_phone_number));
        assertEquals("验证码发送成功", toastAfterClick(pwd, R.id.tv_step1_send_code));
        type(pwd, R.id.editText_step1_input_code, code(mine));
        click(pwd, R.id.tv_next_setp);
        assertEquals(View.VISIBLE, pwd.findViewById(R.id.set_pwd_layout).getVisibility());
        type(pwd, R.id.editText_input_pwd, "654321");
        type(pwd, R.id.editText_ensure_pwd, "654321");
        assertEquals("修改成功", toastAfterClick(pwd, R.id.tv_ok));
        assertTrue(pwd.isFinishing());

        // The old password is refused; the new one logs in (on an account with no company).
        assertEquals("密码错误", toastAfterClick(loginTyped(mine, PASSWORD), R.id.tv_login));
        LoginActivity login = loginTyped(mine, "654321");
        click(login, R.id.tv_login);
        // A one-element array lets the lambda hand the started intent back to the test.
        final Intent[] next = new Intent[1];
        waitFor("the login", () -> (next[0] = started(login)) != null);
        assertEquals(NoCompanyActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void passwordChangeRefusesWrongCodeAndUnequalPasswords() {
        String mine = "13977002011";
        ownAccounts(mine);
        loggedInAs(mine);
        ModifyLoginPwdActivity pwd = launch(ModifyLoginPwdActivity.class);

        assertEquals("验证码发送成功", toastAfterClick(pwd, R.id.tv_step1_send_code));
        type(pwd, R.id.editText_step1_input_code, wrong(code(mine)));
        assertEquals("验证码错误", toastAfterClick(pwd, R.id.tv_next_setp));
        // A wrong code keeps the code step showing.
        assertEquals(View.VISIBLE, pwd.findViewById(R.id.get_code_layout).getVisibility());
        type(pwd, R.id.editText_step1_input_code, code(mine));
        click(pwd, R.id.tv_next_setp);

        // The eyes show and hide what was typed.
        EditText ensure = pwd.findViewById(R.id.editText_ensure_pwd);
        type(pwd, R.id.editText_input_pwd, "654321");
        type(pwd, R.id.editText_ensure_pwd, "654320");
        // The ensure field is typed one digit off the first, so the final tap meets the mismatch
        // check. The eye toggle in between must not change the text.
        click(pwd, R.id.iv_ensure_pwd_status);
        assertFalse(ensure.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals("654320", ensure.getText().toString());
        click(pwd, R.id.iv_ensure_pwd_status);
        assertTrue(ensure.getTransformationMethod() instanceof PasswordTransformationMethod);

        assertEquals("两次输入的密码不相同", toastAfterClick(pwd, R.id.tv_ok));
        assertFalse(pwd.isFinishing());
        synchronized (store()) {
            // The refused change leaves the account's password on the server untouched.
            assertEquals(PASSWORD, store().account(mine).password);
        }
    }

    private static Store.Release release() {
        synchronized (store()) {
            // The forced-update test edits the returned release under the store's lock and removes
            // it from store().releases, so it changes what the backend offers.
            return store().latestRelease(1);
        }
    }

    private static AboutUsActivity aboutWith(String button) {
        AboutUsActivity about = launch(AboutUsActivity.class);
        // The button's text is set only once the version check answers, so the wait also covers
        // that request.
        waitFor(button, () -> button.equals(text(about, R.id.tv_login)));
        return about;
    }

    /** The installer started for the downloaded package, of release's size. */
    private static void awaitInstall(Store.Release release) {
        Application app = RuntimeEnvironment.getApplication();
        final Intent[] install = new Intent[1];
        // Polls the application's started activities, because the installer can be started from
        // either the screen or the service.
        waitFor("the installer", () -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("com.zenbetec.sunshinemai.fileprovider", install[0].getData().getAuthority());
        assertTrue(install[0].getData().getPath().endsWith("/yunmai/yunmai.apk"));
        // Comparing the file's length with the release size means a partial or stale package fails
        // here.
        assertEquals(release.size, PhoneUtils.getApkFile().length());
    }

    @Test
    public void optionalUpdateDownloadsInTheServiceAndInstalls() {
        Store.Release release = release();
        loggedIn(1, 1);
        AboutUsActivity about = launch(AboutUsActivity.class, fromSettings(R.id.item_about_us));
        // The about text begins with the app's version name.
        assertTrue(text(about, R.id.tv_about).startsWith("1.0/"));
        waitFor("the version check", () -> "有新版本，点击更新".equals(text(about, R.id.tv_login)));

        click(about, R.id.tv_login);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(release.versionDesccribe, shadowOf(dialog).getMessage().toString());
        assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));

        // Robolectric only records a started service, so the test builds and starts it from the
        // recorded intent.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(backend().url() + "/systemsettings/files/apk/" + release.file, service.getStringExtra("url"));
        UpdateService updater = Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1).get();
        awaitInstall(release);
        NotificationManager notifications = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 124 carries the download progress and then the final status.
        Notification done = shadowOf(notifications).getNotification(124);
        assertEquals("下载完成", done.extras.getString(Notification.EXTRA_TEXT));
        waitFor("the service to stop", () -> shadowOf(updater).isStoppedBySelf());
    }

    private static UpdateService updateFrom(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateService.class).putExtra("url", url);
        // Builds and starts the service from a bare intent that carries only the url extra.
        return Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1).get();
    }

    /** The service tells of the failure, installs nothing and stops. */
    private static void awaitFailure(UpdateService updater) {
        Application app = RuntimeEnvironment.getApplication();
        // Waits for the service to stop itself, then checks the failure text on notification 124
        // and that no installer was started.
        waitFor("the service to stop", () -> shadowOf(updater).isStoppedBySelf());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("下载失败,请退出重新下载", shadowOf(notifications).getNotification(124).extras.getString(Notification.EXTRA_TEXT));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void updateServiceInstallsOnlyAWholeDownload() throws Exception {
        Store.Release release = release();
        byte[] apk;
        synchronized (store()) {
            apk = store().apk(release.file);
        }
        // An older package kept from before is downloaded over, not installed.
        File kept = PhoneUtils.getApkFile();
        kept.getParentFile().mkdirs();
        // A four-byte package left from before: the length check in awaitInstall only passes if
        // the download replaced it.
        Files.write(kept.toPath(), new byte[]{'P', 'K', 3, 4});
        updateFrom(backend().url() + "/systemsettings/files/apk/" + release.file);
        awaitInstall(release);

        // A server that sends no length (chunked), or breaks off half way.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean whole = exchange.getRequestURI().getPath().equals("/whole.apk");
            // For HttpServer, a length of 0 means a chunked body with no Content-Length. The other
            // path announces the full length but sends half and closes, so the client sees a
            // premature end.
            exchange.sendResponseHeaders(200, whole ? 0 : apk.length);
            exchange.getResponseBody().write(apk, 0, whole ? apk.length : apk.length / 2);
            exchange.getResponseBody().flush();
            exchange.close();
        });
        server.start();
        try {
            String other = "http://127.0.0.1:" + server.getAddress().getPort();
            updateFrom(other + "/whole.apk");
            awaitInstall(release);
            awaitFailure(updateFrom(other + "/half.apk"));
        } finally {
            server.stop(0);
        }
        // The server has no such package.
        awaitFailure(updateFrom(backend().url() + "/systemsettings/files/apk/yunmai-0.9.apk"));

        // The system restarts the service without an intent.
        UpdateService restarted = Robolectric.buildService(UpdateService.class).create().get();
        // A restart after the process was killed delivers a null intent; the service must stop
        // itself instead of downloading.
        restarted.onStartCommand(null, Service.START_FLAG_RETRY, 2);
        assertTrue(shadowOf(restarted).isStoppedBySelf());
    }

    @Test
    public void forcedUpdateDownloadsInTheDialogAndOtherReleasesAreRefusedOrAbsent() {
        Store.Release release = release();
        // The release is shared with the other tests, so its fields are saved here and restored in
        // finally.
        int ifComple = release.ifComple;
        String file = release.file;
        loggedIn(1, 1);
        try {
            synchronized (store()) {
                // ifComple 1 makes the update forced: no cancel button, and neither dialog can be
                // dismissed.
                release.ifComple = 1;
            }
            AboutUsActivity about = aboutWith("有新版本，点击更新");
            click(about, R.id.tv_login);
            AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(View.GONE, forced.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
            assertFalse(shadowOf(forced).isCancelable());
            click(forced.getButton(AlertDialog.BUTTON_POSITIVE));
            Dialog progress = ShadowDialog.getLatestDialog();
            assertFalse(shadowOf(progress).isCancelable());
            awaitInstall(release);
            waitFor("the dialog to finish", () -> "下载完成".equals(
                    ((TextView) progress.findViewById(R.id.tv_title)).getText().toString()));
            // Once the download finishes, the progress dialog's title changes and its
            // tv_cancel_upload view is shown.
            assertEquals(View.VISIBLE, progress.findViewById(R.id.tv_cancel_upload).getVisibility());

            // The package is gone from the server when 确定 is tapped: the dialog gives way to the failure.
            about = aboutWith("有新版本，点击更新");
            synchronized (store()) {
                // The file is renamed after the version check has answered, so the download is
                // what fails.
                release.file = "yunmai-gone.apk";
            }
            click(about, R.id.tv_login);
            click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
            waitFor("the failure", () -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // After the failure the update button is enabled again, so the user can retry.
            assertTrue(about.findViewById(R.id.tv_login).isEnabled());

            synchronized (store()) {
                release.file = "yunmai-1.1.zip";
            }
            about = aboutWith("有新版本，点击更新");
            click(about, R.id.tv_login);
            click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
            // A name that is not an .apk is refused at once with a toast, before any download
            // starts, so no wait is needed.
            assertEquals("无效路径", ShadowToast.getTextOfLatestToast());
            assertTrue(about.findViewById(R.id.tv_login).isEnabled());

            synchronized (store()) {
                store().releases.remove(release);
            }
            about = aboutWith("已是最新版本");
            // With no release left, the button reads 已是最新版本 and is disabled.
            assertFalse(about.findViewById(R.id.tv_login).isEnabled());
        } finally {
            synchronized (store()) {
                release.ifComple = ifComple;
                release.file = file;
                // The release is added back only if the test removed it, so the list never holds
                // it twice.
                if (!store().releases.contains(release)) {
                    store().releases.add(release);
                }
            }
        }
    }
}
