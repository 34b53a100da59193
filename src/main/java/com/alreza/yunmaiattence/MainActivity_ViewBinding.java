package com.alreza.yunmaiattence;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alreza.yunmaiattence.customview.HomeBottomNavigationLayout;

/**
 * Binds MainActivity's bottom navigation bar. unbind clears it again.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no home_bottom_navigation_layout or it is not a
    // HomeBottomNavigationLayout.
    target.mBottomNavigationLayout = Utils.findRequiredViewAsType(source, R.id.home_bottom_navigation_layout, "field 'mBottomNavigationLayout'", HomeBottomNavigationLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBottomNavigationLayout = null;

    this.target = null;
  }
}
