package com.alreza.yunmaiattence.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyLoginPwdActivity_ViewBinding$1 extends DebouncingOnClickListener {
  final ModifyLoginPwdActivity_ViewBinding binding;

  final ModifyLoginPwdActivity activity;

  ModifyLoginPwdActivity_ViewBinding$1(ModifyLoginPwdActivity_ViewBinding binding, ModifyLoginPwdActivity activity) {
    this.binding = binding;
    this.activity=activity;
  }

  /**
   * Sends the click to sendCode. The debouncing base class ignores repeat taps before clicks are
   * re-enabled.
   */
  @Override
  public void doClick(View view) {
    activity.sendCode();
  }
}
