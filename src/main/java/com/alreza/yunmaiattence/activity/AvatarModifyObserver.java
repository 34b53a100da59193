/*
 * Handles the server reply to the avatar change request that UserInfoActivity.modifyPic starts. On
 * success it shows a short toast and sets the activity's hasModify flag, so the back press reports
 * success. It also shows the new image in the avatar view and stores the URL under headPicUrl for
 * UserPicActivity. Failure and dispose do nothing here.
 */
package com.alreza.yunmaiattence.activity;

import android.content.Context;

import com.alreza.common_base.util.SPUtil;
import com.alreza.common_base.util.ToastUtils;
import com.alreza.yunmaiattence.net.BaseObserver;
import com.alreza.yunmaiattence.util.UploadIMG;

import io.reactivex.disposables.Disposable;

class AvatarModifyObserver extends BaseObserver<String> {
    private final UserInfoActivity activity;
    /**
     * The uploaded image URL, kept so that success can display and save it; the reply body json is
     * not used.
     */
    private final String avatarUrl;

    AvatarModifyObserver(UserInfoActivity userInfoActivity, Context mContext, boolean showWhirlDialog, boolean showErrorDialog, boolean isCancelable, String avatarUrl) {
        super(mContext, showWhirlDialog, showErrorDialog, isCancelable);
        this.activity = userInfoActivity;
        this.avatarUrl = avatarUrl;
    }


    @Override
    protected void onSuccess(String json) {
        ToastUtils.showShort(activity, "修改头像成功");
        activity.hasModify = true;
        UploadIMG.bindImageByGlide(activity, activity.user_pic, avatarUrl);
        SPUtil.put(activity, "headPicUrl", avatarUrl);
    }

    @Override
    protected void onFailure(Throwable e) {

    }

    @Override
    public void onDispose(Disposable d) {

    }
}
