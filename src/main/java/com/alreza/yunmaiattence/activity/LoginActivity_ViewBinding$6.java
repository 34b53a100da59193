package com.alreza.yunmaiattence.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginActivity_ViewBinding$6 extends DebouncingOnClickListener {
  final LoginActivity_ViewBinding binding;

  final LoginActivity activity;

  LoginActivity_ViewBinding$6(LoginActivity_ViewBinding binding, LoginActivity activity) {
    this.binding = binding;
    this.activity=activity;
  }

  /**
   * Sends the click to getCode. The debouncer ignores a fast double tap after the first tap.
   */
  @Override
  public void doClick(View view) {
    activity.getCode();
  }
}
