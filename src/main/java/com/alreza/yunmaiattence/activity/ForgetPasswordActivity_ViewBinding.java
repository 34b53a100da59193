/*
 * Binds the forgot-password screen's views to the fields of a ForgetPasswordActivity, wires their
 * clicks, and undoes all of it in unbind. The constructor looks up each required view under
 * source, casts it to the field's type and stores it on target. Seven of the views also get a
 * DebouncingOnClickListener. Six of them forward the clicked view to target.nextStep(v), and
 * tv_back calls target.onBackClick(). Those seven views are kept in private fields so unbind can
 * detach their listeners later. unbind works only once after construction, because a second call
 * finds target null and throws.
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

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  /**
   * The activity being bound; it stays set until unbind, and null afterwards marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * This and the following six View fields hold the clickable views only so that unbind can remove
   * their listeners.
   */
  private View clickSetp2GetCode;

  private View clickTvStep1;

  private View clickTvStep2;

  private View clickTvStep3;

  private View clickStep3EnsurePwdStatus;

  private View clickStep3InputPwdStatus;

  private View clickBack;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If no view with this id exists under source, or it has the wrong type, the lookup throws
    // with the quoted field name in its message.
    target.mCircleLineView = Utils.findRequiredViewAsType(source, R.id.circle, "field 'mCircleLineView'", CircleLineView.class);
    target.input_number_layout = Utils.findRequiredViewAsType(source, R.id.input_number_layout, "field 'input_number_layout'", LinearLayout.class);
    target.get_code_layout = Utils.findRequiredViewAsType(source, R.id.get_code_layout, "field 'get_code_layout'", LinearLayout.class);
    target.set_pwd_layout = Utils.findRequiredViewAsType(source, R.id.set_pwd_layout, "field 'set_pwd_layout'", LinearLayout.class);
    // The lookup and the cast are separate steps so the same View can both fill the field and
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.setp2_get_code, "field 'setp2_get_code' and method 'nextStep'");
    target.setp2_get_code = Utils.castView(view, R.id.setp2_get_code, "field 'setp2_get_code'", TextView.class);
    clickSetp2GetCode = view;
    // The debouncing listener collapses rapid repeated taps, so nextStep is not run twice for one
    // burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // nextStep gets the clicked view, so one method serves all six views and must tell them
        // apart through v itself.
        target.nextStep(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_step1, "field 'tv_step1' and method 'nextStep'");
    target.tv_step1 = Utils.castView(view, R.id.tv_step1, "field 'tv_step1'", TextView.class);
    clickTvStep1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextStep(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_step2, "field 'tv_step2' and method 'nextStep'");
    target.tv_step2 = Utils.castView(view, R.id.tv_step2, "field 'tv_step2'", TextView.class);
    clickTvStep2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextStep(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_step3, "field 'tv_step3' and method 'nextStep'");
    target.tv_step3 = Utils.castView(view, R.id.tv_step3, "field 'tv_step3'", TextView.class);
    clickTvStep3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextStep(v);
      }
    });
    // These five views are plain field bindings with no click handler, so unbind only has to null
    // them.
    target.step1_input_phone_number = Utils.findRequiredViewAsType(source, R.id.step1_input_phone_number, "field 'step1_input_phone_number'", EditText.class);
    target.step2_tv_phone_number = Utils.findRequiredViewAsType(source, R.id.step2_tv_phone_number, "field 'step2_tv_phone_number'", TextView.class);
    target.step2_input_code = Utils.findRequiredViewAsType(source, R.id.step2_input_code, "field 'step2_input_code'", EditText.class);
    target.step3_ensure_pwd = Utils.findRequiredViewAsType(source, R.id.step3_ensure_pwd, "field 'step3_ensure_pwd'", EditText.class);
    target.step3_input_pwd = Utils.findRequiredViewAsType(source, R.id.step3_input_pwd, "field 'step3_input_pwd'", EditText.class);
    // The two password status images also route to nextStep rather than to a handler of their own.
    view = Utils.findRequiredView(source, R.id.step3_ensure_pwd_status, "field 'step3_ensure_pwd_status' and method 'nextStep'");
    target.step3_ensure_pwd_status = Utils.castView(view, R.id.step3_ensure_pwd_status, "field 'step3_ensure_pwd_status'", ImageView.class);
    clickStep3EnsurePwdStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextStep(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.step3_input_pwd_status, "field 'step3_input_pwd_status' and method 'nextStep'");
    target.step3_input_pwd_status = Utils.castView(view, R.id.step3_input_pwd_status, "field 'step3_input_pwd_status'", ImageView.class);
    clickStep3InputPwdStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextStep(v);
      }
    });
    // tv_back is looked up only to attach the click that calls onBackClick().
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onBackClick'");
    clickBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, or an unbind after a failed construction, touching a cleared
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the activity's references to its views.
    target.mCircleLineView = null;
    target.input_number_layout = null;
    target.get_code_layout = null;
    target.set_pwd_layout = null;
    target.setp2_get_code = null;
    target.tv_step1 = null;
    target.tv_step2 = null;
    target.tv_step3 = null;
    target.step1_input_phone_number = null;
    target.step2_tv_phone_number = null;
    target.step2_input_code = null;
    target.step3_ensure_pwd = null;
    target.step3_input_pwd = null;
    target.step3_ensure_pwd_status = null;
    target.step3_input_pwd_status = null;

    // Each listener is removed before its field is nulled, so the views stop holding anonymous
    // classes that capture target.
    clickSetp2GetCode.setOnClickListener(null);
    clickSetp2GetCode = null;
    clickTvStep1.setOnClickListener(null);
    clickTvStep1 = null;
    clickTvStep2.setOnClickListener(null);
    clickTvStep2 = null;
    clickTvStep3.setOnClickListener(null);
    clickTvStep3 = null;
    clickStep3EnsurePwdStatus.setOnClickListener(null);
    clickStep3EnsurePwdStatus = null;
    clickStep3InputPwdStatus.setOnClickListener(null);
    clickStep3InputPwdStatus = null;
    clickBack.setOnClickListener(null);
    clickBack = null;

    // target is cleared last, because the guard above depends on it to detect a repeated unbind.
    this.target = null;
  }
}
