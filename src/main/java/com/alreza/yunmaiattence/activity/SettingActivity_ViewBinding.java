/*
 * Binds the five clickable views of SettingActivity to its handler methods and removes those
 * bindings on unbind. The constructor finds each view by id in source, keeps it in a field and
 * sets a DebouncingOnClickListener that calls the matching target method. A missing id makes
 * findRequiredView throw, with the description string naming the handler. unbind detaches every
 * listener and nulls every reference; calling it a second time throws.
 */
package com.alreza.yunmaiattence.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alreza.yunmaiattence.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each view is kept only so unbind can detach its listener later.
   */
  private View ibSettingBackView;

  private View itemAccountSecurityView;

  private View itemChooseLanguageView;

  private View itemAboutUsView;

  private View tvSettingEditExitView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The same local view variable is reused for each lookup. The stored fields are what unbind
    // works from.
    view = Utils.findRequiredView(source, R.id.ib_setting_back, "method 'back'");
    ibSettingBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_account_security, "method 'goAccountSecurityPage'");
    itemAccountSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAccountSecurityPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_choose_language, "method 'goChooseLanguagePage'");
    itemChooseLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goChooseLanguagePage();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_about_us, "method 'goAboutUsPage'");
    itemAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAboutUsPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_edit_exit, "method 'exit'");
    tvSettingEditExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing the view fields that were already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listeners drops each view's reference back to the activity. Nulling the fields
    // then releases the views.
    ibSettingBackView.setOnClickListener(null);
    ibSettingBackView = null;
    itemAccountSecurityView.setOnClickListener(null);
    itemAccountSecurityView = null;
    itemChooseLanguageView.setOnClickListener(null);
    itemChooseLanguageView = null;
    itemAboutUsView.setOnClickListener(null);
    itemAboutUsView = null;
    tvSettingEditExitView.setOnClickListener(null);
    tvSettingEditExitView = null;

    // target is cleared last, after all the views, so the bindings are marked as released only
    // once every listener is gone.
    this.target = null;
  }
}
