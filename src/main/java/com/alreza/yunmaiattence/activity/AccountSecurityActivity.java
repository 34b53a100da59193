/*
 * A plain menu screen with no presenter, view or data setup: back closes it, and the two rows open
 * the bind-phone and change-password screens through method bindings.
 */
package com.alreza.yunmaiattence.activity;

import android.content.Intent;

import butterknife.OnClick;

import com.alreza.common_base.base.BaseActivity;
import com.alreza.common_base.base.IPresenter;
import com.alreza.common_base.base.IView;
import com.alreza.yunmaiattence.R;

public class AccountSecurityActivity extends BaseActivity {

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected IView createView() {
        return null;
    }

    @OnClick(R.id.linear_back)
    public void back() {
        finish();
    }

    /**
     * Each tap starts a new activity on top of this one without closing it, so back returns here.
     */
    @OnClick(R.id.linear_bind_mobile)
    public void bindMobile() {
        startActivity(new Intent(this, BindPhoneActivity.class));
    }

    @OnClick(R.id.linear_modify_pwd)
    public void modifyPwd() {
        startActivity(new Intent(this, ModifyLoginPwdActivity.class));
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void initData() {

    }

}
