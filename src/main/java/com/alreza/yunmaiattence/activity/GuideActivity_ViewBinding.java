/*
 * Assigns GuideActivity's viewPager, ll_dots and blue_dot from source in the constructor and nulls
 * them in unbind. No listeners are attached here, so unbind only clears these fields.
 */
package com.alreza.yunmaiattence.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alreza.yunmaiattence.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ll_dots = Utils.findRequiredViewAsType(source, R.id.ll_dots, "field 'll_dots'", LinearLayout.class);
    target.blue_dot = Utils.findRequiredViewAsType(source, R.id.blue_dot, "field 'blue_dot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.ll_dots = null;
    target.blue_dot = null;

    this.target = null;
  }
}
