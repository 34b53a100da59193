/*
 * Fills AnnouncementDetailActivity's three TextView fields from the inflated layout and connects
 * the back row to its back method through a debouncing listener, which drops rapid repeated taps.
 * The views stay held until unbind, which clears the target's fields and the listener and may run
 * only once.
 */
package com.alreza.yunmaiattence.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alreza.yunmaiattence.R;

public class AnnouncementDetailActivity_ViewBinding<T extends AnnouncementDetailActivity> implements Unbinder {
    protected T target;

    private View backView;

    @UiThread
    public AnnouncementDetailActivity_ViewBinding(T target, View view) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view is not a TextView, so a
        // layout change that breaks this fails at bind time instead of later in initData.
        target.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tv_content'", TextView.class);

        // Only the back row needs a stored reference, because it is the only view given a listener
        // that unbind must remove.
        View viewBack = Utils.findRequiredView(view, R.id.linear_back, "method 'back'");
        backView = viewBack;
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    /**
     * Nulling the target's fields lets the released views be collected; a second call sees target
     * already null and throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tv_title = null;
        target.tv_date = null;
        target.tv_content = null;
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
