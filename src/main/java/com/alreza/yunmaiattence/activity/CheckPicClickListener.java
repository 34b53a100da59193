/*
 * A debounced click handler that the view binding attaches to the avatar image; a tap calls
 * UserInfoActivity.checkPic, which opens UserPicActivity to show the avatar saved in preferences.
 */
package com.alreza.yunmaiattence.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CheckPicClickListener extends DebouncingOnClickListener {
    private final UserInfoActivity_ViewBinding owner;
    private final UserInfoActivity activity;

    CheckPicClickListener(UserInfoActivity_ViewBinding userInfoActivity_viewBinding, UserInfoActivity target) {
        this.owner = userInfoActivity_viewBinding;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.checkPic();
    }
}
