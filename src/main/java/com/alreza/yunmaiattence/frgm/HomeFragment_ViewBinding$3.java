package com.alreza.yunmaiattence.frgm;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends clicks on tv_user_status to goInfo, the same handler the user name uses.
 */
class HomeFragment_ViewBinding$3 extends DebouncingOnClickListener {
  final HomeFragment_ViewBinding binding;

  final HomeFragment fragment;

  HomeFragment_ViewBinding$3(HomeFragment_ViewBinding binding, HomeFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.goInfo(view);
  }
}
