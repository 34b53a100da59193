/*
 * Reports a download's start, percent progress, saved file or failure.
 */
package com.alreza.yunmaiattence.net.download;

import java.io.File;

public interface DownloadListener {
    void onStart();
    void onProgress(int progress);
    void onSuccess(File file);
    void onError(String e);
}
