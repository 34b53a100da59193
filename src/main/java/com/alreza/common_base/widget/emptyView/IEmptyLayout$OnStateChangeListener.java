package com.alreza.common_base.widget.emptyView;

@FunctionalInterface
public interface IEmptyLayout$OnStateChangeListener {
    /**
     * State codes passed to onChange.
     */
    int TYPE_EMPTY = 0;
    int TYPE_LOADING = 1;
    int TYPE_ERROR = 2;
    int TYPE_SUCCESS = 3;

    void onChange(int state);
}
