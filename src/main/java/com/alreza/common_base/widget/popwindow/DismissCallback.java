/*
 * Callback interface with a single no-argument dismiss method.
 */
package com.alreza.common_base.widget.popwindow;

public interface DismissCallback {
    void dismiss();
}
