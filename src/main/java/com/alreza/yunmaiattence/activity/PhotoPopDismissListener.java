/*
 * Runs whenever the photo popup closes and calls ViewUtils.lightOff, the counterpart of the
 * lightUp call that choosePic makes before showing it.
 */
package com.alreza.yunmaiattence.activity;

import android.widget.PopupWindow;

import com.alreza.common_base.util.ViewUtils;

class PhotoPopDismissListener implements PopupWindow.OnDismissListener {
    private final UserInfoActivity activity;

    PhotoPopDismissListener(UserInfoActivity userInfoActivity) {
        this.activity = userInfoActivity;
    }

    @Override
    public void onDismiss() {
        ViewUtils.lightOff(activity);
    }
}
