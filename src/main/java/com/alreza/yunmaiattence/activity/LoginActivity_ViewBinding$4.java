package com.alreza.yunmaiattence.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginActivity_ViewBinding$4 extends DebouncingOnClickListener {
  final LoginActivity_ViewBinding binding;

  final LoginActivity activity;

  LoginActivity_ViewBinding$4(LoginActivity_ViewBinding binding, LoginActivity activity) {
    this.binding = binding;
    this.activity=activity;
  }

  /**
   * Sends the click to switchToLogin. The debouncer drops repeat taps until clicks are re-enabled.
   */
  @Override
  public void doClick(View view) {
    activity.switchToLogin();
  }
}
