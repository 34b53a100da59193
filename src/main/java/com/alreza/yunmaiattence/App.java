/*
 * Application class that configures the refresh library, the Baidu map SDK and screen adaptation
 * for the process. The static block runs when the class is loaded and installs creators that give
 * SmartRefreshLayout a ClassicsHeader and a HasEndedFooter by default. onCreate stores this
 * instance in a static field that getMyApplication reads, initializes the map SDK with it, and
 * registers an adaptation listener.
 */
package com.alreza.yunmaiattence;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.alreza.yunmaiattence.widget.HasEndedFooter;
import com.baidu.mapapi.SDKInitializer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;

public class App extends Application {

    public static App getMyApplication() {
        // Returns null until onCreate has run.
        return myApplication;
    }

    static {
        // A static initializer runs when the class loads, so these defaults are registered before
        // onCreate and before any activity builds a refresh layout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new RefreshHeaderCreator());
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new RefreshFooterCreator());
    }

    public static App myApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;
        // The map SDK is initialized with the application, not an activity, so it gets a context
        // that lives as long as the process.
        SDKInitializer.initialize(this);
        // setCustomFragment(true) opts fragments into the autosize library's adaptation as well as
        // activities.
        AutoSizeConfig.getInstance().setCustomFragment(true).setOnAdaptListener(new AdaptListener(this));
    }

    static final class RefreshHeaderCreator implements DefaultRefreshHeaderCreater {
        RefreshHeaderCreator() {
        }

        @Override
        public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
            return new ClassicsHeader(context);
        }
    }

    static final class RefreshFooterCreator implements DefaultRefreshFooterCreater {
        RefreshFooterCreator() {
        }

        @Override
        @NonNull
        public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
            return new HasEndedFooter(context);
        }
    }

    /**
     * Both adaptation callbacks have empty bodies, so registering this listener adds no behavior
     * before or after each adaptation.
     */
    static class AdaptListener implements onAdaptListener {
        final App app;

        AdaptListener(App app){
            this.app = app;
        }

        @Override
        public void onAdaptBefore(Object target, Activity activity) {

        }

        @Override
        public void onAdaptAfter(Object target, Activity activity) {

        }
    }
}
