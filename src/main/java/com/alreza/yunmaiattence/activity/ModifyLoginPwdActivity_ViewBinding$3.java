package com.alreza.yunmaiattence.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyLoginPwdActivity_ViewBinding$3 extends DebouncingOnClickListener {
  final ModifyLoginPwdActivity_ViewBinding binding;

  final ModifyLoginPwdActivity activity;

  ModifyLoginPwdActivity_ViewBinding$3(ModifyLoginPwdActivity_ViewBinding binding, ModifyLoginPwdActivity activity) {
    this.binding = binding;
    this.activity=activity;
  }

  /**
   * Sends the click to inputPwdStatus. Rapid repeat taps are dropped until the debouncer
   * re-enables clicks.
   */
  @Override
  public void doClick(View view) {
    activity.inputPwdStatus();
  }
}
