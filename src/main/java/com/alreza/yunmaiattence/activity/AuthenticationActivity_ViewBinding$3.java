package com.alreza.yunmaiattence.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a debounced click on tv_step2_send_code to step2SendCode(); quick repeat clicks are
 * ignored.
 */
class AuthenticationActivity_ViewBinding$3 extends DebouncingOnClickListener {
  final AuthenticationActivity_ViewBinding binding;
  final AuthenticationActivity activity;

  AuthenticationActivity_ViewBinding$3(AuthenticationActivity_ViewBinding binding,
      AuthenticationActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.step2SendCode();
  }
}
