/*
 * Binds MonthTotalActivity's annotated view fields and click handlers on construction and releases
 * them in unbind. The constructor looks up each view by id in source, checks its type, assigns it
 * to the target and, for the three clickable views, attaches a debouncing listener that forwards
 * to onBefore, onNext or back. Those three views are kept so unbind can detach their listeners
 * before dropping the target.
 */
package com.alreza.yunmaiattence.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alreza.yunmaiattence.R;

public class MonthTotalActivity_ViewBinding<T extends MonthTotalActivity> implements Unbinder {
  protected T target;

  private View beforeView;

  private View afterView;

  private View backView;

  @UiThread
  public MonthTotalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvCurrentDate = Utils.findRequiredViewAsType(source, R.id.tv_current_date, "field 'tvCurrentDate'", TextView.class);
    // The description string is what Butter Knife puts in the error it raises when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_before, "field 'ivBefore' and method 'onBefore'");
    target.ivBefore = Utils.castView(view, R.id.iv_before, "field 'ivBefore'", ImageView.class);
    beforeView = view;
    // A DebouncingOnClickListener ignores a click that comes right after another, so one tap sends
    // one month request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBefore();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_after, "field 'ivAfter' and method 'onNext'");
    target.ivAfter = Utils.castView(view, R.id.iv_after, "field 'ivAfter'", ImageView.class);
    afterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNext();
      }
    });
    target.circlePhotoView = Utils.findRequiredViewAsType(source, R.id.circlePhotoView, "field 'circlePhotoView'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_post = Utils.findRequiredViewAsType(source, R.id.tv_user_post, "field 'tv_user_post'", EditText.class);
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", EditText.class);
    target.tv_work_type = Utils.findRequiredViewAsType(source, R.id.tv_work_type, "field 'tv_work_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'back'");
    backView = view;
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
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tvCurrentDate = null;
    target.ivBefore = null;
    target.ivAfter = null;
    target.circlePhotoView = null;
    target.tv_user_name = null;
    target.tv_user_post = null;
    target.tv_company_name = null;
    target.tv_work_type = null;

    // Listeners are removed so the views no longer hold a reference to the activity through the
    // handlers.
    beforeView.setOnClickListener(null);
    beforeView = null;
    afterView.setOnClickListener(null);
    afterView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
