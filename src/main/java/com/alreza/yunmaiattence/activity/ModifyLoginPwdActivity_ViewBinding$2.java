package com.alreza.yunmaiattence.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyLoginPwdActivity_ViewBinding$2 extends DebouncingOnClickListener {
  final ModifyLoginPwdActivity_ViewBinding binding;

  final ModifyLoginPwdActivity activity;

  ModifyLoginPwdActivity_ViewBinding$2(ModifyLoginPwdActivity_ViewBinding binding, ModifyLoginPwdActivity activity) {
    this.binding = binding;
    this.activity=activity;
  }

  /**
   * Sends the click to nextStep. The debouncer ignores a quick second tap, so the step runs once
   * per tap.
   */
  @Override
  public void doClick(View view) {
    activity.nextStep();
  }
}
