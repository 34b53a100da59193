package com.alreza.yunmaiattence.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a debounced click on tv_step2_ok to save(); quick repeat clicks are ignored, which avoids
 * double saves.
 */
class AuthenticationActivity_ViewBinding$4 extends DebouncingOnClickListener {
  final AuthenticationActivity_ViewBinding binding;
  final AuthenticationActivity activity;

  AuthenticationActivity_ViewBinding$4(AuthenticationActivity_ViewBinding binding,
      AuthenticationActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.save();
  }
}
