package com.alreza.yunmaiattence.frgm;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends clicks on iv_ding to goSetting. The debouncing base drops rapid repeat clicks.
 */
class HomeFragment_ViewBinding$4 extends DebouncingOnClickListener {
  final HomeFragment_ViewBinding binding;

  final HomeFragment fragment;

  HomeFragment_ViewBinding$4(HomeFragment_ViewBinding binding, HomeFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.goSetting(view);
  }
}
