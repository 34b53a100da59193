/*
 * Downloads a file through a Retrofit service into a fixed APK path on external storage, and
 * reports start, progress, success or failure to a DownloadListener. downloadFile prepares the
 * path, replaces any old file and enqueues the request. Its response callback starts a thread that
 * runs writeFile2Disk, which streams the body into mFile. mApkPath, mFile, mCall and mThread are
 * instance fields that each call overwrites.
 */
package com.alreza.yunmaiattence.net.download;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.alreza.common_base.util.FileUtils;
import com.alreza.yunmaiattence.net.APIFunction;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.annotations.NonNull;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadUtil {
    private static final String TAG = "DownloadUtil";

    private static final String DOWNLOAD_DIR = Environment.getExternalStorageDirectory() + "/yunmai";

    //本地存储路径
    private String mApkPath;

    Thread mThread;
    File mFile;

    private Call<ResponseBody> mCall;

    protected APIFunction apiService;

    public DownloadUtil() {
        if (apiService == null)
            apiService = ApiHelper.getInstance()
                    .buildRetrofit("https://api.example/systemsettings/")
                    .createService(APIFunction.class);
    }

    /**
     * Called on the thread started in downloadFile, so all listener calls from here come off the
     * main thread. Success is reported only after the stream ends, and any read or write failure
     * reports the fixed failure message instead.
     */
    final void writeFile2Disk(Response<ResponseBody> response, File file, DownloadListener listener) {
        long currentLength = 0;
        OutputStream os = null;

        InputStream is = response.body().byteStream();
        // contentLength is -1 when the length is unknown; progress then stays 0 and onProgress is
        // never called.
        long totalLength = response.body().contentLength();

        try {
            os = new FileOutputStream(file);

            int len;
            byte[] buff = new byte[1024];
            int progress = 0;
            while ((len = is.read(buff)) != -1) {
                os.write(buff, 0, len);
                currentLength += len;
                // Truncated percent: with 2048 total bytes, the first 1024-byte chunk gives
                // 100*1024/2048 = 50.
                int thisProgress = totalLength > 0 ? (int) (100 * currentLength / totalLength) : 0;
                // Reports only when the whole percent changes, so many small chunks don't flood
                // the listener.
                if (progress != thisProgress){
                    progress = thisProgress;
                    listener.onProgress(progress);
                }
            }
            Log.e(TAG, "writeFile2Disk: 下载完成了");
            listener.onSuccess(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            listener.onError("下载失败");
        } catch (IOException e) {
            e.printStackTrace();
            listener.onError("下载失败");
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 网络请求下载文件并监听下载进度
     *
     * @param fileUrl          文件下载地址
     */
    public void downloadFile(String fileUrl, final DownloadListener listener) {
        // The file name is fixed; the URL only needs to contain a slash.
        if (FileUtils.createOrExistsDir(DOWNLOAD_DIR)) {
            if (fileUrl.lastIndexOf('/') != -1) {
                mApkPath = DOWNLOAD_DIR + "/yunmai.apk";
            }
        }
        // On a new instance mApkPath is null if the directory can't be made or the URL has no
        // slash, and then no listener callback fires.
        if (TextUtils.isEmpty(mApkPath)) {
            Log.e(TAG, "downloadVideo: 存储路径为空了");
            return;
        }
        listener.onStart();
        mFile = new File(mApkPath);
        //已有的旧安装包先删除，重新下载
        if (!FileUtils.isFileExists(mFile) || mFile.delete()) {
            if (FileUtils.createOrExistsFile(mFile)) {
                if (apiService == null){
                    Log.e(TAG, "downloadVideo: 下载接口为空了" );
                    return;
                }
                mCall = apiService
                        .downloadFile(fileUrl);
                // Retrofit on Android delivers these callbacks on the main thread, hence the
                // separate writer thread below.
                mCall.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        listener.onError(t.getMessage());
                    }

                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull final Response<ResponseBody> response) {
                        // Retrofit gives a null body for unsuccessful HTTP statuses, so that case
                        // fails before any writing.
                        if (response.body() == null) {
                            listener.onError("下载失败");
                            return;
                        }
                        mThread = new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                writeFile2Disk(response, mFile, listener);
                            }
                        };
                        mThread.start();
                    }
                });
            }
        }
        else {
            listener.onError("下载失败");
        }
    }

}
