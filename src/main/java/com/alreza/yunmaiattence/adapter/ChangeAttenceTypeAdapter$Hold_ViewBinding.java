/*
 * Attaches a ChangeAttenceTypeAdapter.Hold to the text, check image and root layout of a
 * layout_item_changetype row. The constructor fills the three fields from the row view. unbind
 * clears them and the stored target, so a second unbind throws.
 */
package com.alreza.yunmaiattence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alreza.yunmaiattence.R;

public class ChangeAttenceTypeAdapter$Hold_ViewBinding<T extends ChangeAttenceTypeAdapter.Hold>
implements Unbinder
{
  protected T target;
  
  @UiThread
  public ChangeAttenceTypeAdapter$Hold_ViewBinding(T target, View view)
  {
    this.target = target;
    target.tv = Utils.findRequiredViewAsType(view, R.id.item_changetype_text, "field 'tv'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(view, R.id.item_changetype_selected, "field 'iv'", ImageView.class);
    // The root must be a RelativeLayout and the image an ImageView, otherwise the lookup throws.
    target.rl = Utils.findRequiredViewAsType(view, R.id.item_changetype_root, "field 'rl'", RelativeLayout.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.tv = null;
    target.iv = null;
    target.rl = null;
    this.target = null;
  }
}
