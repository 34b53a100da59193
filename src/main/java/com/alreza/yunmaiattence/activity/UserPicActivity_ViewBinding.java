/*
 * Connects UserPicActivity to its layout: the constructor stores iv_pic in the activity's
 * imageView field and puts a debouncing listener on iv_back that calls back(). unbind clears the
 * field, removes the listener and drops target, so it may run only once.
 */
package com.alreza.yunmaiattence.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alreza.yunmaiattence.R;

/**
 * Binds UserPicActivity's picture and its back click.
 */
public class UserPicActivity_ViewBinding<T extends UserPicActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public UserPicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if iv_pic is missing or is not an ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    // Held so unbind can detach the listener.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
