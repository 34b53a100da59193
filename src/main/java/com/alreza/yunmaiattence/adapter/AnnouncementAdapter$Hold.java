package com.alreza.yunmaiattence.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Holds the row's three text views. The ids must match those in the binding class.
 */
class AnnouncementAdapter$Hold extends RecyclerView.ViewHolder {
  @BindView(2131230764)
  TextView tv_content;
  
  @BindView(2131230765)
  TextView tv_date;
  
  @BindView(2131230766)
  TextView tv_title;

  final AnnouncementAdapter adapter;
  
  public AnnouncementAdapter$Hold(AnnouncementAdapter adapter, View view) {
    super(view);
    this.adapter = adapter;
    // The fields stay null until this runs, so it must come before any bind.
    ButterKnife.bind(this, view);
  }
}
