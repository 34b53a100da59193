/*
 * Shows the stored employee's profile and lets the user replace the avatar. initData reads the
 * employee and enterprise ids from preferences and requests the profile, which UserInfoObserver
 * passes to bindUserInfo. An avatar change runs through several steps in order: choosePic, the
 * popup callback, a permission request, the gallery or camera, then a UCrop crop. Next comes
 * compressImage on a worker thread, then the upload posted through MyHandler, and finally
 * modifyPic. The uri field links the camera launch to its result, and hasModify, set by
 * AvatarModifyObserver, makes the back press return a success flag.
 */
package com.alreza.yunmaiattence.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alreza.common_base.base.BaseActivity;
import com.alreza.common_base.base.IPresenter;
import com.alreza.common_base.base.IView;
import com.alreza.common_base.base.intentioc.NotProguard;
import com.alreza.common_base.util.BitmapCompress;
import com.alreza.common_base.util.CommonLoadingDialog;
import com.alreza.common_base.util.FileUtils;
import com.alreza.common_base.util.SPUtil;
import com.alreza.common_base.util.ViewUtils;
import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.bean.StructureUserInfoBean;
import com.alreza.yunmaiattence.enum_.SexEnum;
import com.alreza.yunmaiattence.net.EmployeeRetrofitFactory;
import com.alreza.yunmaiattence.net.NetApi;
import com.alreza.yunmaiattence.util.CropConfigUtil;
import com.alreza.yunmaiattence.util.UploadIMG;
import com.alreza.yunmaiattence.widget.ChoosePhotoPopwindow;
import com.alreza.yunmaiattence.widget.HeadPicPopWindow;
import com.yalantis.ucrop.UCrop;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements PermissionCallbacks so that EasyPermissions can report denials through
 * onPermissionsDenied.
 */
public class UserInfoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private static final String TAG = "UserInfoActivity";
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_department)
    TextView tv_department;
    @BindView(R.id.tv_post)
    TextView tv_post;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.user_pic)
    ImageView user_pic;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_username)
    TextView tv_username;
    /**
     * Read from preferences in initData and sent with both the profile request and the avatar
     * change request.
     */
    private int employeeId, enterpriseId;
    /**
     * Built on the first choosePic and reused afterwards; package-private so that
     * PhotoChoiceCallback can dismiss it.
     */
    ChoosePhotoPopwindow photoPopwindow;
    private static final int REQUEST_CUT_PHOTO = 7;
    /**
     * The camera's output location, kept in a field because the capture result is handled later in
     * onActivityResult under request code 2.
     */
    private Uri uri;
    /**
     * Created in initData and bound to that thread; compressImage posts to it from the worker
     * thread. It is null after onDestroy.
     */
    private MyHandler handler;
    /**
     * The avatar URL from the last profile load, sent as the previous picture in modifyPic.
     */
    private String oldPic;
    /**
     * Set by UserInfoObserver for the profile request so that onDestroy can cancel it.
     */
    Disposable disposable;
    private HeadPicPopWindow picPopWindow;
    private String headPortrait;
    /**
     * Set by AvatarModifyObserver after a successful avatar change; onBackPressed then returns
     * RESULT_OK with success set to true.
     */
    boolean hasModify = false;

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected IView createView() {
        return null;
    }


    @OnClick(R.id.iv_back)
    public void back() {
        this.onBackPressed();
    }


    @Override
    protected boolean isTranslucent() {
        return false;
    }

    @OnClick(R.id.user_pic)
    public void checkPic() {
        startActivity(new Intent(UserInfoActivity.this, UserPicActivity.class));
    }

    @OnClick(R.id.choose_pic)
    public void choosePic() {
        // The popup and its two listeners are built once; later calls only show it again.
        if (photoPopwindow == null) {
            photoPopwindow = new ChoosePhotoPopwindow(this);
            photoPopwindow.setClickBack(new PhotoChoiceCallback(this));
            photoPopwindow.setOnDismissListener(new PhotoPopDismissListener(this));

        }
        // This lightUp is paired with the lightOff that PhotoPopDismissListener runs on every
        // dismissal.
        ViewUtils.lightUp(this);
        // tv_number only supplies the window to attach to; the popup is placed at the bottom with
        // no offset.
        photoPopwindow.showAtLocation(tv_number, Gravity.BOTTOM, 0, 0);

    }

    /**
     * The worker that compresses the cropped image, kept so that onDestroy can interrupt it.
     */
    private UploadThread uploadThread;


    /**
     * Asks for storage and camera permissions with request code 2. Once all of them are granted,
     * EasyPermissions calls the method annotated with that code, openCameraFinally. Denials go to
     * onPermissionsDenied.
     */
    final void openCamera() {
        //申请权限
        EasyPermissions.requestPermissions(
                this,
                "需要获取读写权限和拍照权限",
                R.string.string_gotoset,
                R.string.string_cancel,
                2,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        );
    }

    /**
     * EasyPermissions finds and calls this method by reflection through its request-code
     * annotation. The photo goes to a new jpg file in external storage named with
     * System.currentTimeMillis, so each shot gets its own file.
     */
    @NotProguard
    @AfterPermissionGranted(2)
    private void openCameraFinally() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.zenbetec.sunshinemai.fileprovider", file);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件读写权限;
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else
            uri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri); //将拍取的照片保存到指定URI
        // With EXTRA_OUTPUT set, the camera writes to uri and its result intent need not carry
        // data, which is why case 2 of onActivityResult crops from the uri field.
        startActivityForResult(intent, 2);
    }

    /**
     * Follows the same scheme as openCamera, with storage permissions only and request code 1,
     * which leads to openGalleryFinally.
     */
    final void openGallery() {
        //申请权限
        EasyPermissions.requestPermissions(
                this,
                "需要获取读写权限",
                R.string.string_gotoset,
                R.string.string_cancel,
                1,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        );
    }

    @AfterPermissionGranted(1)
    private void openGalleryFinally() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 1);
    }

    /**
     * Runs on UploadThread. It compresses the cropped file and hands the new path to the handler,
     * which uploads it. Any exception closes the loading dialog shown in onActivityResult, and
     * nothing is uploaded.
     */
    public void compressImage(String path) {
        try {
            String compressedPath = BitmapCompress.getimage(path, this);
            Log.e(TAG, "compressImage: " + FileUtils.getUri(this, compressedPath));
            // Logs the size in KB using integer division; for example, 150000 bytes gives 146k.
            Log.e(TAG, "压缩之后文件: " + new File(compressedPath).length()/ 1024 + "k");
            // Sending the path through the Handler moves the upload from the worker onto the
            // thread that created the handler.
            Message message = handler.obtainMessage();
            message.obj = compressedPath;
            handler.sendMessage(message);
        } catch (Exception e) {
            CommonLoadingDialog.getInstance().dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }


    @Override
    protected void initData() {
        // Must exist before any upload starts, since compressImage posts to it.
        handler = new MyHandler(this);
        // If a key is missing, the id falls back to 1; this holds for both ids.
        employeeId = (int) SPUtil.get(this, "employeeId", 1);
        enterpriseId = (int) SPUtil.get(this, "enterpriseId", 1);
        getUserInfo(employeeId, enterpriseId, true, true, true);
    }


    /**
     * The three booleans go unchanged to the observer's constructor; the result arrives in
     * UserInfoObserver, which calls bindUserInfo.
     */
    public void getUserInfo(int employeeId, int enterpriseId, boolean showWhirlDialog, boolean showErrorDialog, boolean isCancelable) {

        NetApi.toSubscribe(
                EmployeeRetrofitFactory.getInstance().API().getStructureUserInfo(employeeId, enterpriseId),
                new UserInfoObserver(this, this, showWhirlDialog, showErrorDialog, isCancelable));
    }

    /**
     * Fills the profile views. For null, which UserInfoObserver passes on a failed request, it
     * only loads an empty URL into the avatar and leaves the text views as they are. Each text
     * field is set only when its value is non-null, so otherwise the earlier text stays.
     */
    final void bindUserInfo(StructureUserInfoBean info) {
        if (info == null) {
            UploadIMG.bindImageByGlide(this, user_pic, "");
        } else {
            if (info.getPostName() != null) {
                tv_post.setText(info.getPostName());
            }
            if (info.getName() != null) {
                tv_username.setText(info.getName());
            }
            tv_sex.setText(SexEnum.getNature(info.getSex()));
            if (info.getEnterpriseName() != null) {
                tv_company.setText(info.getEnterpriseName());
            }
            if (info.getDepartmentName() != null) {
                tv_department.setText(info.getDepartmentName());
            }
            // Masks the middle of the number by keeping the first 3 characters and everything from
            // index 7; for example, 13800001234 becomes 138****1234.
            if (info.getPhone() != null) {
                tv_mobile.setText(info.getPhone().substring(0, 3)
                        + "****"
                        + info.getPhone().substring(7, info.getPhone().length()));
            }
            tv_number.setText("" + info.getJobNumber());
            headPortrait = info.getHeadPortrait();
            // oldPic keeps this URL so that the change request can send it as the previous avatar.
            oldPic = headPortrait;
            getBitmapFromNet();
        }
    }

    /**
     * A null URL and an empty URL both load an empty URL, so both cases reach UploadIMG in the
     * same way.
     */
    private void getBitmapFromNet() {
        if (headPortrait == null || headPortrait.equals("")) {
            UploadIMG.bindImageByGlide(this, user_pic, "");
        } else {
            UploadIMG.bindImageByGlide(this, user_pic, headPortrait);
        }
    }


    /**
     * Called once the upload has returned the new URL; sends it together with the previous URL and
     * both ids. The flags ask for no spinner but do ask for error dialogs.
     */
    public void modifyPic(String avatarUrl) {

        NetApi.toSubscribe(
                EmployeeRetrofitFactory.getInstance().API().modifyHeadPic(avatarUrl, oldPic, employeeId, enterpriseId),
                new AvatarModifyObserver(this, this, false, true, true, avatarUrl));
    }


    /**
     * Results come in order: request 1 or 2 starts UCrop, whose REQUEST_CROP result starts the
     * upload. Any result that is not OK, such as a cancelled pick, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case 1:
                    // Gallery result: the chosen image Uri comes in data.
                    CropConfigUtil.startUCrop(this, data.getData(), UCrop.REQUEST_CROP);
                    break;
                case 2:
                    // Camera result: the photo is at the uri stored by openCameraFinally.
                    CropConfigUtil.startUCrop(this, uri, UCrop.REQUEST_CROP);
                    break;
                case UCrop.REQUEST_CROP:  //裁剪之后获取图片路径
                    // Turns the crop output Uri into a file path for compression.
                    String path = FileUtils.getPathByUri(this, UCrop.getOutput(data));
                    Log.e(TAG, "文件大小: " + new File(path).length() / 1024 + "k");
                    // The dialog stays up until the upload path ends it; both compressImage's
                    // catch and the upload failure listener dismiss it.
                    CommonLoadingDialog.getInstance().show(UserInfoActivity.this);
                    // Compression runs off the main thread, and its result comes back through
                    // handler.
                    uploadThread = new UploadThread(this, path);
                    uploadThread.start();
                    break;
            }
        }
    }


    @Override
    public void onBackPressed() {
        // The result is set only after a change; otherwise the caller gets the default result.
        if (hasModify) {
            Intent intent = new Intent();
            intent.putExtra("success", true);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancels the profile request if it is still running.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        super.onDestroy();
        // Interrupts the compression worker if it is still alive and drops the reference to it.
        if (uploadThread != null && uploadThread.isAlive()) {
            uploadThread.interrupt();
            uploadThread = null;
        }
        // Removing all pending messages means that a compressed path posted before destroy is
        // never uploaded.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        tv_username = null;
        tv_mobile = null;
        tv_department = null;
        tv_company = null;
        tv_sex = null;
        tv_username = null;
        tv_post = null;
        photoPopwindow = null;
        user_pic = null;
        uri = null;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what makes it call the annotated methods or
        // the granted and denied callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Joins the denied permission names one per line and then drops the trailing newline, so
        // two names give "A\nB" for the settings dialog text.
        StringBuffer sb = new StringBuffer();
        for (String s : perms) {
            sb.append(s);
            sb.append("\n");
        }
        sb.replace(sb.length() - 1, sb.length(), "");

        switch (requestCode) {
            default:
                // Only when a permission is permanently denied is the user offered a dialog
                // leading to app settings; other denials do nothing further.
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    new AppSettingsDialog
                            .Builder(this)
                            .setRationale("此功能需要" + sb + "权限，否则无法正常使用，是否打开设置")
                            .setPositiveButton("好")
                            .setNegativeButton("不行")
                            .build()
                            .show();
                }
                break;
        }
    }

    /**
     * Static, with a weak reference to the context, so a queued message does not keep the activity
     * alive.
     */
    static class MyHandler extends Handler {
        WeakReference<Context> weakReference;

        public MyHandler(Context context) {
            weakReference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj holds the compressed file path that compressImage posted.
            String path = (String) msg.obj;
            try {
                UploadIMG.uploadIMG(
                        path,
                        weakReference.get(),
                        new UploadIMG.ImgUpLoadListener() {
                            @Override
                            public void fail() {
                                CommonLoadingDialog.getInstance().dismiss();
                            }

                            @Override
                            public void success(String avatarUrl) {
                                // The screen may have been left while the upload ran.
                                UserInfoActivity activity = (UserInfoActivity) weakReference.get();
                                // A null or destroyed activity means no change request is sent.
                                if (activity != null && !activity.isDestroyed()) {
                                    activity.modifyPic(avatarUrl);
                                }
                            }
                        });
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holds the activity strongly until the compression finishes.
     */
    static class UploadThread extends Thread {
        private String path;
        private final UserInfoActivity activity;

        public UploadThread(UserInfoActivity activity, String path) {
            this.activity = activity;
            this.path = path;
        }

        @Override
        public void run() {
            super.run();
            activity.compressImage(path);
        }
    }
}
