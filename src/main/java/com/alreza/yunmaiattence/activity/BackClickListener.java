/*
 * A debounced click handler that the view binding attaches to the back view; a tap calls
 * UserInfoActivity.back, which runs the activity's back handling and so passes the modified flag
 * to the caller.
 */
package com.alreza.yunmaiattence.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
    private final UserInfoActivity_ViewBinding owner;
    private final UserInfoActivity activity;

    BackClickListener(UserInfoActivity_ViewBinding userInfoActivity_viewBinding, UserInfoActivity target) {
        this.owner = userInfoActivity_viewBinding;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.back();
    }
}
