/*
 * Robolectric tests of the profile screen and of changing the avatar, run against a stub backend
 * whose Store the tests read and lock directly. Each test logs in, launches UserInfoActivity and
 * waits until the server's data reaches its views. The avatar tests add an employee of their own,
 * then feed a generated JPEG in as a gallery pick or a camera shot. They run the crop
 * UCropActivity would do and hand its result back, then check the toast, the URL kept in
 * SharedPreferences and the employee record on the server. Holding the store's monitor stalls the
 * backend, which lets the last test leave the screen while an upload is still pending.
 */
package com.alreza.yunmaiattence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alreza.common_base.util.SPUtil;
import com.alreza.yunmaiattence.activity.UserInfoActivity;
import com.alreza.yunmaiattence.activity.UserPicActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import stub.backend.Store;

/** My profile and changing my avatar. */
public class ProfileTest extends AppTestSupport {

    @Before
    public void device() throws Exception {
        // Points external storage at the directory SettingsTest also uses, so files and
        // FileProvider paths line up across both test classes.
        ShadowEnvironment.setExternalStorageDirectory(SettingsTest.deviceStorage());
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** An employee of this test's own, left out of the listings, so its avatar can change freely. */
    private static Store.Employee ownEmployee(int id, String phone) {
        // The list is changed under the store's monitor, the same lock the backend needs before it
        // can answer, so no request reads the list half built.
        synchronized (backend().store()) {
            Store.Employee e = new Store.Employee();
            e.employeeId = id;
            e.enterpriseId = 1;
            e.departmentId = 4;
            e.jobNumber = id;
            e.name = "郑十";
            // Sex 2 is what the profile later shows as 女.
            e.sex = 2;
            e.phone = phone;
            e.postName = "UI设计师";
            e.active = false;
            backend().store().employees.add(e);
            return e;
        }
    }

    /** A photo as the gallery or the camera leaves it: an image, written and closed. */
    private static void photo(OutputStream out, int width, int height) throws Exception {
        // One flat colour is enough, because the tests only check size, shape and bytes.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        // The stream is closed here, so the caller hands over ownership. For the camera URI, that
        // close is what finishes the file before the result is delivered.
        try (OutputStream closing = out) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, closing);
        }
    }

    /** Runs the crop the screen started and hands its result back. */
    private static void crop(UserInfoActivity info, Intent crop) {
        // The crop activity runs from the very intent the screen started. It has to report
        // RESULT_OK as soon as it is created, or the assertion fails before any result is passed
        // on.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // The result goes back under the same request intent, so the screen matches it to its own
        // crop request.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
    }

    /**
     * Reads the whole body one byte at a time into memory; an HTTP error makes openStream throw.
     */
    private static byte[] download(String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            for (int b; (b = in.read()) >= 0; ) {
                out.write(b);
            }
        }
        return out.toByteArray();
    }

    private static PopupWindow openPhotoChoice(UserInfoActivity info) {
        click(info, R.id.choose_pic);
        // The popup is found through the application's shadow, because the screen keeps no
        // reference the test could reach.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    @Test
    public void profileFromHomeShowsServerData() {
        // Logs in as enterprise 1, employee 1, whose server data the assertions below expect.
        loggedIn(1, 1);
        MainActivity main = launch(MainActivity.class);
        waitFor("the home profile", () -> "张三".equals(text(main, R.id.tv_user_name)));
        click(main, R.id.iv_head_pic);
        // The profile is launched with the intent the home screen actually started, so any extras
        // it passes are part of the test.
        UserInfoActivity info = launch(UserInfoActivity.class, started(main));

        waitFor("the profile", () -> "张三".equals(text(info, R.id.tv_username)));
        assertEquals("男", text(info, R.id.tv_sex));
        assertEquals("云脉科技有限公司", text(info, R.id.tv_company));
        assertEquals("Android组", text(info, R.id.tv_department));
        assertEquals("Android工程师", text(info, R.id.tv_post));
        assertEquals("1001", text(info, R.id.tv_number));
        // The mobile is masked: the first three and last four digits are kept, and the middle four
        // become asterisks.
        assertEquals("138****0001", text(info, R.id.tv_mobile));

        // No avatar stored: the full-size view shows the bundled picture.
        click(info, R.id.user_pic);
        UserPicActivity pic = launch(UserPicActivity.class, started(info));
        assertNotNull(((ImageView) pic.findViewById(R.id.iv_pic)).getDrawable());
        click(pic, R.id.iv_back);
        assertTrue(pic.isFinishing());
    }

    @Test
    public void newAvatarFromGalleryIsCroppedCompressedUploadedAndStored() throws Exception {
        Store.Employee me = ownEmployee(7301, "13977003001");
        loggedIn(1, me.employeeId);
        // Both storage permissions are granted up front, so the gallery pick goes straight to the
        // picker instead of a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoActivity info = launch(UserInfoActivity.class);
        waitFor("the profile", () -> "郑十".equals(text(info, R.id.tv_username)));
        assertEquals("女", text(info, R.id.tv_sex));

        PopupWindow popup = openPhotoChoice(info);
        click(popup.getContentView().findViewById(R.id.tv_choose_gallery));
        assertFalse(popup.isShowing());
        Intent pick = started(info);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // The photo is written into the app's external cache, where a gallery URI would point, at
        // 900×600 so the crop has to change its shape.
        File picked = new File(info.getExternalCacheDir(), "picked.jpg");
        photo(new FileOutputStream(picked), 900, 600);
        // The result carries only a file URI, as a gallery pick would, and the screen is expected
        // to start the crop from it.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = started(info);
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        crop(info, crop);

        waitFor("the avatar change", () -> "修改头像成功".equals(ShadowToast.getTextOfLatestToast()));
        // SPUtil returns "" when no URL was stored, which would fail the prefix check.
        String url = (String) SPUtil.get(info, "headPicUrl", "");
        assertTrue(url, url.startsWith(backend().url() + "/"));
        // headPortrait is written by the backend's thread, so it is read under the store's lock.
        synchronized (backend().store()) {
            assertEquals(url, me.headPortrait);
        }
        // The server keeps the compressed upload and serves it: a square JPEG of at most 500 px.
        byte[] served = download(url);
        boolean kept = false;
        // The upload is kept only if some file named compress_* in the cache matches the served
        // bytes exactly. The flag ORs over every candidate, so their order does not matter.
        for (File compressed : info.getExternalCacheDir().listFiles((dir, name) -> name.startsWith("compress_"))) {
            kept |= Arrays.equals(Files.readAllBytes(compressed.toPath()), served);
        }
        assertTrue(kept);
        Bitmap avatar = BitmapFactory.decodeByteArray(served, 0, served.length);
        assertEquals(avatar.getWidth(), avatar.getHeight());
        // From the 900×600 pick this proves the crop made it square and the compression scaled it
        // to 500 px or less.
        assertTrue(avatar.getWidth() <= 500);

        click(info, R.id.iv_back);
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        assertTrue(shadowOf(info).getResultIntent().getBooleanExtra("success", false));
    }

    @Test
    public void cameraNeedsItsPermissionsAndItsPhotoGoesToTheCrop() throws Exception {
        Store.Employee me = ownEmployee(7302, "13977003002");
        loggedIn(1, me.employeeId);
        UserInfoActivity info = launch(UserInfoActivity.class);
        waitFor("the profile", () -> "郑十".equals(text(info, R.id.tv_username)));

        // Denied for good: no camera, the settings dialog instead.
        click(openPhotoChoice(info).getContentView().findViewById(R.id.tv_choose_camera));
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started(info).getAction());
        String[] asked = shadowOf(info).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.CAMERA));
        // The handler is called directly with a denial for each asked permission, standing in for
        // the system dialog. idle() then runs whatever the screen posted in response.
        info.onRequestPermissionsResult(2, asked, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        assertNull(started(info));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("此功能需要"));

        // Granting exactly what was asked makes the second tap go straight to the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        click(openPhotoChoice(info).getContentView().findViewById(R.id.tv_choose_camera));
        Intent capture = started(info);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // EXTRA_OUTPUT is a content URI from the app's FileProvider, so the camera writes into a
        // file the app owns.
        assertEquals("com.zenbetec.sunshinemai.fileprovider", output.getAuthority());

        // A cancelled shot starts nothing; a taken one goes to the crop from the file the camera
        // wrote, and on to the uploaded avatar.
        shadowOf(info).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertNull(started(info));
        // The photo is written through the content resolver, as the camera would, at 1200×1600
        // portrait.
        photo(info.getContentResolver().openOutputStream(output), 1200, 1600);
        // The data intent is null, as cameras return when EXTRA_OUTPUT is set, so the screen must
        // crop from the URI it made itself.
        shadowOf(info).receiveResult(capture, Activity.RESULT_OK, null);
        Intent crop = started(info);
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(output, crop.getParcelableExtra("com.yalantis.ucrop.InputUri"));
        crop(info, crop);
        waitFor("the avatar change", () -> "修改头像成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (backend().store()) {
            assertEquals(SPUtil.get(info, "headPicUrl", ""), me.headPortrait);
        }
    }

    @Test
    public void avatarUploadEndingAfterTheScreenIsLeftChangesNothing() throws Exception {
        Store.Employee me = ownEmployee(7303, "13977003003");
        loggedIn(1, me.employeeId);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A controller is kept, so the screen can be paused, stopped and destroyed later.
        ActivityController<UserInfoActivity> screen = Robolectric.buildActivity(UserInfoActivity.class).setup();
        UserInfoActivity info = screen.get();
        waitFor("the profile", () -> "郑十".equals(text(info, R.id.tv_username)));
        click(openPhotoChoice(info).getContentView().findViewById(R.id.tv_choose_gallery));
        File picked = new File(info.getExternalCacheDir(), "picked.jpg");
        photo(new FileOutputStream(picked), 900, 600);
        shadowOf(info).receiveResult(started(info), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Store store = backend().store();
        int uploads;
        synchronized (store) {
            // The backend answers nothing while the test holds its store: the user leaves mid-upload.
            uploads = store.images.size();
            crop(info, started(info));
            // Waits until no thread whose class ends in $UploadThread is still alive, so the
            // upload has left the screen's own work before the screen is destroyed.
            waitFor("the compressed photo to go up", () -> Thread.getAllStackTraces().keySet().stream()
                    .noneMatch(t -> t.getClass().getName().endsWith("$UploadThread")));
            idle();
            // The screen is destroyed while the lock still holds the backend's reply back.
            screen.pause().stop().destroy();
        }
        // Once the lock is released, a second of wall time is given for the reply to reach the
        // destroyed screen.
        long until = System.currentTimeMillis() + 1000;
        waitFor("the upload's reply", () -> System.currentTimeMillis() > until);
        synchronized (store) {
            assertEquals(uploads + 1, store.images.size());
            // The image was stored on the server, but the employee's avatar stays at the empty
            // value it started with.
            assertEquals("", me.headPortrait);
        }
    }
}
