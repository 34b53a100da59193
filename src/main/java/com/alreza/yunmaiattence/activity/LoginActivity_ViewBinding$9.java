package com.alreza.yunmaiattence.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginActivity_ViewBinding$9 extends DebouncingOnClickListener {
  final LoginActivity_ViewBinding binding;

  final LoginActivity activity;

  LoginActivity_ViewBinding$9(LoginActivity_ViewBinding binding, LoginActivity activity) {
    this.binding = binding;
    this.activity=activity;
  }

  /**
   * Sends the click to chooseLanguage. Repeat taps are dropped until the debouncer re-enables
   * clicks.
   */
  @Override
  public void doClick(View view) {
    activity.chooseLanguage();
  }
}
