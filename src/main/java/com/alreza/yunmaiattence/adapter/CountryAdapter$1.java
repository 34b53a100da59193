package com.alreza.yunmaiattence.adapter;

import android.view.View;

import com.alreza.yunmaiattence.impl.AbstractDoubleClickImpl;

/**
 * Row click handler. itemClick must be set before any tap, or this throws NullPointerException.
 */
class CountryAdapter$1 extends AbstractDoubleClickImpl {
  final CountryAdapter adapter;
  final int position;

  CountryAdapter$1(CountryAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }
  
  @Override
  public void onClick(View view) {
    super.onClick(view);
    // Reports the countryNum entry, not the displayed name.
    this.adapter.itemClick.back(this.adapter.countryNum[this.position]);
  }
}
