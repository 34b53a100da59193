/*
 * Binds AttenceRuleActivity's four views by id from the inflated layout into its fields, and
 * unbind sets them back to null. There are no click handlers, so nothing else needs detaching. A
 * second unbind throws because target is already cleared.
 */
package com.alreza.yunmaiattence.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alreza.yunmaiattence.R;

public class AttenceRuleActivity_ViewBinding<T extends AttenceRuleActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AttenceRuleActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_headPic = Utils.findRequiredViewAsType(source, R.id.iv_headPic, "field 'iv_headPic'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_msg = Utils.findRequiredViewAsType(source, R.id.tv_user_msg, "field 'tv_user_msg'", TextView.class);
    // The tv_work_type field takes the view with id tv_type, so the field name and the id have to
    // stay paired as written.
    target.tv_work_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_work_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_headPic = null;
    target.tv_user_name = null;
    target.tv_user_msg = null;
    target.tv_work_type = null;

    this.target = null;
  }
}
