package com.alreza.yunmaiattence.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on ll_attence to attence(); the base class drops rapid repeat clicks.
 */
class AttenceActivity_ViewBinding$1 extends DebouncingOnClickListener {
  final AttenceActivity_ViewBinding binding;
  final AttenceActivity activity;

  AttenceActivity_ViewBinding$1(AttenceActivity_ViewBinding binding, AttenceActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.attence();
  }
}
