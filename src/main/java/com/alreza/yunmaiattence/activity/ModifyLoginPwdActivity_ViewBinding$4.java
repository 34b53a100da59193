package com.alreza.yunmaiattence.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyLoginPwdActivity_ViewBinding$4 extends DebouncingOnClickListener {
  final ModifyLoginPwdActivity_ViewBinding binding;

  final ModifyLoginPwdActivity activity;

  ModifyLoginPwdActivity_ViewBinding$4(ModifyLoginPwdActivity_ViewBinding binding, ModifyLoginPwdActivity activity) {
    this.binding = binding;
    this.activity=activity;
  }

  /**
   * Sends the click to ensurePwdStatus. Rapid repeat taps are dropped until the debouncer
   * re-enables clicks.
   */
  @Override
  public void doClick(View view) {
    activity.ensurePwdStatus();
  }
}
