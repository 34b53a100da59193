/*
 * Connects MyAttenceActivity to its layout. The constructor finds each view by id under the given
 * root view, casts it, and stores it in the matching activity field. It also attaches click
 * listeners that call the activity's nextMonth, lastMonth, back and monthTotalStatus methods.
 * unbind reverses this: it nulls the activity's view fields, detaches the four listeners, and
 * drops the target. A second unbind throws.
 */
package com.alreza.yunmaiattence.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.widget.calander.CalendarView;

public class MyAttenceActivity_ViewBinding<T extends MyAttenceActivity> implements Unbinder {
  /**
   * The bound activity; cleared at the end of unbind, which then marks the binding as spent.
   */
  protected T target;

  /**
   * The four views that got click listeners are kept so unbind can detach them.
   */
  private View ivNextMonthView;

  private View ivLastMonthView;

  private View tvBackView;

  private View tvMonthAllView;

  @UiThread
  public MyAttenceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or wrong type fails with a message naming the field.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.cv, "field 'calendarView'", CalendarView.class);
    target.tv_today_work_type = Utils.findRequiredViewAsType(source, R.id.tv_today_work_type, "field 'tv_today_work_type'", TextView.class);
    target.tv_today_status = Utils.findRequiredViewAsType(source, R.id.tv_today_status, "field 'tv_today_status'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_today_attence, "field 'recyclerView'", RecyclerView.class);
    target.tv_current_date = Utils.findRequiredViewAsType(source, R.id.tv_current_date, "field 'tv_current_date'", TextView.class);
    target.iv_headPic = Utils.findRequiredViewAsType(source, R.id.iv_headPic, "field 'iv_headPic'", ImageView.class);
    target.tv_top_work_type = Utils.findRequiredViewAsType(source, R.id.tv_top_work_type, "field 'tv_top_work_type'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_msg = Utils.findRequiredViewAsType(source, R.id.tv_user_msg, "field 'tv_user_msg'", TextView.class);
    // This view is both a field and a click target, so it is found once, cast for the field, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_next_month, "field 'iv_next_month' and method 'nextMonth'");
    target.iv_next_month = Utils.castView(view, R.id.iv_next_month, "field 'iv_next_month'", ImageView.class);
    ivNextMonthView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextMonth();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_last_month, "field 'iv_last_month' and method 'lastMonth'");
    target.iv_last_month = Utils.castView(view, R.id.iv_last_month, "field 'iv_last_month'", ImageView.class);
    ivLastMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lastMonth();
      }
    });
    // These two views only have click methods, so they are found without a cast or a field.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_all, "method 'monthTotalStatus'");
    tvMonthAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.monthTotalStatus();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Only the first unbind may run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.calendarView = null;
    target.tv_today_work_type = null;
    target.tv_today_status = null;
    target.recyclerView = null;
    target.tv_current_date = null;
    target.iv_headPic = null;
    target.tv_top_work_type = null;
    target.tv_user_name = null;
    target.tv_user_msg = null;
    target.iv_next_month = null;
    target.iv_last_month = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    ivNextMonthView.setOnClickListener(null);
    ivNextMonthView = null;
    ivLastMonthView.setOnClickListener(null);
    ivLastMonthView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvMonthAllView.setOnClickListener(null);
    tvMonthAllView = null;

    this.target = null;
  }
}
