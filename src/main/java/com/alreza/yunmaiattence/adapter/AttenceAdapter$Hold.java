package com.alreza.yunmaiattence.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alreza.yunmaiattence.customview.AttenceVerticalLineView;

/**
 * Holds the time and type text views and the timeline line view. The ids must match those in the
 * binding class.
 */
class AttenceAdapter$Hold extends RecyclerView.ViewHolder {
  @BindView(2131230775)
  TextView tv_time;
  
  @BindView(2131230776)
  TextView tv_type;
  
  @BindView(2131230772)
  AttenceVerticalLineView verticalLineView;

  final AttenceAdapter adapter;
  
  public AttenceAdapter$Hold(AttenceAdapter adapter, View view) {
    super(view);
    this.adapter = adapter;
    // The fields are null until this call, so it must stay in the constructor.
    ButterKnife.bind(this, view);
  }
}
