package com.alreza.yunmaiattence.frgm;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends clicks on iv_head_pic to goInfo. The DebouncingOnClickListener base drops rapid repeat
 * clicks.
 */
class HomeFragment_ViewBinding$1 extends DebouncingOnClickListener {
  final HomeFragment_ViewBinding binding;

  final HomeFragment fragment;

  HomeFragment_ViewBinding$1(HomeFragment_ViewBinding binding, HomeFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.goInfo(view);
  }
}
