/*
 * A debounced click handler that the view binding attaches to the choose_pic view; a tap calls
 * UserInfoActivity.choosePic, which shows the popup offering gallery or camera.
 */
package com.alreza.yunmaiattence.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChoosePicClickListener extends DebouncingOnClickListener {
    private final UserInfoActivity_ViewBinding owner;
    private final UserInfoActivity activity;

    ChoosePicClickListener(UserInfoActivity_ViewBinding userInfoActivity_viewBinding, UserInfoActivity target) {
        this.owner = userInfoActivity_viewBinding;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.choosePic();
    }
}
