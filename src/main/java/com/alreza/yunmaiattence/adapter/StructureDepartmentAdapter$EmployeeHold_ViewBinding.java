/*
 * Binds an employee row holder's round photo view, name text and divider by id lookup in the row
 * view, and clears them in unbind, which may run only once.
 */
package com.alreza.yunmaiattence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.customview.CirclePhotoView;

public class StructureDepartmentAdapter$EmployeeHold_ViewBinding<T extends StructureDepartmentAdapter.EmployeeHold> implements Unbinder {
  protected T target;

  @UiThread
  public StructureDepartmentAdapter$EmployeeHold_ViewBinding(T target, View source) {
    this.target = target;

    target.employee_iv = Utils.findRequiredViewAsType(source, R.id.employee_iv, "field 'employee_iv'", CirclePhotoView.class);
    target.employee_name = Utils.findRequiredViewAsType(source, R.id.employee_name, "field 'employee_name'", TextView.class);
    // The holder's line field is filled from id employee_line, not line, and is taken as a plain
    // View without a type check.
    target.line = Utils.findRequiredView(source, R.id.employee_line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.employee_iv = null;
    target.employee_name = null;
    target.line = null;

    this.target = null;
  }
}
