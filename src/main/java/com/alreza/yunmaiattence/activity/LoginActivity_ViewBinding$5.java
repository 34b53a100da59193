package com.alreza.yunmaiattence.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginActivity_ViewBinding$5 extends DebouncingOnClickListener {
  final LoginActivity_ViewBinding binding;

  final LoginActivity activity;

  LoginActivity_ViewBinding$5(LoginActivity_ViewBinding binding, LoginActivity activity) {
    this.binding = binding;
    this.activity=activity;
  }

  /**
   * Sends the click to switchToZhuce. Rapid repeat taps are dropped by the debouncing base class.
   */
  @Override
  public void doClick(View view) {
    activity.switchToZhuce();
  }
}
