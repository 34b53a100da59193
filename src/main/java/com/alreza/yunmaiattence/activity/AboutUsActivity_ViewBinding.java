package com.alreza.yunmaiattence.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alreza.yunmaiattence.R;

/**
 * Binds AboutUsActivity's version text and update button, and wires the update and back clicks.
 */
public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  private View tvLoginView;

  private View backView;

  @UiThread
  public AboutUsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_about = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tv_about'", TextView.class);
    // tv_login is both a field and the update button, so it is looked up once and cast.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'goupdate'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goupdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_back, "method 'back'");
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

    target.tv_about = null;
    target.tv_login = null;

    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
