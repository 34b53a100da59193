package com.alreza.yunmaiattence.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alreza.yunmaiattence.R;

/**
 * Holds the row's three text views. The ids must match those in the binding class.
 */
class AnnouncementAdapter$Hold extends RecyclerView.ViewHolder {
  @BindView(R.id.announcement_item_content)
  TextView tv_content;
  
  @BindView(R.id.announcement_item_date)
  TextView tv_date;
  
  @BindView(R.id.announcement_item_title)
  TextView tv_title;

  final AnnouncementAdapter adapter;
  
  public AnnouncementAdapter$Hold(AnnouncementAdapter adapter, View view) {
    super(view);
    this.adapter = adapter;
    // The fields stay null until this runs, so it must come before any bind.
    ButterKnife.bind(this, view);
  }
}
