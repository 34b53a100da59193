package com.alreza.yunmaiattence.frgm;

import android.content.Context;

import com.alreza.yunmaiattence.bean.MsgCountBean;
import com.alreza.yunmaiattence.net.BaseObserver;

import io.reactivex.disposables.Disposable;

/**
 * Updates tongzhiRawView (notices) and gonggaoRawView (announcements) from the message-count
 * response. The three false flags go to BaseObserver unchanged.
 */
class MsgFragment$1 extends BaseObserver<MsgCountBean> {
  final MsgFragment fragment;

  MsgFragment$1(MsgFragment fragment, Context context, boolean firstOption, boolean secondOption, boolean thirdOption) {
    super(context, firstOption, secondOption, thirdOption);
    this.fragment = fragment;
  }

  @Override
  protected void onSuccess(MsgCountBean bean) {
    if (bean!=null) {
      fragment.tongzhiRawView.setNotifyNum(bean.getCommonmessage());
      fragment.gonggaoRawView.setNotifyNum(bean.getSystemmessage());
    }
  }

  @Override
  protected void onFailure(Throwable e) {
    // On failure the shown count is reset to 0.
    fragment.tongzhiRawView.setNotifyNum(0);
    fragment.gonggaoRawView.setNotifyNum(0);
  }

  @Override
  public void onDispose(Disposable disposable) {
  }
}
