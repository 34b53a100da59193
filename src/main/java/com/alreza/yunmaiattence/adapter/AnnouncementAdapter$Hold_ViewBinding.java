/*
 * Attaches an AnnouncementAdapter.Hold to the date, title and content text views of its row, and
 * later detaches them. The constructor fills the holder's three fields from the row view. unbind
 * clears those fields and the stored target, so a second unbind throws.
 */
package com.alreza.yunmaiattence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alreza.yunmaiattence.R;

public class AnnouncementAdapter$Hold_ViewBinding<T extends AnnouncementAdapter.Hold>
implements Unbinder
{
  protected T target;
  
  @UiThread
  public AnnouncementAdapter$Hold_ViewBinding(T target, View view)
  {
    this.target = target;
    // Each lookup fails if the id is not in the row view or its view is not a TextView. The quoted
    // field name is used only in that error message.
    target.tv_date = Utils.findRequiredViewAsType(view, R.id.announcement_item_date, "field 'tv_date'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(view, R.id.announcement_item_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(view, R.id.announcement_item_content, "field 'tv_content'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.tv_date = null;
    target.tv_title = null;
    target.tv_content = null;
    this.target = null;
  }
}
