package com.alreza.yunmaiattence.activity;

import android.content.Intent;

import butterknife.OnClick;

import com.alreza.common_base.base.BaseActivity;
import com.alreza.common_base.base.IPresenter;
import com.alreza.common_base.base.IView;
import com.alreza.common_base.util.SPUtil;
import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.util.LoginActivityManager;

/**
 * Settings screen with links to other pages and a logout action. Swipe-back is off here.
 */
public class SettingActivity extends BaseActivity {

    @OnClick(R.id.ib_setting_back)
    public void back() {
        finish();
    }

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected IView createView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {

    }

    /**
     * Closes the tracked login-related activities, then wipes all stored preferences, including
     * the enterpriseId that search reads. Only then does it open login and finish this screen.
     */
    @OnClick(R.id.tv_setting_edit_exit)
    public void exit() {
        LoginActivityManager.getInstance().clearAll();
        SPUtil.clear(SettingActivity.this);
        startActivity(new Intent(SettingActivity.this, LoginActivity.class));
        finish();
    }

    @OnClick(R.id.item_about_us)
    public void goAboutUsPage() {
        startActivity(new Intent(SettingActivity.this, AboutUsActivity.class));
    }

    @OnClick(R.id.item_account_security)
    public void goAccountSecurityPage() {
        startActivity(new Intent(SettingActivity.this, AccountSecurityActivity.class));
    }

    @OnClick(R.id.item_choose_language)
    public void goChooseLanguagePage() {

    }


}
