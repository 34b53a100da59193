/*
 * Binds the login screen's views into LoginActivity's fields and routes their clicks to its
 * handler methods, with one debounced listener class per clickable view. The constructor looks up
 * each view by resource id in the source view, assigns typed references to the activity, and
 * attaches listeners that call back into that same activity. Nine clickable views are also kept in
 * this object so unbind can detach their listeners later. unbind is the teardown step: it clears
 * every field it set on the activity, removes the listeners, and can succeed only once per
 * binding.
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

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these nine fields holds a clickable view so unbind can remove its listener; for the
   * two forgot-password links and the language selector, no activity field is assigned, so this
   * object holds the only reference the binding keeps to them.
   */
  private View zhuceLayoutOkView;

  private View tvLoginView;

  private View ivPwdStatusView;

  private View textViewLoginView;

  private View textViewZhuceView;

  private View getCodeTextviewView;

  private View forgetPageView1;

  private View forgetPageView2;

  private View chooseLanguageView;

  /**
   * Must run on the UI thread. Each required lookup throws IllegalStateException, with the quoted
   * description in the message, when the id is absent from source; castView and
   * findRequiredViewAsType also throw when the view is not of the requested class. A layout
   * missing any listed id therefore makes binding fail outright, not leave a field null.
   */
  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Plain fields with no click handler use the single-step lookup-and-cast helper, since the raw
    // view does not need to be kept.
    target.zhuce_phone_edittext = Utils.findRequiredViewAsType(source, R.id.zhuce_phone_edittext, "field 'zhuce_phone_edittext'", EditText.class);
    // Views that are both a field and a click target are looked up once as a plain View, then cast
    // for the field; the same View is stored locally and given the listener, so field, stored
    // reference and listener target are one object.
    view = Utils.findRequiredView(source, R.id.zhuce_layout_ok, "field 'zhuce_layout_ok' and method 'goZhuceDetail'");
    target.zhuce_layout_ok = Utils.castView(view, R.id.zhuce_layout_ok, "field 'zhuce_layout_ok'", TextView.class);
    zhuceLayoutOkView = view;
    view.setOnClickListener(new ZhuceLayoutOkClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'login'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new TvLoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_pwd_status, "field 'iv_pwd_status' and method 'loginPwdStaus'");
    target.iv_pwd_status = Utils.castView(view, R.id.iv_pwd_status, "field 'iv_pwd_status'", ImageView.class);
    ivPwdStatusView = view;
    view.setOnClickListener(new IvPwdStatusClickListener(this, target));
    // Both password and phone inputs are bound here as plain EditText fields; reading or masking
    // their text is left to the activity methods the listeners call.
    target.edittext_pwd = Utils.findRequiredViewAsType(source, R.id.edittext_pwd, "field 'edittext_pwd'", EditText.class);
    target.tv_zhuce_country = Utils.findRequiredViewAsType(source, R.id.tv_zhuce_country, "field 'tv_zhuce_country'", TextView.class);
    target.tv_login_country = Utils.findRequiredViewAsType(source, R.id.tv_login_country, "field 'tv_login_country'", TextView.class);
    target.login_ll = Utils.findRequiredViewAsType(source, R.id.login_ll, "field 'login_ll'", LinearLayout.class);
    target.zhuce_ll = Utils.findRequiredViewAsType(source, R.id.zhuce_ll, "field 'zhuce_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.textView_login, "field 'textView_login' and method 'switchToLogin'");
    target.textView_login = Utils.castView(view, R.id.textView_login, "field 'textView_login'", TextView.class);
    textViewLoginView = view;
    view.setOnClickListener(new TextViewLoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.textView_zhuce, "field 'textView_zhuce' and method 'switchToZhuce'");
    target.textView_zhuce = Utils.castView(view, R.id.textView_zhuce, "field 'textView_zhuce'", TextView.class);
    textViewZhuceView = view;
    view.setOnClickListener(new TextViewZhuceClickListener(this, target));
    target.code_input_edittext = Utils.findRequiredViewAsType(source, R.id.code_input_edittext, "field 'code_input_edittext'", EditText.class);
    target.login_input_phone_edittext = Utils.findRequiredViewAsType(source, R.id.login_input_phone_edittext, "field 'login_input_phone_edittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code_textview, "field 'get_code_textview' and method 'getCode'");
    target.get_code_textview = Utils.castView(view, R.id.get_code_textview, "field 'get_code_textview'", TextView.class);
    getCodeTextviewView = view;
    view.setOnClickListener(new GetCodeTextviewClickListener(this, target));
    // This view is bound only for its click, so the description names just the method and no
    // activity field is written.
    view = Utils.findRequiredView(source, R.id.tv_forgetpwd1, "method 'goForgetPage'");
    forgetPageView1 = view;
    view.setOnClickListener(new TvForgetpwd1ClickListener(this, target));
    // Both forgot-password links call the same handler; the listener passes the clicked view
    // through, so the handler can tell which link was tapped.
    view = Utils.findRequiredView(source, R.id.tv_forgetpwd2, "method 'goForgetPage'");
    forgetPageView2 = view;
    view.setOnClickListener(new TvForgetpwd2ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.select_language, "method 'chooseLanguage'");
    chooseLanguageView = view;
    view.setOnClickListener(new SelectLanguageClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so a second unbind reaches this guard and throws
    // rather than silently touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears exactly the fields the constructor assigned on the activity, so the activity does not
    // keep view references after unbinding.
    target.zhuce_phone_edittext = null;
    target.zhuce_layout_ok = null;
    target.tv_login = null;
    target.iv_pwd_status = null;
    target.edittext_pwd = null;
    target.tv_zhuce_country = null;
    target.tv_login_country = null;
    target.login_ll = null;
    target.zhuce_ll = null;
    target.textView_login = null;
    target.textView_zhuce = null;
    target.code_input_edittext = null;
    target.login_input_phone_edittext = null;
    target.get_code_textview = null;

    // Removing each listener drops the view's link to a listener that holds the activity; each
    // stored view is nulled right after its listener is cleared.
    zhuceLayoutOkView.setOnClickListener(null);
    zhuceLayoutOkView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ivPwdStatusView.setOnClickListener(null);
    ivPwdStatusView = null;
    textViewLoginView.setOnClickListener(null);
    textViewLoginView = null;
    textViewZhuceView.setOnClickListener(null);
    textViewZhuceView = null;
    getCodeTextviewView.setOnClickListener(null);
    getCodeTextviewView = null;
    forgetPageView1.setOnClickListener(null);
    forgetPageView1 = null;
    forgetPageView2.setOnClickListener(null);
    forgetPageView2 = null;
    chooseLanguageView.setOnClickListener(null);
    chooseLanguageView = null;

    // Cleared last so the earlier steps could still read target and the guard above now blocks a
    // repeat call.
    this.target = null;
  }

  /**
   * Each listener class captures the activity at construction and calls one handler from doClick;
   * the DebouncingOnClickListener base receives the raw click and decides whether to forward it to
   * doClick, which filters rapid repeated taps.
   */
  private static final class ZhuceLayoutOkClickListener extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;

    final LoginActivity activity;

    ZhuceLayoutOkClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
      this.binding = binding;
      this.activity=activity;
    }

    @Override
    public void doClick(View view) {
      activity.goZhuceDetail();
    }
  }

  private static final class TvLoginClickListener extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;

    final LoginActivity activity;

    TvLoginClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
      this.binding = binding;
      this.activity=activity;
    }

    @Override
    public void doClick(View view) {
      activity.login();
    }
  }

  private static final class IvPwdStatusClickListener extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;

    final LoginActivity activity;

    IvPwdStatusClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
      this.binding = binding;
      this.activity=activity;
    }

    @Override
    public void doClick(View view) {
      activity.loginPwdStaus();
    }
  }

  private static final class TextViewLoginClickListener extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;

    final LoginActivity activity;

    TextViewLoginClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
      this.binding = binding;
      this.activity=activity;
    }

    @Override
    public void doClick(View view) {
      activity.switchToLogin();
    }
  }

  private static final class TextViewZhuceClickListener extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;

    final LoginActivity activity;

    TextViewZhuceClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
      this.binding = binding;
      this.activity=activity;
    }

    @Override
    public void doClick(View view) {
      activity.switchToZhuce();
    }
  }

  private static final class GetCodeTextviewClickListener extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;

    final LoginActivity activity;

    GetCodeTextviewClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
      this.binding = binding;
      this.activity=activity;
    }

    @Override
    public void doClick(View view) {
      activity.getCode();
    }
  }

  private static final class TvForgetpwd1ClickListener extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;

    final LoginActivity activity;

    TvForgetpwd1ClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
      this.binding = binding;
      this.activity=activity;
    }

    @Override
    public void doClick(View view) {
      // Unlike the other handlers, goForgetPage receives the clicked View as its argument.
      activity.goForgetPage(view);
    }
  }

  private static final class TvForgetpwd2ClickListener extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;

    final LoginActivity activity;

    TvForgetpwd2ClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
      this.binding = binding;
      this.activity=activity;
    }

    @Override
    public void doClick(View view) {
      activity.goForgetPage(view);
    }
  }

  private static final class SelectLanguageClickListener extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;

    final LoginActivity activity;

    SelectLanguageClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
      this.binding = binding;
      this.activity=activity;
    }

    @Override
    public void doClick(View view) {
      activity.chooseLanguage();
    }
  }
}
