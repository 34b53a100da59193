package com.alreza.yunmaiattence;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

final class App$1 implements DefaultRefreshHeaderCreater {
    App$1() {
    }

    @Override
    public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        // Default header for any SmartRefreshLayout that sets none. A new instance is created per
        // layout.
        return new ClassicsHeader(context);
    }
}
