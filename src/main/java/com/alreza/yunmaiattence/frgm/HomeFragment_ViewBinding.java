package com.alreza.yunmaiattence.frgm;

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

/**
 * Binds HomeFragment's views and click handlers to the source view. Every lookup is required, so a
 * missing id or a wrong view type throws during construction.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  private View ivDingView;

  private View ivHeadPicView;

  private View tvUserNameView;

  private View tvUserStatusView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    // This view is both a field and a click target. It is looked up once, cast, kept for unbind,
    // and then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_head_pic, "field 'iv_head_pic' and method 'goInfo'");
    target.iv_head_pic = Utils.castView(view, R.id.iv_head_pic, "field 'iv_head_pic'", ImageView.class);
    ivHeadPicView = view;
    view.setOnClickListener(new IvHeadPicClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name' and method 'goInfo'");
    target.tv_user_name = Utils.castView(view, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    tvUserNameView = view;
    view.setOnClickListener(new TvUserNameClickListener(this, target));
    target.tv_post = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tv_post'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_user_status, "field 'tv_user_status' and method 'goInfo'");
    target.tv_user_status = Utils.castView(view, R.id.tv_user_status, "field 'tv_user_status'", TextView.class);
    tvUserStatusView = view;
    view.setOnClickListener(new TvUserStatusClickListener(this, target));
    // This view has no field on the target. It is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_ding, "method 'goSetting'");
    ivDingView = view;
    view.setOnClickListener(new IvDingClickListener(this, target));
  }

  /**
   * A second call throws because target is cleared at the end. Removing the listeners stops the
   * views from keeping the fragment reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tv_company_name = null;
    target.iv_head_pic = null;
    target.tv_user_name = null;
    target.tv_post = null;
    target.tv_user_status = null;

    ivHeadPicView.setOnClickListener(null);
    ivHeadPicView = null;
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    tvUserStatusView.setOnClickListener(null);
    tvUserStatusView = null;
    ivDingView.setOnClickListener(null);
    ivDingView = null;

    this.target = null;
  }

  /**
   * Sends clicks on iv_head_pic to goInfo. The DebouncingOnClickListener base drops rapid repeat
   * clicks.
   */
  private static final class IvHeadPicClickListener extends DebouncingOnClickListener {
    final HomeFragment_ViewBinding binding;

    final HomeFragment fragment;

    IvHeadPicClickListener(HomeFragment_ViewBinding binding, HomeFragment fragment) {
      super();
      this.binding = binding;
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      fragment.goInfo(view);
    }
  }

  /**
   * Sends clicks on tv_user_name to goInfo, the same handler the head picture uses.
   */
  private static final class TvUserNameClickListener extends DebouncingOnClickListener {
    final HomeFragment_ViewBinding binding;

    final HomeFragment fragment;

    TvUserNameClickListener(HomeFragment_ViewBinding binding, HomeFragment fragment) {
      super();
      this.binding = binding;
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      fragment.goInfo(view);
    }
  }

  /**
   * Sends clicks on tv_user_status to goInfo, the same handler the user name uses.
   */
  private static final class TvUserStatusClickListener extends DebouncingOnClickListener {
    final HomeFragment_ViewBinding binding;

    final HomeFragment fragment;

    TvUserStatusClickListener(HomeFragment_ViewBinding binding, HomeFragment fragment) {
      super();
      this.binding = binding;
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      fragment.goInfo(view);
    }
  }

  /**
   * Sends clicks on iv_ding to goSetting. The debouncing base drops rapid repeat clicks.
   */
  private static final class IvDingClickListener extends DebouncingOnClickListener {
    final HomeFragment_ViewBinding binding;

    final HomeFragment fragment;

    IvDingClickListener(HomeFragment_ViewBinding binding, HomeFragment fragment) {
      super();
      this.binding = binding;
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      fragment.goSetting(view);
    }
  }
}
