/*
 * Receives the profile request that getUserInfo starts. A non-null result is bound to the views,
 * and a null result changes nothing. A failure binds null, so only the avatar view is reloaded
 * with an empty URL. It also hands its Disposable to the activity so that onDestroy can cancel the
 * request.
 */
package com.alreza.yunmaiattence.activity;

import android.content.Context;

import com.alreza.yunmaiattence.bean.StructureUserInfoBean;
import com.alreza.yunmaiattence.net.BaseObserver;

import io.reactivex.disposables.Disposable;

class UserInfoObserver extends BaseObserver<StructureUserInfoBean> {
    private final UserInfoActivity activity;

    UserInfoObserver(UserInfoActivity activity, Context mContext, boolean showWhirlDialog, boolean showErrorDialog, boolean isCancelable) {
        super(mContext, showWhirlDialog, showErrorDialog, isCancelable);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(StructureUserInfoBean info) {
        if (info != null) {
            activity.bindUserInfo(info);
        }
    }

    @Override
    protected void onFailure(Throwable e) {
        activity.bindUserInfo(null);
    }

    @Override
    public void onDispose(Disposable d) {
        activity.disposable = d;
    }
}
