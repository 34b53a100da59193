/*
 * Contract for a layout that works with a content view given to bindView and switches among
 * loading, error, empty and success displays. The empty state takes a settable message and icon,
 * and custom views can be set per type. State changes are reported through the nested listener,
 * whose constants name four integer state codes.
 */
package com.alreza.common_base.widget.emptyView;

import android.support.annotation.DrawableRes;
import android.view.View;

public interface IEmptyLayout {

    void setEmptyMsgAndIcon(String description, @DrawableRes int id);

    void setCustomView(int type, View view);

    void showLoading();

    void showError();

    void showEmpty();

    void showSuccess();

    void setVisibility(int visibility);

    int getLoadingState();

    void bindView(View contentView);

    void setOnStateChangeListener(OnStateChangeListener listener);

    @FunctionalInterface
    public interface OnStateChangeListener {
        int TYPE_EMPTY = 0;
        int TYPE_LOADING = 1;
        int TYPE_ERROR = 2;
        int TYPE_SUCCESS = 3;

        void onChange(int state);
    }
}
