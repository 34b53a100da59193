/*
 * Wraps Toast.makeText with the short duration.
 */
package com.alreza.common_base.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. Call on the main thread.
 */
public class ToastUtils {
    private ToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * makeText needs a Looper on the calling thread, which is why this must run on the main
     * thread.
     */
    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
