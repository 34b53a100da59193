package com.alreza.yunmaiattence.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alreza.yunmaiattence.R;

/**
 * Holds the check image, row container and label. The ids must match those in the binding class.
 */
class CountryAdapter$Hold extends RecyclerView.ViewHolder {
  @BindView(R.id.item_changetype_selected)
  ImageView iv;
  
  @BindView(R.id.item_changetype_root)
  RelativeLayout rl;
  
  @BindView(R.id.item_changetype_text)
  TextView tv;

  final CountryAdapter adapter;
  
  public CountryAdapter$Hold(CountryAdapter adapter, View view) {
    super(view);
    this.adapter = adapter;
    // The fields stay null until this runs, so it must come before any bind.
    ButterKnife.bind(this, view);
  }
}
