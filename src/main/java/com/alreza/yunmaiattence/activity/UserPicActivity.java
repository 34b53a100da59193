/*
 * Shows the avatar saved under headPicUrl in preferences in a single image view. initData reads
 * the stored URL: with a null or empty value it shows the bundled headportrit drawable, otherwise
 * Glide loads the URL as a bitmap. The back view finishes the activity.
 */
package com.alreza.yunmaiattence.activity;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alreza.common_base.base.BaseActivity;
import com.alreza.common_base.base.IPresenter;
import com.alreza.common_base.base.IView;
import com.alreza.common_base.util.SPUtil;
import com.alreza.yunmaiattence.R;

public class UserPicActivity extends BaseActivity {
    @BindView(R.id.iv_pic)
    ImageView imageView;

    private void getBitmapFromNet() {
        // Defaults to an empty string; AvatarModifyObserver writes this key after a successful
        // avatar change.
        String headPicUrl = (String) SPUtil.get(this, "headPicUrl", "");
        if (headPicUrl == null) {
            imageView.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.headportrit));
        } else if (headPicUrl.equals("")) {
            imageView.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.headportrit));
        } else {
            // Glide is tied to this activity, so the load follows its lifecycle.
            Glide.with(this)
                    .asBitmap()
                    .load(headPicUrl)
                    .into(imageView);
        }
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected IView createView() {
        return null;
    }


    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }


    @Override
    protected boolean isTranslucent() {
        return false;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_pic;
    }


    @Override
    protected void initData() {
        getBitmapFromNet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so the destroyed activity no longer holds the view.
        imageView = null;
    }
}
