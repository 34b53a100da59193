package com.alreza.common_base.util.widgetUtils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager whose list does not scroll vertically by itself; the page around it scrolls
 * as a whole.
 */
public class CantScrollLinearManager extends LinearLayoutManager {

    public CantScrollLinearManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
