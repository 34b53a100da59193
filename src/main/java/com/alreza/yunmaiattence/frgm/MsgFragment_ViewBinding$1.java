package com.alreza.yunmaiattence.frgm;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends clicks on tongzhi_RawView to tongzhiClick, which ignores the view. The debouncing base
 * drops rapid repeats.
 */
class MsgFragment_ViewBinding$1 extends DebouncingOnClickListener {
  final MsgFragment_ViewBinding binding;

  final MsgFragment fragment;

  MsgFragment_ViewBinding$1(MsgFragment_ViewBinding binding, MsgFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.tongzhiClick();
  }
}
