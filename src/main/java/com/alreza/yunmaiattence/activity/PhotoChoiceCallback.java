/*
 * Receives the choice made in the photo popup and closes the popup first; flag 1 starts the
 * gallery permission request, and any other flag starts the camera one.
 */
package com.alreza.yunmaiattence.activity;

import com.alreza.yunmaiattence.widget.ChoosePhotoPopwindow;

class PhotoChoiceCallback implements ChoosePhotoPopwindow.ClickBack {
    private final UserInfoActivity activity;

    PhotoChoiceCallback(UserInfoActivity userInfoActivity) {
        this.activity = userInfoActivity;
    }

    @Override
    public void click(int flag) {
        activity.photoPopwindow.dismiss();
        if (flag == 1) {
            activity.openGallery();
        } else {
            activity.openCamera();
        }
    }
}
