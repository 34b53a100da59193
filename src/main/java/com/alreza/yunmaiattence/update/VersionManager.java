/*
 * Checks a server update description and walks the user through getting and installing a new APK.
 * update() routes on the bean's ifComple flag to a forced dialog, a cancellable dialog or an
 * already-latest notice. Confirming an update dialog first checks that the URL ends in .apk. It
 * then compares any APK already on disk by version and package name, and either reuses it,
 * downloads in-process with a progress dialog (forced) or hands the URL to UpdateService
 * (optional). Outcomes go back through UpdateCallBack.back.
 */
package com.alreza.yunmaiattence.update;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alreza.common_base.util.PhoneUtils;
import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.bean.UpdateBean;
import com.alreza.yunmaiattence.impl.NegativeButtonCallBack;
import com.alreza.yunmaiattence.impl.SingleButtonCallBack;
import com.alreza.yunmaiattence.net.download.DownloadListener;
import com.alreza.yunmaiattence.net.download.DownloadUtil;
import com.alreza.yunmaiattence.util.DialogUtils;

import java.io.File;
import java.lang.ref.WeakReference;

public class VersionManager {

    private static final String TAG = "VersionManager";
    final String appVersion = "1.0.0";
    final String appName = "sunshinemai";
    private String title = "薪云麦版本更新";

    private NotificationManager notificationManager;
    private int NOTIFI_ID = 124;
    private Notification notification;
    /**
     * Held weakly so the manager does not keep the screen alive; ContextDownload's callbacks cast
     * it to Activity, so callers should pass an Activity.
     */
    WeakReference<Context> context;
    private String url;
    /**
     * Receives a download error text or the invalid-path notice, and an empty string when the user
     * cancels.
     */
    UpdateCallBack updateCallBack;

    public VersionManager(Context context, UpdateCallBack updateCallBack) {
        this.updateCallBack = updateCallBack;
        this.context = new WeakReference<>(context);
    }


    /**
     * Used for forced updates: shows a numbered progress dialog and downloads the file itself,
     * with every callback that touches views posting through runOnUiThread.
     */
    final void ContextDownload(String url) {
        View root = DialogUtils.getInstance().alertNumberProgress(context.get());
        ProgressBar progressBar = root.findViewById(R.id.pb_dialog);
        TextView tv_desc = root.findViewById(R.id.tv_cancel_upload);
        TextView tv_title = root.findViewById(R.id.tv_title);
        // The install label re-runs installation from the stored APK path; it only becomes visible
        // in onSuccess, once the file is complete.
        tv_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtils.installApk(PhoneUtils.getApkFile(), context.get());
            }
        });
        new DownloadUtil().downloadFile(url, new DownloadListener() {
            @Override
            public void onStart() {
                Log.e(TAG, "onStart: ");
            }

            @Override
            public void onProgress(final int progress) {
                Log.e(TAG, "onProgress: " + progress);
                ((Activity) context.get()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setProgress(progress);
                    }
                });

            }

            // Sets the finished title, reveals the install label for retries, and starts
            // installing the downloaded file at once.
            @Override
            public void onSuccess(final File app) {
                ((Activity) context.get()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "onSuccess: ");
                        tv_title.setText("下载完成");
                        tv_desc.setVisibility(View.VISIBLE);
                        PhoneUtils.installApk(app, context.get());
                    }
                });
            }

            // Closes the progress dialog and passes the download error text to the callback
            // instead of retrying.
            @Override
            public void onError(final String msg) {
                Log.e(TAG, "onError: ");
                ((Activity) context.get()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.getInstance().hideAlert();
                        updateCallBack.back(msg);
                    }
                });
            }
        });
    }

    /**
     * Optional updates download in the background: UpdateService gets the URL under the extra key
     * url, and nothing here waits for its outcome.
     */
    final void serviceDownload(String url) {
        context.get().startService(new Intent(context.get(), UpdateService.class).putExtra("url", url));
    }


    /**
     * ifComple 2 shows a cancellable dialog, 1 a forced one, and any other value means no update
     * is needed.
     */
    private void showUpdateInfo(UpdateBean bean) {
        if (bean.getIfComple() == 2) {
            showUpdateInfo(false, bean);
        } else if (bean.getIfComple() == 1) {
            showUpdateInfo(true, bean);
        } else {
            showUpdateInfo();
        }
    }

    /**
     * The already-latest notice appears only when the current Context's class name is the About Us
     * activity; elsewhere this case is silent.
     */
    private void showUpdateInfo() {
        if ("com.alreza.yunmaiattence.activity.AboutUsActivity".equals(context.get().getClass().getName())) {
            DialogUtils.getInstance().alertSingleButton(context.get(), "已是最新版本", null);
        }
    }

    /**
     * complete is passed to force() and also picks the labels, giving an empty negative label for
     * forced updates.
     */
    private void showUpdateInfo(boolean complete, final UpdateBean bean) {
        String[] strings;
        if (complete) {
            strings = new String[]{"确定", ""};
        } else {
            strings = new String[]{"确定", "取消"};
        }
        DialogUtils.getInstance().force(complete).alert(context.get(), "版本更新！", bean.getVersionDesccribe(), new SingleButtonCallBack() {
            @Override
            public void onPositive() {
                String url = bean.getVersionUrl();
                // Takes the suffix from the last dot, so app.apk yields .apk and passes while
                // app.zip yields .zip and is rejected.
                String type = url.substring(url.lastIndexOf("."), url.length());
                if (!type.equals(".apk")) {
                    updateCallBack.back("无效路径");
                    return;
                }
                // Stays -1 when the local APK can't be read, which leads to a fresh download; the
                // catch also deletes that file so the next attempt starts clean.
                String version = "-1";
                try {
                    version = checkLocal();
                    Log.e(TAG, "version: " + version + " " + bean.getVersion());
                } catch (Exception e) {
                    Log.e(TAG, "onPositive: " + e.toString());
                    //防止路径存在但是不是apk包的文件，这个需要特别注意，
                    //根据情况处理，因需求而定
                    File apkFile = PhoneUtils.getApkFile();
                    if (apkFile != null) {
                        apkFile.delete();
                    }
                }
                // A local APK whose versionName matches the server version is reused only if its
                // package name also matches the expected one; otherwise it is deleted and
                // downloaded again.
                if (version.equals(bean.getVersion())) {
                    try {
                        String packageName = checkLocalPackageName();
                        //先判断下 其包名是否相同
                        if (packageName != null && !packageName.equals("") && packageName.equals("com.zenbetec.sunshinemai")) {
                            toInstall();
                        } else {
                            File apkFile = PhoneUtils.getApkFile();
                            if (apkFile != null) {
                                apkFile.delete();
                            }
                            //包名不同，删除后重新下载
                            if (complete) {
                                ContextDownload(url);
                            } else {
                                serviceDownload(url);
                            }
                        }
                    } catch (Exception e) {
                        // 解析失败时不做处理
                    }
                } else if (complete) {
                    // No matching local copy: forced updates download in the dialog, optional ones
                    // in the service.
                    ContextDownload(url);
                } else {
                    serviceDownload(url);
                }
            }
        }, new NegativeButtonCallBack() {
            // Cancelling reports an empty message, which sets it apart from the error texts sent
            // elsewhere.
            @Override
            public void onPositive() {
                updateCallBack.back("");
            }
        }, strings);
    }

    /**
     * getPackageArchiveInfo returns null for a missing or unparsable file, so this throws and
     * onPositive's catch handles it.
     */
    final String checkLocal() {
        File apkFile = PhoneUtils.getApkFile();
        String absolutePath = apkFile.getAbsolutePath();
        Log.e(TAG, "checkLocal: " + absolutePath);
        PackageManager packageManager = context.get().getPackageManager();
        PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(absolutePath, PackageManager.GET_ACTIVITIES);
        return archiveInfo.versionName;
    }

    /**
     * Does the same archive lookup as checkLocal but returns packageName; its exceptions go to the
     * surrounding try in onPositive.
     */
    final String checkLocalPackageName() {
        File apkFile = PhoneUtils.getApkFile();
        String absolutePath = apkFile.getAbsolutePath();
        Log.e(TAG, "checkLocal: " + absolutePath);
        PackageManager packageManager = context.get().getPackageManager();
        PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(absolutePath, PackageManager.GET_ACTIVITIES);
        return archiveInfo.packageName;
    }


    /**
     * Reuses the progress dialog for an APK already on disk: it starts at 100 with the install
     * label shown, and the cancel label closes it and reports an empty message.
     */
    final void toInstall() {
        View root = DialogUtils.getInstance().alertNumberProgress(context.get());
        ProgressBar progressBar = root.findViewById(R.id.pb_dialog);
        TextView tv_desc = root.findViewById(R.id.tv_cancel_upload);
        TextView tv_title = root.findViewById(R.id.tv_title);
        TextView tv_cancle = root.findViewById(R.id.tv_cancel);
        tv_title.setText("下载完成");
        progressBar.setProgress(100);
        tv_desc.setVisibility(View.VISIBLE);
        tv_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtils.installApk(PhoneUtils.getApkFile(), context.get());
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCallBack.back("");
                DialogUtils.getInstance().hideAlert();
            }
        });
    }

    public void update(UpdateBean bean) {
        showUpdateInfo(bean);
    }

    public interface UpdateCallBack {
        void back(String msg);
    }
}
