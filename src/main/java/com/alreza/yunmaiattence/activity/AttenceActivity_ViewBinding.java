/*
 * Connects an AttenceActivity to its inflated layout. The constructor finds each required view in
 * the source tree by id, stores it in the activity's fields, and attaches debouncing click
 * listeners. Those listeners forward taps on three views to the activity's attence, changeType and
 * back methods. The binding keeps its own references to those three clickable views so that unbind
 * can detach their listeners later. unbind clears the activity fields, then the listeners, then
 * target, so a second call finds target null and throws.
 */
package com.alreza.yunmaiattence.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alreza.yunmaiattence.R;

public class AttenceActivity_ViewBinding<T extends AttenceActivity> implements Unbinder {
  /**
   * This is the bound activity, set by the constructor and reset to null by unbind; that null
   * state is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * These view references are kept apart from the activity's fields so unbind can still remove the
   * listeners after those fields are cleared; back has no activity field at all.
   */
  private View llAttenceView;

  private View tvChangeTypeView;

  private View backView;

  @UiThread
  public AttenceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so the error for a missing
    // ll_attence view says which binding needed it.
    view = Utils.findRequiredView(source, R.id.ll_attence, "field 'll_attence' and method 'attence'");
    // castView checks that the found view is a LinearLayout before assigning it, so a mismatch
    // with the layout shows up here rather than at first use.
    target.ll_attence = Utils.castView(view, R.id.ll_attence, "field 'll_attence'", LinearLayout.class);
    llAttenceView = view;
    view.setOnClickListener(new LlAttenceClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_change_type, "field 'tv_change_type' and method 'changeType'");
    target.tv_change_type = Utils.castView(view, R.id.tv_change_type, "field 'tv_change_type'", TextView.class);
    tvChangeTypeView = view;
    view.setOnClickListener(new TvChangeTypeClickListener(this, target));
    // The tv_clock field takes the view whose id is time, so the field and the id have to stay
    // paired as written.
    target.tv_clock = Utils.findRequiredViewAsType(source, R.id.time, "field 'tv_clock'", TextView.class);
    target.iv_head_pic = Utils.findRequiredViewAsType(source, R.id.iv_head_pic, "field 'iv_head_pic'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    // tv_user_msg is cast to EditText, not TextView, so the layout must use an EditText for that
    // id; the same holds for companyName below.
    target.tv_user_msg = Utils.findRequiredViewAsType(source, R.id.tv_user_msg, "field 'tv_user_msg'", EditText.class);
    target.tv_work_type = Utils.findRequiredViewAsType(source, R.id.tv_work_type, "field 'tv_work_type'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'tv_company_name'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // This view is needed only for its click handler, so no activity field receives it and
    // backView alone holds it.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new TvBackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied into a local so the null check and all the clearing below act on one
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_attence = null;
    target.tv_change_type = null;
    target.tv_clock = null;
    target.iv_head_pic = null;
    target.tv_user_name = null;
    target.tv_user_msg = null;
    target.tv_work_type = null;
    target.tv_type = null;
    target.tv_company_name = null;
    target.recyclerView = null;

    // Removing each listener drops its references to the activity and this binding, and each view
    // reference is nulled right after.
    llAttenceView.setOnClickListener(null);
    llAttenceView = null;
    tvChangeTypeView.setOnClickListener(null);
    tvChangeTypeView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }

  /**
   * Forwards a click on ll_attence to attence. The debouncing base ignores further clicks on any
   * debounced view until a runnable posted to the view re-enables them, so a quick double tap
   * calls attence once.
   */
  private static final class LlAttenceClickListener extends DebouncingOnClickListener {
    final AttenceActivity_ViewBinding binding;
    final AttenceActivity activity;

    LlAttenceClickListener(AttenceActivity_ViewBinding binding, AttenceActivity activity) {
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.attence();
    }
  }

  /**
   * Forwards a click on tv_change_type to changeType, with the same debouncing.
   */
  private static final class TvChangeTypeClickListener extends DebouncingOnClickListener {
    final AttenceActivity_ViewBinding binding;
    final AttenceActivity activity;

    TvChangeTypeClickListener(AttenceActivity_ViewBinding binding, AttenceActivity activity) {
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.changeType();
    }
  }

  /**
   * Forwards a click on the tv_back view to back, with the same debouncing.
   */
  private static final class TvBackClickListener extends DebouncingOnClickListener {
    final AttenceActivity_ViewBinding binding;
    final AttenceActivity activity;

    TvBackClickListener(AttenceActivity_ViewBinding binding, AttenceActivity activity) {
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.back();
    }
  }
}
