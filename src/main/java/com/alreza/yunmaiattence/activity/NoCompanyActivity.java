/*
 * A full screen with no title bar, presenter or view. On setup it calls LoginActivityManager's
 * clearAll, and its exit button only finishes this activity.
 */
package com.alreza.yunmaiattence.activity;

import butterknife.OnClick;

import com.alreza.common_base.base.BaseActivity;
import com.alreza.common_base.base.IPresenter;
import com.alreza.common_base.base.IView;
import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.util.LoginActivityManager;

public class NoCompanyActivity extends BaseActivity {
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected IView createView() {
        return null;
    }

    @Override
    protected boolean showsTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_company;
    }

    @Override
    protected void initData() {
        // Runs during setup, before the exit button can be pressed.
        LoginActivityManager.getInstance().clearAll();
    }

    @OnClick(R.id.tv_exit)
    public void exit() {
        finish();
    }
}
