package com.alreza.yunmaiattence;

import android.app.Activity;

import me.jessyan.autosize.onAdaptListener;

/**
 * Both callbacks are empty, so adaptation runs with no extra per-screen handling.
 */
class App$3 implements onAdaptListener {
    final App app;

    App$3(App app){
        this.app = app;
    }

    @Override
    public void onAdaptBefore(Object target, Activity activity) {

    }

    @Override
    public void onAdaptAfter(Object target, Activity activity) {

    }
}
