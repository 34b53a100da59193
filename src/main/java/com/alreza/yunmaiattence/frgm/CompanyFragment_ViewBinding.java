/*
 * Connects CompanyFragment to its layout. The constructor assigns the name TextView and attaches
 * click listeners that call goStructure and goAttenceRule, and unbind undoes all of it. The two
 * row views are kept in fields only so unbind can reach them again.
 */
package com.alreza.yunmaiattence.frgm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alreza.yunmaiattence.R;

/**
 * Binds CompanyFragment's company name and its two row clicks to the source view. Every lookup is
 * required, so a missing id throws during construction.
 */
public class CompanyFragment_ViewBinding<T extends CompanyFragment> implements Unbinder {
    protected T target;

    private View structureView;
    private View attenceRuleView;

    @UiThread
    public CompanyFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
        View viewStructure = Utils.findRequiredView(source, R.id.ll_structure, "method 'goStructure'");
        structureView = viewStructure;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // and the main thread has moved on, so a quick double tap opens one screen.
        viewStructure.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goStructure();
            }
        });
        View viewAttenceRule = Utils.findRequiredView(source, R.id.ll_attence_rule, "method 'goAttenceRule'");
        attenceRuleView = viewAttenceRule;
        viewAttenceRule.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goAttenceRule();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the field and both listeners drops the references between the fragment and the
        // old views, so the old view tree can be collected.
        target.tv_company_name = null;

        structureView.setOnClickListener(null);
        structureView = null;
        attenceRuleView.setOnClickListener(null);
        attenceRuleView = null;

        this.target = null;
    }
}
