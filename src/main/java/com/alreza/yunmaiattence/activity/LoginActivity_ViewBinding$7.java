package com.alreza.yunmaiattence.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginActivity_ViewBinding$7 extends DebouncingOnClickListener {
  final LoginActivity_ViewBinding binding;

  final LoginActivity activity;

  LoginActivity_ViewBinding$7(LoginActivity_ViewBinding binding, LoginActivity activity) {
    this.binding = binding;
    this.activity=activity;
  }

  /**
   * Passes the clicked view, so goForgetPage can tell tv_forgetpwd1 apart from tv_forgetpwd2.
   */
  @Override
  public void doClick(View view) {
    activity.goForgetPage(view);
  }
}
