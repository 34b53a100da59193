/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.SDKInitializer): small working replacement
 * written from the app's callers, called members only. There is no map engine to start; it keeps
 * the application context.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }
}
