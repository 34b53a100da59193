package com.alreza.yunmaiattence.adapter;

import android.view.View;

import com.alreza.yunmaiattence.impl.AbstractDoubleClickImpl;

/**
 * Row click handler. itemClick must be set before any tap, or this throws NullPointerException.
 */
class ChooseLanguageAdapter$1 extends AbstractDoubleClickImpl {
  final ChooseLanguageAdapter adapter;
  final int position;

  ChooseLanguageAdapter$1(ChooseLanguageAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }
  
  @Override
  public void onClick(View view) {
    super.onClick(view);
    // Reports the string without moving the mark. The caller decides whether to call setPosition.
    this.adapter.itemClick.back(this.adapter.languages[this.position]);
  }
}
