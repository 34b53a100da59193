/*
 * Connects StructureUserInfoActivity to its layout. The constructor looks up each view by id,
 * stores it in the activity's fields, and attaches click listeners that forward to goCallPage and
 * back. unbind reverses this: it nulls the fields, detaches the listeners, and then refuses to run
 * a second time.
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

public class StructureUserInfoActivity_ViewBinding<T extends StructureUserInfoActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listener from the number view.
   */
  private View tvNumberView;

  private View backView;

  @UiThread
  public StructureUserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A "required" lookup throws if the id is missing from the layout or has the wrong type; the
    // string names the field in that error.
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.circlePhotoView = Utils.findRequiredViewAsType(source, R.id.circlePhotoView, "field 'circlePhotoView'", ImageView.class);
    target.tv_post = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tv_post'", EditText.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    // One lookup serves both the tv_number field and its click handler.
    view = Utils.findRequiredView(source, R.id.tv_number, "field 'tv_number' and method 'goCallPage'");
    target.tv_number = Utils.castView(view, R.id.tv_number, "field 'tv_number'", TextView.class);
    tvNumberView = view;
    // The debouncing listener drops extra taps that arrive in quick succession, so one tap starts
    // only one permission request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCallPage();
      }
    });
    // back has no field, only a click binding.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_user_name = null;
    target.circlePhotoView = null;
    target.tv_post = null;
    target.tv_status = null;
    target.tv_number = null;

    // Removing the listeners releases the anonymous classes that capture target, so the views no
    // longer keep the activity alive.
    tvNumberView.setOnClickListener(null);
    tvNumberView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
