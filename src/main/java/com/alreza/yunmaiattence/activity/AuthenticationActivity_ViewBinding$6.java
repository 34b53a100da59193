package com.alreza.yunmaiattence.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a debounced click on the back view to back(); quick repeat clicks are ignored here.
 */
class AuthenticationActivity_ViewBinding$6 extends DebouncingOnClickListener {
  final AuthenticationActivity_ViewBinding binding;
  final AuthenticationActivity activity;

  AuthenticationActivity_ViewBinding$6(AuthenticationActivity_ViewBinding binding,
      AuthenticationActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.back();
  }
}
