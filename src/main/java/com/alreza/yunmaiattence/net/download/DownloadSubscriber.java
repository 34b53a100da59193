/*
 * Adapts an RxJava subscription to response bodies onto a DownloadListener, forwarding the
 * subscription start and the error message.
 */
package com.alreza.yunmaiattence.net.download;

import io.reactivex.subscribers.DisposableSubscriber;

import okhttp3.ResponseBody;

public class DownloadSubscriber extends DisposableSubscriber<ResponseBody> {
    private static final String TAG = "DownloadSubscriber";

    private DownloadListener listener;

    public DownloadSubscriber(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onStart() {
        // The superclass onStart requests an unbounded number of items before the listener is
        // told.
        super.onStart();
        listener.onStart();
    }

    @Override
    public void onNext(ResponseBody responseBody) {
    }

    @Override
    public void onError(Throwable t) {
        listener.onError(t.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
