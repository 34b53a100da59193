/*
 * Connects RegisterDetailActivity's fields and click handlers to its layout. The constructor looks
 * up each required view in source and assigns the two EditTexts, iv_status and tv_login to the
 * activity. It also attaches debounced listeners that call loginPwdStaus, goHome and back.
 * unbind() nulls those fields, detaches and drops the three clicked views, then clears target; a
 * second call throws.
 */
package com.alreza.yunmaiattence.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alreza.yunmaiattence.R;

public class RegisterDetailActivity_ViewBinding<T extends RegisterDetailActivity> implements Unbinder {
  protected T target;

  private View ivStatusView;

  private View tvLoginView;

  private View titleBackView;

  @UiThread
  public RegisterDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.register_detail_name = Utils.findRequiredViewAsType(source, R.id.register_detail_name, "field 'register_detail_name'", EditText.class);
    target.register_detail_pwd = Utils.findRequiredViewAsType(source, R.id.register_detail_pwd, "field 'register_detail_pwd'", EditText.class);
    // A single lookup serves both roles: the view is cast for the field and also gets the
    // listener, so both refer to the same widget.
    view = Utils.findRequiredView(source, R.id.iv_status, "field 'iv_status' and method 'loginPwdStaus'");
    target.iv_status = Utils.castView(view, R.id.iv_status, "field 'iv_status'", ImageView.class);
    ivStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginPwdStaus();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'goHome'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHome();
      }
    });
    // title_back has no field in the activity, only a click handler, so the view is kept here just
    // so it can be detached later.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'back'");
    titleBackView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields stops them from pointing at views after unbinding.
    target.register_detail_name = null;
    target.register_detail_pwd = null;
    target.iv_status = null;
    target.tv_login = null;

    ivStatusView.setOnClickListener(null);
    ivStatusView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;

    this.target = null;
  }
}
