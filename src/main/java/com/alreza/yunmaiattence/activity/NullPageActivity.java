/*
 * Splash screen that waits two seconds and then opens the next screen based on two flags stored in
 * SPUtil. initData reads hasCompany and hasGuideShowed before scheduling the timer. The timer task
 * opens GuideActivity if the guide has not been shown; otherwise it opens MainActivity when
 * hasCompany is set and LoginActivity when it is not. Each branch finishes the splash.
 */
package com.alreza.yunmaiattence.activity;

import android.content.Intent;

import com.alreza.common_base.base.BaseActivity;
import com.alreza.common_base.base.IPresenter;
import com.alreza.common_base.base.IView;
import com.alreza.common_base.util.SPUtil;
import com.alreza.yunmaiattence.MainActivity;
import com.alreza.yunmaiattence.R;

import java.util.Timer;
import java.util.TimerTask;

public class NullPageActivity extends BaseActivity {
    /**
     * Both flags default to false, so a launch with nothing stored goes to the guide.
     */
    boolean hasCompany;
    boolean hasGuideShowed;
    private Timer timer;

    @Override
    protected IView createView() {
        return null;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_null_page;
    }

    /**
     * 延时2秒后启动
     */
    public void delayOpen(){
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's background thread 2000 ms after scheduling, using the
                // flag values read in initData.
                if (hasGuideShowed){
                    if(hasCompany){
                        startActivity(new Intent(NullPageActivity.this, MainActivity.class));
                        finish();
                    }else {
                        startActivity(new Intent(NullPageActivity.this, LoginActivity.class));
                        finish();
                    }
                }else {
                    startActivity(new Intent(NullPageActivity.this, GuideActivity.class));
                    finish();
                }

            }
        },2000);
    }

    @Override
    protected void initData() {
        hasCompany = (boolean) SPUtil.get(this, "hasCompany", false);
        hasGuideShowed = (boolean) SPUtil.get(this, "hasGuideShowed", false);
        delayOpen();
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before the 2 seconds are up cancels the pending screen change.
        timer.cancel();
        super.onDestroy();
    }
}
