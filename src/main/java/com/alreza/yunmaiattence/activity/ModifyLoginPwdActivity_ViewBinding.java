/*
 * Binds the password-change screen's views into ModifyLoginPwdActivity and routes taps on its
 * buttons and icons to the activity's handlers through debounced listeners. The constructor
 * resolves every id in the source view, writes typed references into the activity, and for six
 * clickable views also stores the view here and attaches a listener calling back into that
 * activity. The layouts for getting a code and setting a password, the step indicator, and the
 * inputs are bound as fields only. unbind reverses all of it, clearing the activity's fields and
 * the listeners, and may be called only once.
 */
package com.alreza.yunmaiattence.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.customview.CircleLineView;

public class ModifyLoginPwdActivity_ViewBinding<T extends ModifyLoginPwdActivity> implements Unbinder {
  protected T target;

  /**
   * These six stored views exist so unbind can remove their listeners; the back view has no
   * activity field, so this is the only place the binding keeps it.
   */
  private View tvStep1SendCodeView;

  private View tvNextSetpView;

  private View ivInputPwdStatusView;

  private View ivEnsurePwdStatusView;

  private View tvOkView;

  private View backView;

  /**
   * Must run on the UI thread. Every lookup is required: a missing id, or a view not of the
   * requested class, makes the constructor throw IllegalStateException naming the quoted
   * description.
   */
  @UiThread
  public ModifyLoginPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The step indicator is bound by id circleLine_modifyPwd into a field named mCircleLineView;
    // the id and field names differ, and the description string uses the field name.
    target.mCircleLineView = Utils.findRequiredViewAsType(source, R.id.circleLine_modifyPwd, "field 'mCircleLineView'", CircleLineView.class);
    target.get_code_layout = Utils.findRequiredViewAsType(source, R.id.get_code_layout, "field 'get_code_layout'", LinearLayout.class);
    target.set_pwd_layout = Utils.findRequiredViewAsType(source, R.id.set_pwd_layout, "field 'set_pwd_layout'", LinearLayout.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    target.editText_step1_input_code = Utils.findRequiredViewAsType(source, R.id.editText_step1_input_code, "field 'editText_step1_input_code'", EditText.class);
    // Lookup is done once as a View, cast for the field, then the same View is stored and given
    // the listener, so all three refer to one object.
    view = Utils.findRequiredView(source, R.id.tv_step1_send_code, "field 'tv_step1_send_code' and method 'sendCode'");
    target.tv_step1_send_code = Utils.castView(view, R.id.tv_step1_send_code, "field 'tv_step1_send_code'", TextView.class);
    tvStep1SendCodeView = view;
    view.setOnClickListener(new TvStep1SendCodeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_next_setp, "field 'tv_next_setp' and method 'nextStep'");
    target.tv_next_setp = Utils.castView(view, R.id.tv_next_setp, "field 'tv_next_setp'", TextView.class);
    tvNextSetpView = view;
    view.setOnClickListener(new TvNextSetpClickListener(this, target));
    target.editText_input_pwd = Utils.findRequiredViewAsType(source, R.id.editText_input_pwd, "field 'editText_input_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_input_pwd_status, "field 'iv_input_pwd_status' and method 'inputPwdStatus'");
    target.iv_input_pwd_status = Utils.castView(view, R.id.iv_input_pwd_status, "field 'iv_input_pwd_status'", ImageView.class);
    ivInputPwdStatusView = view;
    view.setOnClickListener(new IvInputPwdStatusClickListener(this, target));
    target.editText_ensure_pwd = Utils.findRequiredViewAsType(source, R.id.editText_ensure_pwd, "field 'editText_ensure_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_ensure_pwd_status, "field 'iv_ensure_pwd_status' and method 'ensurePwdStatus'");
    target.iv_ensure_pwd_status = Utils.castView(view, R.id.iv_ensure_pwd_status, "field 'iv_ensure_pwd_status'", ImageView.class);
    ivEnsurePwdStatusView = view;
    view.setOnClickListener(new IvEnsurePwdStatusClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'ok'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new TvOkClickListener(this, target));
    // Bound only for its click handler, so nothing is written to the activity for this view.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new BackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, a second call fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulls exactly the twelve fields the constructor assigned on the activity.
    target.mCircleLineView = null;
    target.get_code_layout = null;
    target.set_pwd_layout = null;
    target.tv_phone_number = null;
    target.editText_step1_input_code = null;
    target.tv_step1_send_code = null;
    target.tv_next_setp = null;
    target.editText_input_pwd = null;
    target.iv_input_pwd_status = null;
    target.editText_ensure_pwd = null;
    target.iv_ensure_pwd_status = null;
    target.tv_ok = null;

    // Each listener holds the activity, so removing it stops the view from keeping the activity
    // reachable through this binding.
    tvStep1SendCodeView.setOnClickListener(null);
    tvStep1SendCodeView = null;
    tvNextSetpView.setOnClickListener(null);
    tvNextSetpView = null;
    ivInputPwdStatusView.setOnClickListener(null);
    ivInputPwdStatusView = null;
    ivEnsurePwdStatusView.setOnClickListener(null);
    ivEnsurePwdStatusView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Done last so target stays readable above and later unbind calls hit the guard.
    this.target = null;
  }

  /**
   * Each listener class stores the activity given at construction and calls one no-argument
   * handler from doClick, with the base class screening out rapid repeated clicks before doClick
   * runs.
   */
  private static final class TvStep1SendCodeClickListener extends DebouncingOnClickListener {
    final ModifyLoginPwdActivity_ViewBinding binding;

    final ModifyLoginPwdActivity activity;

    TvStep1SendCodeClickListener(ModifyLoginPwdActivity_ViewBinding binding, ModifyLoginPwdActivity activity) {
      this.binding = binding;
      this.activity=activity;
    }

    @Override
    public void doClick(View view) {
      activity.sendCode();
    }
  }

  private static final class TvNextSetpClickListener extends DebouncingOnClickListener {
    final ModifyLoginPwdActivity_ViewBinding binding;

    final ModifyLoginPwdActivity activity;

    TvNextSetpClickListener(ModifyLoginPwdActivity_ViewBinding binding, ModifyLoginPwdActivity activity) {
      this.binding = binding;
      this.activity=activity;
    }

    @Override
    public void doClick(View view) {
      activity.nextStep();
    }
  }

  private static final class IvInputPwdStatusClickListener extends DebouncingOnClickListener {
    final ModifyLoginPwdActivity_ViewBinding binding;

    final ModifyLoginPwdActivity activity;

    IvInputPwdStatusClickListener(ModifyLoginPwdActivity_ViewBinding binding, ModifyLoginPwdActivity activity) {
      this.binding = binding;
      this.activity=activity;
    }

    @Override
    public void doClick(View view) {
      activity.inputPwdStatus();
    }
  }

  private static final class IvEnsurePwdStatusClickListener extends DebouncingOnClickListener {
    final ModifyLoginPwdActivity_ViewBinding binding;

    final ModifyLoginPwdActivity activity;

    IvEnsurePwdStatusClickListener(ModifyLoginPwdActivity_ViewBinding binding, ModifyLoginPwdActivity activity) {
      this.binding = binding;
      this.activity=activity;
    }

    @Override
    public void doClick(View view) {
      activity.ensurePwdStatus();
    }
  }

  private static final class TvOkClickListener extends DebouncingOnClickListener {
    final ModifyLoginPwdActivity_ViewBinding binding;

    final ModifyLoginPwdActivity activity;

    TvOkClickListener(ModifyLoginPwdActivity_ViewBinding binding, ModifyLoginPwdActivity activity) {
      this.binding = binding;
      this.activity=activity;
    }

    @Override
    public void doClick(View view) {
      // Calls ok, bound to the tv_ok view.
      activity.ok();
    }
  }

  private static final class BackClickListener extends DebouncingOnClickListener {
    final ModifyLoginPwdActivity_ViewBinding binding;

    final ModifyLoginPwdActivity activity;

    BackClickListener(ModifyLoginPwdActivity_ViewBinding binding, ModifyLoginPwdActivity activity) {
      this.binding = binding;
      this.activity=activity;
    }

    @Override
    public void doClick(View view) {
      // Calls back, bound to the field-less back view.
      activity.back();
    }
  }
}
