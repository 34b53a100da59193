/*
 * Connects an AuthenticationActivity to its layout. The constructor finds the step indicator, the
 * two step containers, the inputs and the buttons by id and assigns them to the activity's fields.
 * It then attaches debouncing click listeners that forward taps on six views to sendCode,
 * nextStep, step2SendCode, save, chooseCountryNumber and back. The binding keeps the six clickable
 * views in its own fields so unbind can detach each listener. unbind clears the activity fields,
 * then the listeners, then target, so calling it twice throws.
 */
package com.alreza.yunmaiattence.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.customview.CircleLineView;

public class AuthenticationActivity_ViewBinding<T extends AuthenticationActivity> implements Unbinder {
  /**
   * The bound activity is non-null from construction until unbind, and its null state guards
   * against a double unbind.
   */
  protected T target;

  /**
   * Each of these six fields holds a clickable view only so unbind can reach it after the
   * activity's fields are nulled; back has no activity field at all.
   */
  private View tvStep1SendCodeView;

  private View tvStep1NextView;

  private View tvStep2SendCodeView;

  private View tvStep2OkView;

  private View tvChooseCountryView;

  private View backView;

  @UiThread
  public AuthenticationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // This local is reused for each view that needs both a field and a listener: the view is found
    // once, cast for the field, and then given its listener.
    View view;
    // CircleLineView is a class from the app's customview package, and the cast check rejects any
    // other class used for circleLineView in the layout.
    target.mCircleLineView = Utils.findRequiredViewAsType(source, R.id.circleLineView, "field 'mCircleLineView'", CircleLineView.class);
    target.pwd_set_ll = Utils.findRequiredViewAsType(source, R.id.pwd_set_ll, "field 'pwd_set_ll'", LinearLayout.class);
    target.code_get_ll = Utils.findRequiredViewAsType(source, R.id.code_get_ll, "field 'code_get_ll'", LinearLayout.class);
    // The description string names both the field and the method, so the error for a missing
    // tv_step1_send_code view says which binding needed it.
    view = Utils.findRequiredView(source, R.id.tv_step1_send_code, "field 'tv_step1_send_code' and method 'sendCode'");
    target.tv_step1_send_code = Utils.castView(view, R.id.tv_step1_send_code, "field 'tv_step1_send_code'", TextView.class);
    tvStep1SendCodeView = view;
    // Passing this and target lets the listener call the activity directly, so no lookup happens
    // at click time.
    view.setOnClickListener(new TvStep1SendCodeClickListener(this, target));
    target.edittext_step1_input = Utils.findRequiredViewAsType(source, R.id.edittext_step1_input, "field 'edittext_step1_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_step1_next, "field 'tv_step1_next' and method 'nextStep'");
    target.tv_step1_next = Utils.castView(view, R.id.tv_step1_next, "field 'tv_step1_next'", TextView.class);
    tvStep1NextView = view;
    view.setOnClickListener(new TvStep1NextClickListener(this, target));
    // Step 2 has its own phone and code inputs, separate from the step 1 input above.
    target.editText_step2_phone_input = Utils.findRequiredViewAsType(source, R.id.editText_step2_phone_input, "field 'editText_step2_phone_input'", EditText.class);
    target.editText_step2_code_input = Utils.findRequiredViewAsType(source, R.id.editText_step2_code_input, "field 'editText_step2_code_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_step2_send_code, "field 'tv_step2_send_code' and method 'step2SendCode'");
    target.tv_step2_send_code = Utils.castView(view, R.id.tv_step2_send_code, "field 'tv_step2_send_code'", TextView.class);
    tvStep2SendCodeView = view;
    view.setOnClickListener(new TvStep2SendCodeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_step2_ok, "field 'tv_step2_ok' and method 'save'");
    target.tv_step2_ok = Utils.castView(view, R.id.tv_step2_ok, "field 'tv_step2_ok'", TextView.class);
    tvStep2OkView = view;
    view.setOnClickListener(new TvStep2OkClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_choose_country, "field 'tv_choose_country' and method 'chooseCountryNumber'");
    target.tv_choose_country = Utils.castView(view, R.id.tv_choose_country, "field 'tv_choose_country'", TextView.class);
    tvChooseCountryView = view;
    view.setOnClickListener(new TvChooseCountryClickListener(this, target));
    // The field spelled tv_setp1_phone is bound from the id tv_step1_phone, and the two spellings
    // have to stay paired as written.
    target.tv_setp1_phone = Utils.findRequiredViewAsType(source, R.id.tv_step1_phone, "field 'tv_setp1_phone'", TextView.class);
    // back is needed only for its click handler, so it gets no activity field and backView alone
    // holds it.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new BackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied into a local so the null check and the clearing act on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCircleLineView = null;
    target.pwd_set_ll = null;
    target.code_get_ll = null;
    target.tv_step1_send_code = null;
    target.edittext_step1_input = null;
    target.tv_step1_next = null;
    target.editText_step2_phone_input = null;
    target.editText_step2_code_input = null;
    target.tv_step2_send_code = null;
    target.tv_step2_ok = null;
    target.tv_choose_country = null;
    target.tv_setp1_phone = null;

    // Detaching each listener releases its references to the activity and this binding, and each
    // view reference is nulled right after its listener.
    tvStep1SendCodeView.setOnClickListener(null);
    tvStep1SendCodeView = null;
    tvStep1NextView.setOnClickListener(null);
    tvStep1NextView = null;
    tvStep2SendCodeView.setOnClickListener(null);
    tvStep2SendCodeView = null;
    tvStep2OkView.setOnClickListener(null);
    tvStep2OkView = null;
    tvChooseCountryView.setOnClickListener(null);
    tvChooseCountryView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }

  /**
   * Forwards a click on tv_step1_send_code to sendCode. The debouncing base ignores further clicks
   * on any debounced view until a runnable posted to the view re-enables them, so a quick double
   * tap sends once.
   */
  private static final class TvStep1SendCodeClickListener extends DebouncingOnClickListener {
    final AuthenticationActivity_ViewBinding binding;
    final AuthenticationActivity activity;

    TvStep1SendCodeClickListener(AuthenticationActivity_ViewBinding binding,
        AuthenticationActivity activity) {
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.sendCode();
    }
  }

  /**
   * Forwards a click on tv_step1_next to nextStep, with the same debouncing.
   */
  private static final class TvStep1NextClickListener extends DebouncingOnClickListener {
    final AuthenticationActivity_ViewBinding binding;
    final AuthenticationActivity activity;

    TvStep1NextClickListener(AuthenticationActivity_ViewBinding binding,
        AuthenticationActivity activity) {
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.nextStep();
    }
  }

  /**
   * Forwards a click on tv_step2_send_code to step2SendCode, so step 2 has its own send handler
   * apart from step 1.
   */
  private static final class TvStep2SendCodeClickListener extends DebouncingOnClickListener {
    final AuthenticationActivity_ViewBinding binding;
    final AuthenticationActivity activity;

    TvStep2SendCodeClickListener(AuthenticationActivity_ViewBinding binding,
        AuthenticationActivity activity) {
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.step2SendCode();
    }
  }

  /**
   * Forwards a click on tv_step2_ok to save, and the debounce keeps a double tap from calling save
   * twice.
   */
  private static final class TvStep2OkClickListener extends DebouncingOnClickListener {
    final AuthenticationActivity_ViewBinding binding;
    final AuthenticationActivity activity;

    TvStep2OkClickListener(AuthenticationActivity_ViewBinding binding,
        AuthenticationActivity activity) {
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.save();
    }
  }

  /**
   * Forwards a click on tv_choose_country to chooseCountryNumber.
   */
  private static final class TvChooseCountryClickListener extends DebouncingOnClickListener {
    final AuthenticationActivity_ViewBinding binding;
    final AuthenticationActivity activity;

    TvChooseCountryClickListener(AuthenticationActivity_ViewBinding binding,
        AuthenticationActivity activity) {
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.chooseCountryNumber();
    }
  }

  /**
   * Forwards a click on the back view to back.
   */
  private static final class BackClickListener extends DebouncingOnClickListener {
    final AuthenticationActivity_ViewBinding binding;
    final AuthenticationActivity activity;

    BackClickListener(AuthenticationActivity_ViewBinding binding,
        AuthenticationActivity activity) {
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.back();
    }
  }
}
