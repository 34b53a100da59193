/*
 * Binds a home-grid row holder's image, label and container views by looking each up by id in the
 * row view and storing it in the holder's field; unbind sets those fields back to null.
 */
package com.alreza.yunmaiattence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alreza.yunmaiattence.R;

public class HomefragmentAdapter$Hold_ViewBinding<T extends HomefragmentAdapter.Hold> implements Unbinder {
  protected T target;

  @UiThread
  public HomefragmentAdapter$Hold_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the row view or the found view is not
    // of the requested class.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_attence, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv_attence, "field 'tv'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind works once per binding: after it clears target, any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;
    target.tv = null;
    target.ll = null;

    this.target = null;
  }
}
