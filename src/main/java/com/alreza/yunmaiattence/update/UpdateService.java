/*
 * Runs an app update download as a started service, shows its state in a single notification and
 * hands the finished APK over for install. onStartCommand reads the "url" extra, sets up the
 * notification manager, channel and builder, and posts an initial notification before starting the
 * download. The listener callbacks reuse those same builder and manager fields, so they must be
 * set before downLoad runs. The service stops itself after handing off the file or after an error.
 */
package com.alreza.yunmaiattence.update;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.alreza.common_base.util.PhoneUtils;
import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.net.download.DownloadListener;
import com.alreza.yunmaiattence.net.download.DownloadUtil;

import java.io.File;

public class UpdateService extends Service{
    private static final String TAG = "UpdateService";
    final String channelId = "1.0.0";
    final String channelName = "sunshinemai";
    private String url;
    private String title = "薪云麦版本更新";
    /**
     * One fixed ID, so every notify call replaces the same notification instead of adding new
     * ones.
     */
    int NOTIFI_ID = 124;
    //创建一个Notification
    Notification notification = null;
    //通知显示
    NotificationManager notificationManager = null;
    //获取Builder对象
    Notification.Builder builder;
    public UpdateService() {
    }

    private void downLoad(String UpdateURL) {
        Log.e(TAG, "downLoad: " + UpdateURL);
        DownloadUtil download = new DownloadUtil();
        download.downloadFile(UpdateURL, new DownloadListener() {
            @Override
            public void onStart() {
                Log.e(TAG, "onStart: ");
            }

            @Override
            public void onProgress(int progress) {
                Log.e(TAG, "onProgress: " + progress);
                // 100 means every byte of the reported length has been written; onSuccess follows
                // once the stream ends.
                if (progress == 100) {
                    Log.e(TAG, "onProgress: " + "100");
                    builder.setContentText("下载完成");
                } else {
                    builder.setContentText("正在下载:" + progress + "%");
                }
                notification = builder.build();
                notificationManager.notify(NOTIFI_ID, notification);
            }

            @Override
            public void onSuccess(File file) {
                PhoneUtils.installApk(file,UpdateService.this);
                // Stops after handing the file to PhoneUtils.installApk, so the service doesn't
                // linger after the download.
                stopSelf();
            }

            @Override
            public void onError(String e) {
                Log.e(TAG, "onError: ");
                builder.setContentText("下载失败,请退出重新下载");
                // DEFAULT_ALL asks for the default sound, vibration and lights for this failure
                // notice.
                builder.setDefaults(Notification.DEFAULT_ALL);
                notification = builder.build();
                notificationManager.notify(NOTIFI_ID, notification);
                stopSelf();
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @SuppressLint("NewApi")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //被系统重启时没有intent，也就没有下载地址
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        url = intent.getStringExtra("url");
        Log.e(TAG, "onStartCommand: " + url);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Android 8.0 (API 26) and later need a channel for the builder; creating a channel again
        // with the same ID does not duplicate it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel channel = null;
            channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            builder = new Notification.Builder(this, channelId);
        }else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(R.mipmap.ic_launcher);
        //设置标题
        builder.setContentTitle(title);
        //设置内容
        builder.setContentText("准备下载中:");
        builder.setAutoCancel(true);
        notification = builder.build();
        notificationManager.notify(NOTIFI_ID, notification);
        // Without a url extra, only the preparing notification is shown and the service keeps
        // running.
        if (url != null){
            downLoad(url);
        }

        // The Service default return is START_STICKY, so the system may restart the service with a
        // null intent after killing it.
        return super.onStartCommand(intent, flags, startId);
    }
}
