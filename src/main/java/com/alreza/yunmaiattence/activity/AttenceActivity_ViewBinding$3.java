package com.alreza.yunmaiattence.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on the back view to back(); the base class drops rapid repeat clicks.
 */
class AttenceActivity_ViewBinding$3 extends DebouncingOnClickListener {
  final AttenceActivity_ViewBinding binding;
  final AttenceActivity activity;

  AttenceActivity_ViewBinding$3(AttenceActivity_ViewBinding binding, AttenceActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.back();
  }
}
