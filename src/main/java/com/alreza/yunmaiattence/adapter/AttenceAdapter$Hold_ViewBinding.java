/*
 * Attaches an AttenceAdapter.Hold to the time and type text views and to the custom vertical line
 * view of its row. The constructor fills the three fields from the row view. unbind clears them
 * and the stored target, so a second unbind throws.
 */
package com.alreza.yunmaiattence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.customview.AttenceVerticalLineView;

public class AttenceAdapter$Hold_ViewBinding<T extends AttenceAdapter.Hold>
implements Unbinder
{
  protected T target;
  
  @UiThread
  public AttenceAdapter$Hold_ViewBinding(T target, View view)
  {
    this.target = target;
    target.tv_time = Utils.findRequiredViewAsType(view, R.id.attence_item_time, "field 'tv_time'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(view, R.id.attence_item_type, "field 'tv_type'", TextView.class);
    // The view with this id must be an AttenceVerticalLineView, otherwise the lookup throws. The
    // two text lookups require TextViews in the same way.
    target.verticalLineView = Utils.findRequiredViewAsType(view, R.id.attence_item_line, "field 'verticalLineView'", AttenceVerticalLineView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.tv_time = null;
    target.tv_type = null;
    target.verticalLineView = null;
    this.target = null;
  }
}
