package com.alreza.yunmaiattence.frgm;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends clicks on tv_user_name to goInfo, the same handler the head picture uses.
 */
class HomeFragment_ViewBinding$2 extends DebouncingOnClickListener {
  final HomeFragment_ViewBinding binding;

  final HomeFragment fragment;

  HomeFragment_ViewBinding$2(HomeFragment_ViewBinding binding, HomeFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.goInfo(view);
  }
}
