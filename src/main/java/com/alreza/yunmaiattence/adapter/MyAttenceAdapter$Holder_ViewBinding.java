/*
 * Binds the seven views of an attendance-record row holder by id lookup in the row view, and
 * clears them all in unbind. The seven are the timeline view, the time container and the
 * work-time, type, time, time-caption and location texts. The constructor runs on the UI thread,
 * and unbind may be called only once after it.
 */
package com.alreza.yunmaiattence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.customview.AttenceVerticalLineView;

public class MyAttenceAdapter$Holder_ViewBinding<T extends MyAttenceAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public MyAttenceAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from the row layout or the found view is
    // not of the requested class.
    target.verticalLineView = Utils.findRequiredViewAsType(source, R.id.verticalLineView, "field 'verticalLineView'", AttenceVerticalLineView.class);
    target.tv_work_time = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tv_work_time'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.my_tv_time = Utils.findRequiredViewAsType(source, R.id.my_tv_time, "field 'my_tv_time'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.verticalLineView = null;
    target.tv_work_time = null;
    target.tv_type = null;
    target.ll_time = null;
    target.tv_time = null;
    target.my_tv_time = null;
    target.tv_location = null;

    // Dropping target is what makes a second unbind fail the check above.
    this.target = null;
  }
}
