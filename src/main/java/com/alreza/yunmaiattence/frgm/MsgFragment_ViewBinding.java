package com.alreza.yunmaiattence.frgm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.customview.MsgFragmentContentRawView;

/**
 * Binds both message rows as fields and click targets. Each must exist as a
 * MsgFragmentContentRawView, or construction throws.
 */
public class MsgFragment_ViewBinding<T extends MsgFragment> implements Unbinder {
  protected T target;

  private View tongzhiRawView;

  private View gonggaoRawView;

  @UiThread
  public MsgFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each row is looked up once and reused for the field, the kept reference and the listener.
    view = Utils.findRequiredView(source, R.id.tongzhi_RawView, "field 'tongzhiRawView' and method 'tongzhiClick'");
    target.tongzhiRawView = Utils.castView(view, R.id.tongzhi_RawView, "field 'tongzhiRawView'", MsgFragmentContentRawView.class);
    tongzhiRawView = view;
    view.setOnClickListener(new TongzhiRawViewClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.gonggao_RawView, "field 'gonggaoRawView' and method 'gonggaoClick'");
    target.gonggaoRawView = Utils.castView(view, R.id.gonggao_RawView, "field 'gonggaoRawView'", MsgFragmentContentRawView.class);
    gonggaoRawView = view;
    view.setOnClickListener(new GonggaoRawViewClickListener(this, target));
  }

  /**
   * Throws on a second call. Listeners are removed before target is cleared, so neither row keeps
   * the fragment reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tongzhiRawView = null;
    target.gonggaoRawView = null;

    tongzhiRawView.setOnClickListener(null);
    tongzhiRawView = null;
    gonggaoRawView.setOnClickListener(null);
    gonggaoRawView = null;

    this.target = null;
  }

  /**
   * Sends clicks on tongzhi_RawView to tongzhiClick, which ignores the view. The debouncing base
   * drops rapid repeats.
   */
  private static final class TongzhiRawViewClickListener extends DebouncingOnClickListener {
    final MsgFragment_ViewBinding binding;

    final MsgFragment fragment;

    TongzhiRawViewClickListener(MsgFragment_ViewBinding binding, MsgFragment fragment) {
      super();
      this.binding = binding;
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      fragment.tongzhiClick();
    }
  }

  /**
   * Sends clicks on gonggao_RawView to gonggaoClick, which ignores the view. The debouncing base
   * drops rapid repeats.
   */
  private static final class GonggaoRawViewClickListener extends DebouncingOnClickListener {
    final MsgFragment_ViewBinding binding;

    final MsgFragment fragment;

    GonggaoRawViewClickListener(MsgFragment_ViewBinding binding, MsgFragment fragment) {
      super();
      this.binding = binding;
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      fragment.gonggaoClick();
    }
  }
}
