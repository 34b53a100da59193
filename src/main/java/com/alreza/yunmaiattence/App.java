package com.alreza.yunmaiattence;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.jessyan.autosize.AutoSizeConfig;

public class App extends Application {

    public static App getMyApplication() {
        return myApplication;
    }

    static {
        // The static block runs on class load, before any SmartRefreshLayout exists, so every
        // layout gets these defaults.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new App$1());
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new App$2());
    }

    public static App myApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        // getMyApplication returns null until this line runs.
        myApplication = this;
        SDKInitializer.initialize(this);
        AutoSizeConfig.getInstance().setCustomFragment(true).setOnAdaptListener(new App$3(this));
    }
}
