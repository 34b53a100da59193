/*
 * Binds the activity's three annotated view fields by id and routes taps on the back view to
 * back() through a debouncing listener. unbind undoes this, and calling it a second time throws.
 */
package com.alreza.yunmaiattence.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alreza.yunmaiattence.R;

public class CompanyStructureActivity_ViewBinding<T extends CompanyStructureActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View tvBackView;

  @UiThread
  public CompanyStructureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rv_department = Utils.findRequiredViewAsType(source, R.id.rv_department, "field 'rv_department'", RecyclerView.class);
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", EditText.class);
    target.ed_search = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'ed_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_department = null;
    target.tv_company_name = null;
    target.ed_search = null;

    // Removing the listener drops its reference to the activity held by the view.
    tvBackView.setOnClickListener(null);
    tvBackView = null;

    this.target = null;
  }
}
