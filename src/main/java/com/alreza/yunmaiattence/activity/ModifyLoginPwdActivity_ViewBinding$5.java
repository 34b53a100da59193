package com.alreza.yunmaiattence.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyLoginPwdActivity_ViewBinding$5 extends DebouncingOnClickListener {
  final ModifyLoginPwdActivity_ViewBinding binding;

  final ModifyLoginPwdActivity activity;

  ModifyLoginPwdActivity_ViewBinding$5(ModifyLoginPwdActivity_ViewBinding binding, ModifyLoginPwdActivity activity) {
    this.binding = binding;
    this.activity=activity;
  }

  /**
   * Sends the click to ok. The debouncer ignores a quick double tap, so ok runs once for it.
   */
  @Override
  public void doClick(View view) {
    activity.ok();
  }
}
