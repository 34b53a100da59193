package com.alreza.common_base.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Phone calls and installing the downloaded update.
 */
public class PhoneUtils {
    /**
     * Must match the provider authority in the manifest.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.zenbetec.sunshinemai.fileprovider";

    private PhoneUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    //拨打电话（需要CALL_PHONE权限）
    public static void call(String phoneNumber, Context context) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        // The caller may pass the Application, which needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 下载的安装包，与DownloadUtil写入的文件相同
     */
    public static File getApkFile() {
        return new File(Environment.getExternalStorageDirectory() + "/yunmai" + "/yunmai.apk");
    }

    //安装apk
    public static void installApk(File file, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // file:// uris may not leave the app from API 24 on.
            uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
