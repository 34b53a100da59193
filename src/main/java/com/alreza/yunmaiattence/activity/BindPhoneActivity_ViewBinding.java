/*
 * Binds BindPhoneActivity's phone and name text views by id. It also attaches debouncing click
 * listeners to the back and change_phone views, which call the activity's back and changePhone.
 * Those two clickable views get no activity fields and are held only in this binding so that
 * unbind can remove their listeners. Once unbind has cleared the fields, listeners and target,
 * calling it again throws.
 */
package com.alreza.yunmaiattence.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alreza.yunmaiattence.R;

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener, and changePhoneView below serves the same
   * purpose.
   */
  private View backView;

  private View changePhoneView;

  @UiThread
  public BindPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The description names only the method, since no field receives this view; a missing back id
    // produces an error naming back.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new BackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.change_phone, "method 'changePhone'");
    changePhoneView = view;
    view.setOnClickListener(new ChangePhoneClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied into a local so the null check and the clearing act on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_phone = null;
    target.tv_name = null;

    // Removing the listeners drops their references to the activity and this binding before the
    // views are released.
    backView.setOnClickListener(null);
    backView = null;
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;

    this.target = null;
  }

  /**
   * Forwards a click to back, which finishes the activity. The debouncing base drops further
   * clicks until a runnable posted to the view re-enables them.
   */
  private static final class BackClickListener extends DebouncingOnClickListener {
    final BindPhoneActivity_ViewBinding binding;
    final BindPhoneActivity activity;

    BackClickListener(BindPhoneActivity_ViewBinding binding,
        BindPhoneActivity activity) {
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.back();
    }
  }

  /**
   * Forwards a click to changePhone, and the debounce keeps a quick double tap from starting
   * AuthenticationActivity twice.
   */
  private static final class ChangePhoneClickListener extends DebouncingOnClickListener {
    final BindPhoneActivity_ViewBinding binding;
    final BindPhoneActivity activity;

    ChangePhoneClickListener(BindPhoneActivity_ViewBinding binding,
        BindPhoneActivity activity) {
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.changePhone();
    }
  }
}
