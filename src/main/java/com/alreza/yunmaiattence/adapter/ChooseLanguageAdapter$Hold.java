package com.alreza.yunmaiattence.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Holds the check image, row container and label. The ids must match those in the binding class.
 */
class ChooseLanguageAdapter$Hold extends RecyclerView.ViewHolder {
  @BindView(2131230842)
  ImageView iv;
  
  @BindView(2131230841)
  RelativeLayout rl;
  
  @BindView(2131230843)
  TextView tv;

  final ChooseLanguageAdapter adapter;
  
  public ChooseLanguageAdapter$Hold(ChooseLanguageAdapter adapter, View view) {
    super(view);
    this.adapter = adapter;
    // The fields stay null until this runs, so it must come before any bind.
    ButterKnife.bind(this, view);
  }
}
