package com.alreza.yunmaiattence.adapter;

import android.view.View;

import com.alreza.common_base.util.TimeUtils;

/**
 * Row click handler. clickCallBack must be set before any tap, or this throws
 * NullPointerException.
 */
class AnnouncementAdapter$1 implements View.OnClickListener {
  final AnnouncementAdapter adapter;
  final int position;

  AnnouncementAdapter$1(AnnouncementAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }
  
  @Override
  public void onClick(View view) {
    // The time passed on is formatted with getToday, not the getData used for the row's date text.
    this.adapter.clickCallBack.clickCallBack(TimeUtils.getToday(this.adapter.listBeans.get(this.position).getSendtime()), this.adapter.listBeans.get(this.position).getTitle(), this.adapter.listBeans.get(this.position).getContent());
  }
}
