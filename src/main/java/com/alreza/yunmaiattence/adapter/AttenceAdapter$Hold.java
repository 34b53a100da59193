package com.alreza.yunmaiattence.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.customview.AttenceVerticalLineView;

/**
 * Holds the time and type text views and the timeline line view. The ids must match those in the
 * binding class.
 */
class AttenceAdapter$Hold extends RecyclerView.ViewHolder {
  @BindView(R.id.attence_item_time)
  TextView tv_time;
  
  @BindView(R.id.attence_item_type)
  TextView tv_type;
  
  @BindView(R.id.attence_item_line)
  AttenceVerticalLineView verticalLineView;

  final AttenceAdapter adapter;
  
  public AttenceAdapter$Hold(AttenceAdapter adapter, View view) {
    super(view);
    this.adapter = adapter;
    // The fields are null until this call, so it must stay in the constructor.
    ButterKnife.bind(this, view);
  }
}
