package com.alreza.yunmaiattence;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alreza.yunmaiattence.widget.HasEndedFooter;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

final class App$2 implements DefaultRefreshFooterCreater {
    App$2() {
    }

    @Override
    @NonNull
    public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        // Each refresh layout gets its own footer, because one view cannot have two parents.
        return new HasEndedFooter(context);
    }
}
