/*
 * Binds a department row holder's name text, divider and "my department" tag by id lookup, and
 * clears them in unbind, which may run only once. The divider is looked up as a plain View, with
 * no class check.
 */
package com.alreza.yunmaiattence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alreza.yunmaiattence.R;

public class StructureDepartmentAdapter$DepartmentHold_ViewBinding<T extends StructureDepartmentAdapter.DepartmentHold> implements Unbinder {
  protected T target;

  @UiThread
  public StructureDepartmentAdapter$DepartmentHold_ViewBinding(T target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.my_dpt = Utils.findRequiredViewAsType(source, R.id.my_dpt, "field 'my_dpt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target marks the binding as used, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv = null;
    target.line = null;
    target.my_dpt = null;

    this.target = null;
  }
}
