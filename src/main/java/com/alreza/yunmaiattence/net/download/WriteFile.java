/*
 * Copies a response body to a file on an AsyncTask worker thread and yields whether the copy
 * finished. Progress and the result reach the main thread through onProgressUpdate and
 * onPostExecute. These forward them to the empty protected hooks updateProgress and onResult,
 * which subclasses override.
 */
package com.alreza.yunmaiattence.net.download;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class WriteFile extends AsyncTask<String, Long, Boolean> {
    private static final String TAG = "WriteFile";

    private File file;
    private ResponseBody body;
    private DownloadListener listener;

    public WriteFile(File file, ResponseBody body, DownloadListener listener) {
        this.file = file;
        this.body = body;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(String... params) {

        byte[] bufferData = new byte[2048];

        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = body.byteStream();
            long total = body.contentLength();
            long sum = 0;

            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                boolean mkdirStatus = parentFile.mkdirs();
                if (!mkdirStatus) {
                    Log.e(TAG, "mkdir 失败: ");
                    return false;
                }
            }

            fos = new FileOutputStream(file);
            while (true) {
                int read = is.read(bufferData);
                if (read == -1) {
                    break;
                }
                sum += read;
                fos.write(bufferData,0,read);

                // Sent after each read as values[0] = bytes so far and values[1] = total (-1 if
                // unknown); three full 2048-byte reads send 2048, 4096, then 6144.
                publishProgress(sum,total);
            }

            fos.flush();
            return true;
        } catch (Exception e){
            Log.e(TAG, "doInBackground: "+e.toString());
            return false;
        } finally {
            // Close failures are only logged and don't change the returned result.
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null){
                    fos.close();
                }
            } catch (Exception e){
                Log.e(TAG, "doInBackground: "+e.toString());
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onResult(result);
    }

    protected void onResult(Boolean result) {

    }

    @Override
    protected void onProgressUpdate(Long... values) {
        updateProgress(values);
    }

    protected void updateProgress(Long... values) {
    }

}
