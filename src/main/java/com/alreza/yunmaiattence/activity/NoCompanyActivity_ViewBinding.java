/*
 * Wires the screen's exit view to the activity. The constructor finds the required tv_exit view in
 * the source layout and gives it a debounced click listener that calls target.exit(). unbind()
 * detaches that listener, then drops the view and activity references.
 */
package com.alreza.yunmaiattence.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alreza.yunmaiattence.R;

public class NoCompanyActivity_ViewBinding<T extends NoCompanyActivity> implements Unbinder {
  protected T target;

  private View tvExitView;

  @UiThread
  public NoCompanyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'exit'");
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching a
    // cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    tvExitView.setOnClickListener(null);
    tvExitView = null;

    this.target = null;
  }
}
