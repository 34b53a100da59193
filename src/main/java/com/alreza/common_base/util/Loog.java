package com.alreza.common_base.util;

import android.util.Log;

/**
 * android.util.Log wrappers. i() logs under the fixed tag TAG.
 */
public class Loog {
    private static final String TAG = "Loog";

    private Loog() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
