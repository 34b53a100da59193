/*
 * Connects AccountSecurityActivity's three click methods to views found in the inflated layout,
 * using debouncing listeners so that rapid repeated taps are dropped. The constructor holds the
 * target and the views until unbind clears them; unbind must be called only once.
 */
package com.alreza.yunmaiattence.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alreza.yunmaiattence.R;

public class AccountSecurityActivity_ViewBinding<T extends AccountSecurityActivity> implements Unbinder {
    protected T target;

    private View backView;
    private View bindMobileView;
    private View modifyPwdView;

    @UiThread
    public AccountSecurityActivity_ViewBinding(T target, View view) {
        this.target = target;

        // findRequiredView throws when the layout lacks the id, and the description string names
        // the bound method in that error.
        View viewBack = Utils.findRequiredView(view, R.id.linear_back, "method 'back'");
        // The view is kept only so that unbind can remove its listener afterwards.
        backView = viewBack;
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        View viewBindMobile = Utils.findRequiredView(view, R.id.linear_bind_mobile, "method 'bindMobile'");
        bindMobileView = viewBindMobile;
        viewBindMobile.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bindMobile();
            }
        });
        View viewModifyPwd = Utils.findRequiredView(view, R.id.linear_modify_pwd, "method 'modifyPwd'");
        modifyPwdView = viewModifyPwd;
        viewModifyPwd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.modifyPwd();
            }
        });
    }

    /**
     * Clears the listeners before dropping the references so the views no longer call into the
     * target; a second call finds target null and throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        backView.setOnClickListener(null);
        backView = null;
        bindMobileView.setOnClickListener(null);
        bindMobileView = null;
        modifyPwdView.setOnClickListener(null);
        modifyPwdView = null;

        // Setting target to null last marks the bindings as cleared for that check.
        this.target = null;
    }
}
